// Stand-in for Huawei ML Kit's face analyzer, with the members the app calls: every estimate follows
// the photo's brightness, contrast and colour, and a flat photo holds no face.
package com.huawei.hms.mlsdk.face

import android.graphics.Color

import com.huawei.hmf.tasks.Task
import com.huawei.hms.mlsdk.common.MLFrame

import kotlin.math.roundToInt
import kotlin.math.sqrt

class MLFaceAnalyzerSetting private constructor() {
    /**
     * Every setting is ignored in this stub, unlike the kit's.
     */
    class Factory {
        fun setPerformanceType(type: Int) = this

        fun setFeatureType(type: Int) = this

        fun setKeyPointType(type: Int) = this

        fun setShapeType(type: Int) = this

        fun setPoseDisabled(disabled: Boolean) = this

        fun create() = MLFaceAnalyzerSetting()
    }
}

/** [sexProbability] is the probability that the face is a man's. */
class MLFaceFeature(val age: Int, val sexProbability: Float, val sunGlassProbability: Float)

class MLFaceEmotion(
    val smilingProbability: Float,
    val neutralProbability: Float,
    val sadProbability: Float,
    val angryProbability: Float,
    val surpriseProbability: Float
)

class MLFace(val features: MLFaceFeature, val emotions: MLFaceEmotion)

class MLFaceAnalyzer(val setting: MLFaceAnalyzerSetting) {
    fun asyncAnalyseFrame(frame: MLFrame): Task<List<MLFace>> {
        val bitmap = frame.bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        var sum = 0.0
        var squares = 0.0
        var top = 0.0
        var red = 0.0
        var blue = 0.0
        pixels.forEachIndexed { i, pixel ->
            val r = Color.red(pixel) / 255.0
            val b = Color.blue(pixel) / 255.0
            val luminance = 0.299 * r + 0.587 * Color.green(pixel) / 255.0 + 0.114 * b
            sum += luminance
            squares += luminance * luminance
            if (i < pixels.size / 2) top += luminance
            red += r
            blue += b
        }
        val n = pixels.size
        val mean = sum / n
        val contrast = sqrt(maxOf(0.0, squares / n - mean * mean))
        // A flat photo, allowing for the noise of compression, holds no face.
        if (contrast < 0.02) {
            return Task(emptyList())
        }
        val shade = (sum - top) / (n - n / 2) - top / (n / 2)
        val warmth = (red - blue) / n
        fun p(x: Double) = x.coerceIn(0.0, 1.0).toFloat()
        val face = MLFace(
            MLFaceFeature((15 + 120 * contrast + 20 * (1 - mean)).roundToInt(), p(0.5 - 2 * warmth), p(3 * shade)),
            MLFaceEmotion(p(mean), p(1 - 2 * contrast), p(1 - mean), p(2 * warmth), p(2 * contrast))
        )
        return Task(listOf(face))
    }

    /**
     * Releases nothing here, unlike the kit's analyzer.
     */
    fun stop() {}
}
