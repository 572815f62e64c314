/*
 * Binding for the shared toolbar frame: the Toolbar that EngineToolbarActivity sets as its action
 * bar, and the fl_content frame into which the page's own layout is inflated.
 */
package com.albevex.leke.databinding

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingComponent
import com.albevex.leke.R

abstract class LayoutEngineToolbarBinding(c: Any?, root: View) : BaseBinding(c, root) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val flContent: FrameLayout = root.findViewById(R.id.fl_content)
}

class LayoutEngineToolbarBindingImpl(c: DataBindingComponent?, root: View) : LayoutEngineToolbarBinding(c, root)
