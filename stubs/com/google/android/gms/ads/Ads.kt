// Stand-in for Google Mobile Ads' banner, reaching no ad service: a loaded banner is a placeholder.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class AdRequest private constructor() {
    class Builder {
        /**
         * Drops the extras, unlike the SDK, which sends them with the request.
         */
        fun addNetworkExtrasBundle(adapter: Class<*>, extras: Bundle): Builder = this

        fun build() = AdRequest()
    }
}

class LoadAdError

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: com.google.android.gms.ads.rewarded.RewardItem)
}

class AdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var adListener: AdListener? = null

    /** Shows the placeholder banner and tells adListener on the main thread's next turn. */
    fun loadAd(request: AdRequest) {
        removeAllViews()
        addView(TextView(context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setBackgroundColor(Color.LTGRAY)
        })
        post { adListener?.onAdLoaded() }
    }
}
