// Stand-in for Google Mobile Ads' rewarded ad, reaching no ad service: it loads on the main
// thread's next turn and, when shown, grants the reward.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.OnUserEarnedRewardListener

class RewardItem

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}
}

class RewardedAd private constructor() {
    fun show(activity: Activity, listener: OnUserEarnedRewardListener) {
        listener.onUserEarnedReward(RewardItem())
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            // Always succeeds here; the real load can fail.
            Handler(Looper.getMainLooper()).post { callback.onAdLoaded(RewardedAd()) }
        }
    }
}
