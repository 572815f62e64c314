package com.albevex.leke.homepage

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.albevex.leke.BR
import com.albevex.leke.R
import com.albevex.leke.databinding.ItemRecommendationBinding
import com.albevex.leke.homepage.bean.BookItemBean

/**
 * A grid of books, each bound to item_recommendation through its variable m; a tap reports the
 * book. The list given is used as it is, so changes to it show after a notify.
 */
class RecommendBookAdapter(
    private var books: List<BookItemBean>,
    private val onItemClick: (BookItemBean) -> Unit
) : RecyclerView.Adapter<RecommendBookAdapter.VH>() {

    /**
     * Each holder keeps the binding it was inflated with, so binding a row needs no findViewById.
     */
    class VH(val binding: ItemRecommendationBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_recommendation, parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val book = books[position]
        holder.binding.setVariable(BR.m, book)
        /**
         * Binds now rather than on the next frame, so a reused row never shows the previous book
         * for a moment.
         */
        holder.binding.executePendingBindings()
        /**
         * The listener captures this position's book and is replaced on every bind, so a reused
         * row reports its new book.
         */
        holder.itemView.setOnClickListener { onItemClick(book) }
    }

    override fun getItemCount() = books.size

    fun updateData(list: List<BookItemBean>) {
        books = list
        // The whole grid is rebound; nothing tracks which items changed.
        notifyDataSetChanged()
    }
}
