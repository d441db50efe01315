// Stand-in for Huawei ML Kit's analyzer factory: only what the app calls.
package com.huawei.hms.mlsdk

import com.huawei.hms.mlsdk.face.MLFaceAnalyzer
import com.huawei.hms.mlsdk.face.MLFaceAnalyzerSetting

object MLAnalyzerFactory {
    @JvmStatic
    fun getInstance() = this

    fun getFaceAnalyzer(setting: MLFaceAnalyzerSetting) = MLFaceAnalyzer(setting)
}
