package com.albevex.leke.ad

import android.app.Activity
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.kwad.sdk.KsAdSDK

object AdUtil {

    /**
     * Asks the ad SDK for one feed ad and puts its view in [container] when one comes.
     */
    @JvmStatic
    fun requestFeedsAd(activity: Activity, container: ViewGroup?) {
        // The ad can arrive after the page has gone. A null container just drops the ad.
        KsAdSDK.loadFeedAd(activity, object : KsAdSDK.FeedAdListener {
            override fun onFeedAdLoad(adViews: List<View>) {
                // An empty list leaves the container as it is.
                val adView = adViews.firstOrNull() ?: return
                // Clearing first means a repeated request shows one ad, not a pile of ads.
                container?.removeAllViews()
                container?.addView(adView)
            }

            // A failed load is only logged, and the container keeps what it had.
            override fun onError(code: Int, message: String) {
                Log.d("AdUtil", "no feed ad: $code $message")
            }
        })
    }
}
