/*
 * Builds the rating dialog in code from a RateAppDialogOptions: a vertical column holding the
 * icon, the title and a row of five star labels. Clicking a star dismisses the dialog and passes
 * its value, 1 to 5, to one of two optional listeners. If that listener is null, nothing more
 * happens.
 */
package rating

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

/** The icon, the title and five stars; a picked star closes it and goes to one of the listeners. */
class RateAppDialog(context: Context, private val options: RateAppDialogOptions) : AppCompatDialog(context) {
    /**
     * Each label captures its own 1-based rating, so stars[i] reports i + 1.
     */
    val stars = (1..5).map { rating ->
        TextView(context).apply {
            text = "★"
            textSize = 36f
            setTextColor(context.getColor(options.starColorRes))
            setOnClickListener { rate(rating) }
        }
    }

    init {
        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER_HORIZONTAL
        layout.setPadding(32, 32, 32, 32)
        layout.addView(ImageView(context).apply { setImageDrawable(options.icon) })
        layout.addView(TextView(context).apply {
            text = options.title
            setTextColor(context.getColor(options.textColorRes))
        })
        val row = LinearLayout(context)
        stars.forEach { row.addView(it) }
        layout.addView(row)
        setContentView(layout)
    }

    private fun rate(rating: Int) {
        dismiss()
        // The threshold counts as low. With the default of 3, stars 4 and 5 go to ratingListener
        // and stars 1 to 3 go to feedbackListener.
        if (rating > options.threshold) {
            options.ratingListener?.onRating(rating)
        } else {
            options.feedbackListener?.onFeedback(rating)
        }
    }
}
