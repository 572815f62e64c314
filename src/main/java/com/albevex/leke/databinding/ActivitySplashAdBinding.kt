/*
 * Binding for the splash ad page; it exposes no views beyond the root.
 */
package com.albevex.leke.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

abstract class ActivitySplashAdBinding(c: Any?, root: View) : BaseBinding(c, root)

class ActivitySplashAdBindingImpl(c: DataBindingComponent?, root: View) : ActivitySplashAdBinding(c, root)
