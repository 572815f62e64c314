/*
 * Binding for the main page's four bottom tabs. MainActivity lists them in this order (home,
 * shelf, deduce, mine) to match its page tags.
 */
package com.albevex.leke.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.albevex.leke.R

abstract class ActivityMainBinding(c: Any?, root: View) : BaseBinding(c, root) {
    val tvTabHome: TextView = root.findViewById(R.id.tv_tab_home)
    val tvTabShelf: TextView = root.findViewById(R.id.tv_tab_shelf)
    val tvTabDeduce: TextView = root.findViewById(R.id.tv_tab_deduce)
    val tvTabMine: TextView = root.findViewById(R.id.tv_tab_mine)
}

class ActivityMainBindingImpl(c: DataBindingComponent?, root: View) : ActivityMainBinding(c, root)
