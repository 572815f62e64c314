// Stand-in for the feed-ad SDK (com.kwad.sdk), which is not served: it never has an ad, and answers
// every request with an error. Its R class comes from aapt (--extra-packages com.kwad.sdk).
package com.kwad.sdk

import android.content.Context
import android.view.View

object KsAdSDK {

    interface FeedAdListener {
        fun onFeedAdLoad(adViews: List<View>)
        fun onError(code: Int, message: String)
    }

    const val ERROR_NO_AD = 40003

    fun loadFeedAd(context: Context, listener: FeedAdListener) {
        listener.onError(ERROR_NO_AD, "no ad available")
    }
}
