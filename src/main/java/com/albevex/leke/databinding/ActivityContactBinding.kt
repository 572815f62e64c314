/*
 * Binding for the contact page; it exposes no views beyond the root it is given.
 */
package com.albevex.leke.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

abstract class ActivityContactBinding(c: Any?, root: View) : BaseBinding(c, root)

class ActivityContactBindingImpl(c: DataBindingComponent?, root: View) : ActivityContactBinding(c, root)
