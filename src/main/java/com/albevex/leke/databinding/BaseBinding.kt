package com.albevex.leke.databinding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * Stands in for the data-binding compiler's output: each layout's binding holds the views that the
 * code uses; layouts without variables have nothing to execute.
 */
abstract class BaseBinding(c: Any?, root: View) : ViewDataBinding(c, root, 0) {
    /**
     * No observed fields are passed to ViewDataBinding, so no change arrives here. A subclass with
     * variables overrides the other methods.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}
