/*
 * Shows a book's chapters as a clickable grid of cells, labelling each with the entry's number and
 * highlighting the one whose id matches the selected id. The selected id lives in the adapter and
 * moves on each click. After each click every row is rebound and the caller's callback receives
 * the clicked entry.
 */
package com.albevex.leke.homepage

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.leke.R
import com.albevex.leke.homepage.bean.BookBean

/**
 * 阅读器章节目录适配器
 */
class ReaderChapterAdapter(
    private val bookSortedList: List<BookBean>,
    private var selectedBookId: String?,
    private val onChapterClick: (BookBean) -> Unit
) : RecyclerView.Adapter<ReaderChapterAdapter.VH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_chapter_reader, parent, false)
        return VH(view)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val sortedBean = bookSortedList[position]
        holder.title.text = sortedBean.number
        val selected = sortedBean.id == selectedBookId
        holder.title.isSelected = selected
        // Selected cells get white text; all others get an opaque dark grey.
        holder.title.setTextColor(if (selected) Color.WHITE else 0xFF222222.toInt())

        holder.itemView.setOnClickListener {
            selectedBookId = sortedBean.id
            // Rebinding every row clears the old highlight as well as drawing the new one, since
            // only the selected id records which cell is highlighted.
            notifyDataSetChanged()
            onChapterClick(sortedBean)
        }
    }

    override fun getItemCount(): Int = bookSortedList.size

    class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.tv_chapter_title)
    }
}
