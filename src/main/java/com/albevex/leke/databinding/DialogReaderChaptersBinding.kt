/*
 * Binding for the reader's chapters dialog; it exposes no named views beyond the root.
 */
package com.albevex.leke.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

abstract class DialogReaderChaptersBinding(c: Any?, root: View) : BaseBinding(c, root)

class DialogReaderChaptersBindingImpl(c: DataBindingComponent?, root: View) : DialogReaderChaptersBinding(c, root)
