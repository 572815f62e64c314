/*
 * Feeds banner books to a RecyclerView that seems endless: it reports a huge item count and wraps
 * each position onto the list. Each item shows the book's name and cover and passes the book to
 * the caller's callback when tapped.
 */
package com.albevex.leke.homepage

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.albevex.leke.R
import com.albevex.leke.homepage.bean.BookItemBean
import com.albevex.leke.utils.ImageLoadUtil

class BannerViewPagerAdapter(private val bannerBooks: List<BookItemBean>,
    private val onItemClickListener: (BookItemBean) -> Unit) :
    RecyclerView.Adapter<BannerViewPagerAdapter.BannerViewHolder>() {

    // ViewHolder类，用来存储轮播项的视图
    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val bannerImage: ImageView = itemView.findViewById(R.id.bannerImage)

        val bannerTitle: TextView = itemView.findViewById(R.id.tv_banner_title)
    }

    // 创建新的ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val view=
            LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
        return BannerViewHolder(view)
    }

    // 绑定数据到ViewHolder
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
        // Positions run up to Int.MAX_VALUE, so the index wraps: with 3 books, position 7 binds
        // book 7 % 3 = 1. An empty list reports zero items, so this never divides by zero.
        val bannerBook = bannerBooks[position % bannerBooks.size] // 循环显示
        Log.d(
            "BannerViewPagerAdapter",
            "onBindViewHolder: position=$position, bookId=${bannerBook.id}, coverUrl=${bannerBook.coverUrl}, name=${bannerBook.name}"
        )

        // A null name becomes empty text.
        holder.bannerTitle.text = bannerBook.name ?: ""

        // With an empty cover URL the app icon is shown instead, which also replaces any image a
        // recycled holder kept.
        if (bannerBook.coverUrl.isNotEmpty()) {
            Log.i("tester", "onBindViewHolder: " + bannerBook.coverUrl)
            ImageLoadUtil.showImgWithDefault(holder.bannerImage, bannerBook.coverUrl)
        } else {
            Log.i("tester", "onBindViewHolder: 2")
            holder.bannerImage.setImageResource(R.mipmap.ic_app)
        }

        // The listener is set again on each bind, so a tap reports the book bound now.
        holder.itemView.setOnClickListener {
            onItemClickListener(bannerBook)
        }
    }

    // 返回轮播项的总数
    override fun getItemCount(): Int {
        // 这里通过返回一个较大的值来实现无限循环
        return if (bannerBooks.isEmpty()) 0 else Int.MAX_VALUE
    }
}
