/*
 * Binding for the bookshelf page: its list, the add books button and the empty state layout. Each
 * is found by id and has a non-null type, so a missing id fails.
 */
package com.albevex.leke.databinding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.albevex.leke.R

abstract class FragmentClassBinding(c: Any?, root: View) : BaseBinding(c, root) {
    val rvBookshelf: RecyclerView = root.findViewById(R.id.rv_bookshelf)
    val btnAddBooks: Button = root.findViewById(R.id.btn_add_books)
    val llEmpty: LinearLayout = root.findViewById(R.id.ll_empty)
}

class FragmentClassBindingImpl(c: DataBindingComponent?, root: View) : FragmentClassBinding(c, root)
