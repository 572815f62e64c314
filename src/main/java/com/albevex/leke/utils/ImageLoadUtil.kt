package com.albevex.leke.utils

import android.widget.ImageView
import com.albevex.leke.R
import com.bumptech.glide.Glide

object ImageLoadUtil {

    /**
     * Loads [url] into [imageView], showing the app icon while loading and when the load fails.
     */
    @JvmStatic
    fun showImgWithDefault(imageView: ImageView, url: String?) {
        // The request is tied to the view's screen and is dropped when that screen goes away.
        Glide.with(imageView)
            .load(url)
            .placeholder(R.mipmap.ic_app)
            .error(R.mipmap.ic_app)
            .into(imageView)
    }
}
