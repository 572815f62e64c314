/*
 * Shows the about screen: it makes the status bar transparent with dark mode on, fills in the app
 * version name and sets the title, and a static start helper launches it from a given context.
 */
package com.albevex.leke.mine

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.albevex.leke.R
import com.albevex.leke.base.EngineToolbarActivity
import com.albevex.leke.databinding.ActivityAboutUsBinding
import com.albevex.leke.utils.StringUtils

class AboutUsActivity : EngineToolbarActivity<ActivityAboutUsBinding>(R.layout.activity_about_us) {
    override fun initView() {
        statusBarColor(
            ContextCompat.getColor(this, android.R.color.transparent),
        )
        darkMode(true)
        // The version resource is used as a format string, so it needs one placeholder for the
        // version name.
        binding.versionName.text = String.format(getString(R.string.version), StringUtils.getAppVersionName())
        setTitle(getString(R.string.about_version))
    }

    override fun initData() {}

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, AboutUsActivity::class.java),
            )
        }
    }
}
