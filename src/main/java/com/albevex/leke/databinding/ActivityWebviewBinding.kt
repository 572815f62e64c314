/*
 * Binding whose root is itself the WebView; the cast throws if the layout's root is any other kind
 * of view.
 */
package com.albevex.leke.databinding

import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingComponent

abstract class ActivityWebviewBinding(c: Any?, root: View) : BaseBinding(c, root) {
    val webView = root as WebView
}

class ActivityWebviewBindingImpl(c: DataBindingComponent?, root: View) : ActivityWebviewBinding(c, root)
