/*
 * Binding for the upgrade page; it exposes no views beyond its root.
 */
package com.albevex.leke.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

abstract class ActivityUpgradeBinding(c: Any?, root: View) : BaseBinding(c, root)

class ActivityUpgradeBindingImpl(c: DataBindingComponent?, root: View) : ActivityUpgradeBinding(c, root)
