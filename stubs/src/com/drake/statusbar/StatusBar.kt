// Stand-in for the status-bar library com.drake.statusbar, which is not served: the two calls the
// app makes, setting the window's status-bar colour and the shade of its icons.
package com.drake.statusbar

import android.app.Activity
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Paints the status bar in [color].
 */
fun Activity.statusBarColor(@ColorInt color: Int) {
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = color
}

/**
 * [darkMode] true gives dark icons, for a light status bar; false gives light icons.
 */
fun Activity.darkMode(darkMode: Boolean = true) {
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = darkMode
}
