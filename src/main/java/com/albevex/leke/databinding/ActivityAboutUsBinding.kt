/*
 * Binding for the about page; its only named view is the version_name text, looked up by id when
 * the binding is made.
 */
package com.albevex.leke.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.albevex.leke.R

abstract class ActivityAboutUsBinding(c: Any?, root: View) : BaseBinding(c, root) {
    val versionName: TextView = root.findViewById(R.id.version_name)
}

class ActivityAboutUsBindingImpl(c: DataBindingComponent?, root: View) : ActivityAboutUsBinding(c, root)
