/*
 * Gives every button of this kind a rounded background in colour bg_main that switches to one
 * fixed other colour while pressed, and white text.
 */
package com.albevex.leke

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

/**
 * The rounded choice button of the deduce page: a pill in the app's colour, darker while pressed.
 */
class ComRoundButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {

    init {
        val main = ContextCompat.getColor(context, R.color.bg_main)
        background = GradientDrawable().apply {
            // The 22 dp radius is turned into pixels, e.g. 44 px at a density of 2.0.
            cornerRadius = 22 * resources.displayMetrics.density
            // The pressed set comes first because a ColorStateList takes the first state set that
            // matches; the empty set matches any state.
            color = ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                intArrayOf(Color.rgb(84, 56, 204), main)
            )
        }
        setTextColor(Color.WHITE)
    }
}
