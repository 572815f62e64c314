/*
 * Shows one URL in a WebView: start puts the URL in the intent under EXTRA_URL and initData loads
 * it; without that extra, nothing is loaded.
 */
package com.albevex.leke.splash

import android.content.Context
import android.content.Intent
import com.albevex.leke.R
import com.albevex.leke.base.EngineActivity
import com.albevex.leke.databinding.ActivityWebviewBinding

/**
 * Shows a web page, such as the privacy policy or the user agreement.
 */
class WebViewActivity : EngineActivity<ActivityWebviewBinding>(R.layout.activity_webview) {

    override fun initView() {}

    override fun initData() {
        binding.webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: return)
    }

    companion object {
        const val EXTRA_URL = "url"

        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url))
        }
    }
}
