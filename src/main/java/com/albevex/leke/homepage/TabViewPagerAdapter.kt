/*
 * Gives one page per genre: the adapter turns each title in a fixed list into a
 * CategoryPageFragment and hands that title over in the fragment's arguments under ARG_GENRE. The
 * fragment URL-encodes the genre into a series query to ComicApi, fills its own books list and
 * notifies a two-column RecommendBookAdapter that holds the same list. The tab titles and the page
 * count both come from titles, so adding a genre there adds both a tab and a page.
 */
package com.albevex.leke.homepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.albevex.leke.homepage.bean.BookItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.URLEncoder

/**
 * One page per category; each page lists the server's series of that genre.
 */
class TabViewPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fragmentManager, lifecycle) {

    constructor(activity: FragmentActivity) : this(activity.supportFragmentManager, activity.lifecycle)

    private val titles = listOf("热血", "恋爱", "悬疑", "搞笑")

    /**
     * Reads straight from titles, so a position outside 0 until getItemCount throws.
     */
    fun getTabTitle(position: Int) = titles[position]

    override fun getItemCount() = titles.size

    /**
     * The genre travels in the arguments Bundle, so a fragment that FragmentStateAdapter recreates
     * from saved state still knows its genre.
     */
    override fun createFragment(position: Int): Fragment =
        CategoryPageFragment().apply { arguments = Bundle().apply { putString(CategoryPageFragment.ARG_GENRE, titles[position]) } }
}

class CategoryPageFragment : Fragment() {

    /**
     * The adapter keeps this same list object rather than a copy, so the clear and addAll below
     * followed by a notify are how the grid changes; it is internal so tests can read it.
     */
    internal val books = mutableListOf<BookItemBean>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val bookAdapter = RecommendBookAdapter(books) { ComicDetailActivity.start(requireContext(), it) }
        // A missing argument becomes an empty genre; encoding turns the non-ASCII titles into
        // percent-escaped UTF-8 so they fit in the query string.
        val genre = URLEncoder.encode(requireArguments().getString(ARG_GENRE).orEmpty(), "UTF-8")
        CoroutineScope(Dispatchers.Main).launch {
            // A null answer from seriesList ends the coroutine and leaves the list as it was, so
            // the page stays empty rather than failing.
            val series = ComicApi.seriesList("size=20&genre=$genre") ?: return@launch
            books.clear()
            // Clearing before adding keeps the list at the answer's size on a reload; for example,
            // two series give 2 items, not 4.
            books.addAll(series.map { it.toBookItem(ComicApi.thumbnailUrl(it.id)) })
            bookAdapter.notifyDataSetChanged()
        }
        // The page's view is built in code, without a layout file.
        return RecyclerView(requireContext()).apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = bookAdapter
        }
    }

    companion object {
        const val ARG_GENRE = "genre"
    }
}
