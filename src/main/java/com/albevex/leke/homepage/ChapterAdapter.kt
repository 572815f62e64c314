/*
 * Lists books as chapter rows in a RecyclerView, one row per list entry in the given order. Each
 * row shows the book's number inside a fixed chapter label and passes that book to the click
 * callback when tapped.
 */
package com.albevex.leke.homepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.albevex.leke.R
import com.albevex.leke.homepage.bean.BookBean

class ChapterAdapter(private val bookSortedList: List<BookBean>,
    private val onChapterClick: (BookBean) -> Unit) :
    RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder>() {

    // ViewHolder: 用于缓存视图
    class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvChapterTitle: TextView = itemView.findViewById(R.id.tv_chapter_title) // 章节标题的 TextView
    }

    // 创建 ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_chapter, parent, false)  // 加载 item 布局
        return ChapterViewHolder(view)
    }

    // 绑定数据到视图
    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        // The position is the list index itself, matching getItemCount, so the list's size must
        // not change without the adapter being told.
        val book = bookSortedList[position]
        holder.tvChapterTitle.text = "第 ${book.number} 话" // 显示章节名称
        // The listener is set again on each bind, so a recycled row reports its current book.
        holder.itemView.setOnClickListener {
            onChapterClick(book) // 点击事件
        }
    }

    // 返回数据的项目数
    override fun getItemCount(): Int {
        return bookSortedList.size
    }
}
