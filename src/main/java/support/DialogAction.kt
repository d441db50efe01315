/*
 * Holds one numbered action that a dialog button triggers through run(). Action 0 requests the
 * photo permissions with code 105 unless all are already granted. Action 1 stores that the
 * disclaimer is off, and action 2 loads a rewarded ad. Any other number does nothing. For the ad,
 * the coin count is raised only when the user earns the reward, not when the ad merely loads.
 */
package support

import androidx.core.app.ActivityCompat

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.solbenex.faceage.App
import com.solbenex.faceage.R
import com.solbenex.faceage.SplashActivity

import storage.PreferencesHolder

/** 0 asks for the photo permissions, 1 hides the disclaimer for good, 2 earns a coin by an ad. */
class DialogAction(private val activity: SplashActivity, private val action: Int) {
    fun run() {
        val holder = PreferencesHolder.getInstance()
        when (action) {
            0 -> if (!App.hasPermissions(activity)) {
                ActivityCompat.requestPermissions(activity, App.permissions(), 105)
            }
            1 -> holder.editor.putBoolean("disclaimer", false).commit()
            2 -> RewardedAd.load(
                activity, activity.getString(R.string.rewarded_ad_unit), AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) {
                        ad.show(activity) {
                            // The count is read from the stored cart_badge value, not from the
                            // badge text, so with nothing stored the first reward gives 1.
                            val coins = holder.preferences.getInt("cart_badge", 0) + 1
                            holder.editor.putInt("cart_badge", coins).commit()
                            activity.cartBadge.text = "" + coins
                        }
                    }
                })
        }
    }
}
