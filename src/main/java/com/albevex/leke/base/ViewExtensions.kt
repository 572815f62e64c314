package com.albevex.leke.base

import android.os.SystemClock
import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * A click listener that ignores taps coming within [interval] ms of the last one it handled.
 */
fun View.throttleClick(interval: Long = 500, block: View.() -> Unit) {
    // Starting at -interval lets the first tap through, even when elapsedRealtime is still below
    // interval.
    var lastClick = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Dropped taps do not move lastClick. With interval 500, taps every 300 ms pass at 0, 600,
        // 1200, which is every second tap.
        if (now - lastClick >= interval) {
            lastClick = now
            block()
        }
    }
}

/**
 * Limits the dialog window to [widthRatio] of the screen width and at most [maxWidthDp]; a
 * [heightDp] of 0 keeps the window's height.
 */
fun DialogFragment.setMaxWidth(maxWidthDp: Int, heightDp: Int, widthRatio: Float) {
    // Nothing is sized until the dialog and its window exist.
    val window = dialog?.window ?: return
    val metrics = resources.displayMetrics
    val attributes = window.attributes
    // Screen 1080 px at density 3, ratio 0.8, max 320 dp: min(864, 960) = 864 px.
    attributes.width = minOf((metrics.widthPixels * widthRatio).toInt(), (maxWidthDp * metrics.density).toInt())
    if (heightDp > 0) attributes.height = (heightDp * metrics.density).toInt()
    // Assigning the attributes back is what makes the window apply them.
    window.attributes = attributes
}
