/*
 * Binding for one recommended book item: cover, name and author views, plus the variable m that
 * the Impl draws into them.
 */
package com.albevex.leke.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.albevex.leke.BR
import com.albevex.leke.R
import com.albevex.leke.homepage.bean.BookItemBean
import com.albevex.leke.utils.ImageLoadUtil

abstract class ItemRecommendationBinding(c: Any?, root: View) : BaseBinding(c, root) {
    val ivCover: ImageView = root.findViewById(R.id.iv_cover)
    val tvName: TextView = root.findViewById(R.id.tv_name)
    val tvAuthor: TextView = root.findViewById(R.id.tv_author)
    abstract var m: BookItemBean?
}

/**
 * Binds variable m (BR.m): cover, name and the author, or the tag where no author is known.
 */
class ItemRecommendationBindingImpl(c: DataBindingComponent?, root: View) : ItemRecommendationBinding(c, root) {
    /**
     * True until executeBindings has run for the current m; it starts true so a new binding
     * reports pending work.
     */
    private var dirty = true

    override var m: BookItemBean? = null
        set(value) {
            field = value
            // Marks the item dirty and asks for a rebind, so setting m directly and setting it
            // through setVariable both update the views.
            invalidateAll()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId != BR.m) return false
        m = value as BookItemBean?
        return true
    }

    override fun invalidateAll() {
        dirty = true
        requestRebind()
    }

    override fun hasPendingBindings() = dirty

    override fun executeBindings() {
        dirty = false
        // A null m leaves the views as last drawn, even though the item is no longer dirty.
        val book = m ?: return
        tvName.text = book.name
        // An empty author falls back to the tag; for example, author "" shows the tag text.
        tvAuthor.text = book.author.ifEmpty { book.tag }
        ImageLoadUtil.showImgWithDefault(ivCover, book.coverUrl)
    }
}
