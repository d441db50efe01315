package rating

import android.content.Context
import android.graphics.drawable.Drawable

fun interface RatingListener {
    fun onRating(rating: Int)
}

fun interface FeedbackListener {
    fun onFeedback(rating: Int)
}

/** What RateAppDialog shows, and whom it tells of a rating above or at most the threshold. */
class RateAppDialogOptions(context: Context) {
    var icon: Drawable? = context.applicationInfo.loadIcon(context.packageManager)
    /**
     * A rating strictly above this goes to ratingListener; an equal or lower one goes to
     * feedbackListener.
     */
    var threshold = 3
    var title: String? = null
    var textColorRes = android.R.color.black
    var starColorRes = android.R.color.holo_orange_light
    /**
     * Either listener may stay null, and that rating is then dropped.
     */
    var ratingListener: RatingListener? = null
    var feedbackListener: FeedbackListener? = null
}
