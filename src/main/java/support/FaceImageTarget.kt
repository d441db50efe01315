/*
 * Receives the decoded photo from Glide and shows it, then runs the face analyzer on it when
 * AnalysisManager is in mode 1. The manager's state works as a ticket: it is set to 1 before the
 * asynchronous call, and an answer arriving after update() has reset it to 0 is dropped. The
 * scanning display and progress dialog are closed either way. Only the first face found is
 * reported, and its four texts fill the activity's fields and result views.
 */
package support

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.Toast

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.huawei.hms.mlsdk.common.MLFrame
import com.solbenex.faceage.R
import com.solbenex.faceage.SplashActivity

/** Shows the decoded photo and, in mode 1, the face analyzer's result. */
class FaceImageTarget(private val activity: SplashActivity) : CustomTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        activity.photoView.setImageBitmap(resource)
        val manager = activity.analysisManager!!
        if (manager.mode != 1) {
            return
        }
        activity.setScanning(true)
        manager.state = 1
        activity.faceAnalyzer!!.asyncAnalyseFrame(MLFrame.fromBitmap(resource)).addOnSuccessListener { faces ->
            val waited = manager.state == 1
            activity.setScanning(false)
            activity.progressDialog.dismiss()
            manager.state = 0
            if (!waited) {
                return@addOnSuccessListener
            }
            if (faces.isEmpty()) {
                Toast.makeText(activity, R.string.no_face, Toast.LENGTH_SHORT).show()
                return@addOnSuccessListener
            }
            // texts returns age, gender, emotion and glasses in that order, and this destructuring
            // depends on it.
            val (age, gender, emotion, glasses) = manager.texts(faces[0])
            activity.estimatedAge = age
            activity.gender = gender
            activity.emotion = emotion
            activity.glasses = glasses
            activity.ageText.text = activity.getString(R.string.age_result, age)
            activity.genderText.text = activity.getString(R.string.gender_result, gender)
            activity.emotionText.text = activity.getString(R.string.emotion_result, emotion)
            activity.glassesText.text = activity.getString(R.string.glasses_result, glasses)
            activity.resultCard.visibility = View.VISIBLE
            activity.shareCard.visibility = View.VISIBLE
        }
    }

    override fun onLoadCleared(placeholder: Drawable?) {}
}
