package support

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import com.solbenex.faceage.R

import rating.FeedbackListener
import rating.RatingListener

/** A high rating opens this app's store page, store app first; a low one thanks for the feedback. */
class RateDialogListener(private val activity: Activity) : RatingListener, FeedbackListener {
    override fun onRating(rating: Int) {
        val page = Uri.parse("https://play.google.com/store/apps/details?id=com.solbenex.faceage")
        try {
            // Aimed at the Play Store app; where that is missing, startActivity throws and any
            // viewer of the link gets it.
            activity.startActivity(Intent(Intent.ACTION_VIEW, page).setPackage("com.android.vending"))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, page))
        }
    }

    override fun onFeedback(rating: Int) {
        // The rating itself is not used; only thanks are shown.
        Toast.makeText(activity, R.string.feedback_thanks, Toast.LENGTH_SHORT).show()
    }
}
