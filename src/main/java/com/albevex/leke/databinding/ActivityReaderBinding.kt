/*
 * Binding for the reader page: back icon, chapter title, the button that opens the chapter list,
 * and the RecyclerView in which ReaderActivity shows a chapter's pages.
 */
package com.albevex.leke.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.albevex.leke.R

abstract class ActivityReaderBinding(c: Any?, root: View) : BaseBinding(c, root) {
    val ivBack: ImageView = root.findViewById(R.id.iv_back)
    val tvTitle: TextView = root.findViewById(R.id.tv_title)
    val btnChapters: Button = root.findViewById(R.id.btn_chapters)
    val rvPages: RecyclerView = root.findViewById(R.id.rv_pages)
}

class ActivityReaderBindingImpl(c: DataBindingComponent?, root: View) : ActivityReaderBinding(c, root)
