/*
 * Binding for the comic detail page, which ComicDetailActivity fills: back icon, cover, name,
 * author, tags, favourite button, description and chapter list, each found by id in the root when
 * the binding is built. Every field has a non-null type, so a layout that lacks one of these ids
 * fails at construction.
 */
package com.albevex.leke.databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import com.albevex.leke.R

abstract class ActivityComicDetailBinding(c: Any?, root: View) : BaseBinding(c, root) {
    val ivBack: ImageView = root.findViewById(R.id.iv_back)
    val ivCover: ImageView = root.findViewById(R.id.iv_cover)
    val tvName: TextView = root.findViewById(R.id.tv_name)
    val tvAuthor: TextView = root.findViewById(R.id.tv_author)
    val tvTags: TextView = root.findViewById(R.id.tv_tags)
    val btnFav: Button = root.findViewById(R.id.btn_fav)
    val tvDescription: TextView = root.findViewById(R.id.tv_description)
    val rvChapters: RecyclerView = root.findViewById(R.id.rv_chapters)
}

class ActivityComicDetailBindingImpl(c: DataBindingComponent?, root: View) : ActivityComicDetailBinding(c, root)
