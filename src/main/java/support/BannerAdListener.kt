package support

import android.view.View

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.solbenex.faceage.SplashActivity

/** Shows the banner once an ad has loaded and hides it when none could be. */
class BannerAdListener(private val activity: SplashActivity) : AdListener() {
    override fun onAdLoaded() {
        activity.adView.visibility = View.VISIBLE
    }

    override fun onAdFailedToLoad(error: LoadAdError) {
        // GONE, not INVISIBLE, so the failed banner takes no layout space.
        activity.adView.visibility = View.GONE
    }
}
