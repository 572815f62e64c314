/*
 * Shows one chapter of a series as a vertical list of page images and records reading progress as
 * pages are bound. The intent carries the chapter list, the starting chapter and the series' id,
 * name and cover. showChapter swaps the current chapter and resets the counter. PageAdapter reads
 * chapter on every bind and count, so it follows the swap once it is notified. The chapters dialog
 * gets these same fields and calls back into showChapter.
 */
package com.albevex.leke.homepage

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albevex.leke.R
import com.albevex.leke.base.EngineActivity
import com.albevex.leke.databinding.ActivityReaderBinding
import com.albevex.leke.homepage.bean.BookBean
import com.albevex.leke.homepage.bean.BookItemBean
import com.albevex.leke.utils.ImageLoadUtil

/**
 * Shows a chapter's pages one below the other; the chapters drawer switches chapter, and every
 * page shown for the first time in a chapter counts as read.
 */
class ReaderActivity : EngineActivity<ActivityReaderBinding>(R.layout.activity_reader) {

    private lateinit var chapters: List<BookBean>
    private lateinit var chapter: BookBean
    private var seriesId = ""
    private var seriesName = ""
    private var coverUrl = ""
    /**
     * The highest page number recorded for the current chapter; pages up to it do not count again.
     */
    private var pagesRead = 0

    override fun initView() {
        // Without this extra the drawer gets an empty list.
        chapters = intent.getParcelableArrayListExtra(EXTRA_CHAPTERS) ?: arrayListOf()
        seriesId = intent.getStringExtra(EXTRA_SERIES_ID).orEmpty()
        seriesName = intent.getStringExtra(EXTRA_SERIES_NAME).orEmpty()
        coverUrl = intent.getStringExtra(EXTRA_COVER_URL).orEmpty()
        binding.ivBack.setOnClickListener { finish() }
        binding.btnChapters.setOnClickListener { showChapters() }
        binding.rvPages.layoutManager = LinearLayoutManager(this)
    }

    override fun initData() {
        // showChapter runs before the adapter is set because getItemCount reads chapter; its
        // notify finds no adapter yet and does nothing. A missing starting chapter throws here.
        showChapter(intent.getParcelableExtra(EXTRA_CHAPTER)!!)
        binding.rvPages.adapter = PageAdapter()
        // A drawer restored after recreation has lost its fields and callback, so a filled one
        // takes its place.
        supportFragmentManager.findFragmentByTag("chapters")?.let { (it as ReaderChaptersDialog).dismiss(); showChapters() }
    }

    private fun showChapter(book: BookBean) {
        chapter = book
        // Counting starts again for every chapter shown, even when the same chapter is picked
        // twice.
        pagesRead = 0
        binding.tvTitle.text = "第 ${book.number} 话"
        binding.rvPages.adapter?.notifyDataSetChanged()
        binding.rvPages.scrollToPosition(0)
    }

    private fun showChapters() {
        val dialog = ReaderChaptersDialog()
        dialog.chapters = chapters
        dialog.selectedBookId = chapter.id
        dialog.title = seriesName
        dialog.coverUrl = coverUrl
        // The drawer passes back a chapter, which replaces the current one in this same activity.
        dialog.onChapterClick = { showChapter(it) }
        dialog.show(supportFragmentManager, "chapters")
    }

    private fun onPageShown(page: Int) {
        // Pages bound again on scrolling back are not counted; with pagesRead 5, page 3 is
        // ignored.
        if (page <= pagesRead) return
        // Records only the pages new since the last record: with pagesRead 2 and page 5 it records
        // 3 pages, and it passes page 5 together with the chapter's page total.
        ReadingProgressManager.recordReading(this, page - pagesRead, seriesId, seriesName, page, chapter.media.pagesCount)
        pagesRead = page
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val page = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                adjustViewBounds = true
            }
            return object : RecyclerView.ViewHolder(page) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // pageUrl takes page numbers from 1, so position 0 loads page 1.
            ImageLoadUtil.showImgWithDefault(holder.itemView as ImageView, ComicApi.pageUrl(chapter.id, position + 1))
            // A page counts as shown as soon as its holder is bound.
            onPageShown(position + 1)
        }

        /**
         * One item per page of the chapter's media; a count of 0 shows an empty list.
         */
        override fun getItemCount() = chapter.media.pagesCount
    }

    companion object {
        const val EXTRA_CHAPTERS = "chapters"
        const val EXTRA_CHAPTER = "chapter"
        const val EXTRA_SERIES_ID = "series_id"
        const val EXTRA_SERIES_NAME = "series_name"
        const val EXTRA_COVER_URL = "cover_url"

        @JvmStatic
        fun start(context: Context, chapters: ArrayList<BookBean>, chapter: BookBean, series: BookItemBean) {
            // Sets every extra that initView and initData read; chapters must be an ArrayList for
            // putParcelableArrayListExtra.
            context.startActivity(
                Intent(context, ReaderActivity::class.java)
                    .putParcelableArrayListExtra(EXTRA_CHAPTERS, chapters)
                    .putExtra(EXTRA_CHAPTER, chapter)
                    .putExtra(EXTRA_SERIES_ID, series.id)
                    .putExtra(EXTRA_SERIES_NAME, series.name)
                    .putExtra(EXTRA_COVER_URL, series.coverUrl)
            )
        }
    }
}
