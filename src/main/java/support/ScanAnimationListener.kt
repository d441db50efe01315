package support

import android.view.View
import android.view.animation.Animation

/** Hides the scan bar [view] once its animation ends. */
class ScanAnimationListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {}

    override fun onAnimationEnd(animation: Animation) {
        // GONE rather than INVISIBLE, so the bar leaves no gap in the layout.
        view.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {}
}
