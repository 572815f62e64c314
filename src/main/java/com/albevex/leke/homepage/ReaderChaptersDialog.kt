/*
 * Presents one book's chapter list in a side panel pinned to the right edge of the screen, with
 * its cover, name and chapter count above a four-column grid. Callers fill the public properties
 * before the dialog is shown. initView reads them once, so later changes do not reach the views.
 * Picking a chapter passes it to onChapterClick and then closes the panel.
 */
package com.albevex.leke.homepage

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.albevex.leke.R
import com.albevex.leke.base.EngineDialogFragment
import com.albevex.leke.base.setMaxWidth
import com.albevex.leke.homepage.bean.BookBean
import com.albevex.leke.utils.ImageLoadUtil

class ReaderChaptersDialog : EngineDialogFragment<ViewDataBinding>(R.layout.dialog_reader_chapters) {

    /**
     * Optional; when it is null, a chapter click only closes the dialog.
     */
    var onChapterClick: ((BookBean) -> Unit)? = null
    var chapters: List<BookBean> = emptyList()
    var selectedBookId: String? = null
    var title: String = ""
    var coverUrl: String = ""

    override fun onStart() {
        super.onStart()
        // 右侧抽屉式：固定 280dp 宽、铺满高度、透明背景
        dialog?.window?.let { window ->
            val attributes = window.attributes
            // Converts 280 dp to pixels, e.g. 840 px at a density of 3.0.
            attributes.width = (280 * resources.displayMetrics.density).toInt()
            attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.gravity = Gravity.END
            window.attributes = attributes
            // With a transparent window background, only the inflated layout is drawn.
            window.setBackgroundDrawableResource(android.R.color.transparent)
        }
        setMaxWidth(280, 0, 1.0f)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.dialog_reader_chapters, container, false)
    }

    override fun initView() {
        val ivClose = requireView().findViewById<ImageView>(R.id.iv_close)
        val ivCover = requireView().findViewById<ImageView>(R.id.iv_cover)
        val tvBookName = requireView().findViewById<TextView>(R.id.tv_book_name)
        val tvChapterCount = requireView().findViewById<TextView>(R.id.tv_chapter_count)
        val rvChapters = requireView().findViewById<RecyclerView>(R.id.rv_chapters)

        tvBookName.text = title
        // The count shown is the full size of the list passed in.
        tvChapterCount.text = "共 ${chapters.size} 话"

        ImageLoadUtil.showImgWithDefault(ivCover, coverUrl)

        rvChapters.layoutManager = GridLayoutManager(requireContext(), 4)
        rvChapters.adapter = ReaderChapterAdapter(chapters, selectedBookId) { book ->
            onChapterClick?.invoke(book)
            // dismissAllowingStateLoss avoids the exception that plain dismiss throws once the
            // fragment's state has been saved.
            dismissAllowingStateLoss()
        }

        ivClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun initData() {}
}
