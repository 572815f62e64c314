/*
 * Shows the contact screen with a transparent status bar, dark mode on and the mine_message title;
 * it loads no data, and start launches it from a given context.
 */
package com.albevex.leke.mine

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.albevex.leke.R
import com.albevex.leke.base.EngineToolbarActivity
import com.albevex.leke.databinding.ActivityContactBinding

class ContactActivity : EngineToolbarActivity<ActivityContactBinding>(R.layout.activity_contact) {
    override fun initView() {
        statusBarColor(
            ContextCompat.getColor(this, android.R.color.transparent),
        )
        darkMode(true)
        setTitle(getString(R.string.mine_message))
    }

    override fun initData() {}

    companion object {
        /**
         * JvmStatic exposes start as a static method, so Java callers can use
         * ContactActivity.start(context).
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(
                Intent(context, ContactActivity::class.java),
            )
        }
    }
}
