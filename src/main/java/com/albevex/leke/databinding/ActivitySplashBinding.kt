/*
 * Binding for the splash page, with only the root view and no named children.
 */
package com.albevex.leke.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

abstract class ActivitySplashBinding(c: Any?, root: View) : BaseBinding(c, root)

class ActivitySplashBindingImpl(c: DataBindingComponent?, root: View) : ActivitySplashBinding(c, root)
