// A small working replacement for the ImagePicker library (not served), with the members the app
// calls: the photo is cropped about its centre, scaled to fit and returned as a JPEG file's Uri.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore

import java.io.File

class ImagePicker private constructor(private val activity: Activity) {
    private val request = Intent(activity, ImagePickerActivity::class.java)

    fun crop(x: Float, y: Float) = apply { request.putExtra("crop", floatArrayOf(x, y)) }

    fun galleryOnly() = apply { request.putExtra("camera", false) }

    fun cameraOnly() = apply { request.putExtra("camera", true) }

    fun galleryMimeTypes(mimeTypes: Array<String>) = apply { request.putExtra("mimeTypes", mimeTypes) }

    fun saveDir(dir: File) = apply { request.putExtra("saveDir", dir.path) }

    fun maxResultSize(width: Int, height: Int) = apply { request.putExtra("maxSize", intArrayOf(width, height)) }

    fun start(requestCode: Int) = activity.startActivityForResult(request, requestCode)

    companion object {
        @JvmStatic
        fun with(activity: Activity) = ImagePicker(activity)
    }
}

/** Asks the system's camera or gallery for a photo and returns it prepared as ImagePicker asked. */
class ImagePickerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // With neither cameraOnly nor galleryOnly called, this stub goes straight to the
            // gallery. The library instead first asks the user to choose between camera and
            // gallery.
            startActivityForResult(if (intent.getBooleanExtra("camera", false)) Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                else Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, intent.getStringArrayExtra("mimeTypes")), 1)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        var photo = when {
            resultCode != RESULT_OK || data == null -> null
            data.data != null -> contentResolver.openInputStream(data.data!!)?.use { BitmapFactory.decodeStream(it) }
            else -> data.extras?.get("data") as? Bitmap
        }
        if (photo == null) {
            setResult(RESULT_CANCELED)
        } else {
            // In the library, crop is optional and lets the user pick the area. Here crop must
            // have been called, and the largest centred area of that aspect is taken without
            // asking.
            val (x, y) = intent.getFloatArrayExtra("crop")!!
            val width = minOf(photo.width.toFloat(), photo.height * x / y)
            val height = width * y / x
            photo = Bitmap.createBitmap(photo, ((photo.width - width) / 2).toInt(), ((photo.height - height) / 2).toInt(),
                width.toInt(), height.toInt())
            val (maxWidth, maxHeight) = intent.getIntArrayExtra("maxSize")!!
            val scale = minOf(1f, maxWidth / width, maxHeight / height)
            photo = Bitmap.createScaledBitmap(photo, (width * scale).toInt(), (height * scale).toInt(), true)
            val dir = File(intent.getStringExtra("saveDir") ?: cacheDir.path).apply { mkdirs() }
            val file = File(dir, "IMG_${System.currentTimeMillis()}.jpg")
            file.outputStream().use { photo.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        finish()
    }
}
