/*
 * Shows the books saved as favorites in a two-column grid. It reads them from shared preferences
 * as a JSON list each time the fragment sets up data or resumes. The adapter is built once over
 * shelfBooks. loadShelf refills that list and switches between the grid and the empty placeholder.
 */
package com.albevex.leke.bookshelf

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.albevex.leke.R
import com.albevex.leke.base.EngineFragment
import com.albevex.leke.databinding.FragmentClassBinding
import com.albevex.leke.homepage.CategoryActivity
import com.albevex.leke.homepage.ComicDetailActivity
import com.albevex.leke.homepage.RecommendBookAdapter
import com.albevex.leke.homepage.bean.BookItemBean

class ClassFragment : EngineFragment<FragmentClassBinding>(R.layout.fragment_class) {

    private lateinit var shelfAdapter: RecommendBookAdapter
    private val shelfBooks = mutableListOf<BookItemBean>()

    override fun initView() {
        // Tapping a book opens its detail screen; the context check ignores the tap if the
        // fragment is no longer attached.
        shelfAdapter = RecommendBookAdapter(shelfBooks) { book ->
            context?.let { ComicDetailActivity.start(it, book) }
        }
        binding.rvBookshelf.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = shelfAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
        binding.btnAddBooks.setOnClickListener {
            startActivity(Intent(requireContext(), CategoryActivity::class.java))
        }
    }

    override fun onResume() {
        super.onResume()
        loadShelf()
    }

    override fun initData() {
        loadShelf()
    }

    /**
     * Needs initView to have created shelfAdapter first. Any failure in reading, such as malformed
     * JSON, falls back to showing the empty placeholder with the grid hidden.
     */
    private fun loadShelf() {
        try {
            val prefs = requireContext().getSharedPreferences("fav_books", android.content.Context.MODE_PRIVATE)
            val json = prefs.getString("fav_list", null)
            val type = object : TypeToken<MutableList<BookItemBean>>() {}.type
            // A missing key yields an empty list, so a first launch shows the placeholder.
            val list: MutableList<BookItemBean> = if (json != null) Gson().fromJson(json, type) else mutableListOf()
            shelfBooks.clear()
            shelfBooks.addAll(list)
            // Passes a snapshot copy of shelfBooks rather than the list object itself.
            shelfAdapter.updateData(shelfBooks.toList())
            val hasData = shelfBooks.isNotEmpty()
            binding.llEmpty.visibility = if (hasData) View.GONE else View.VISIBLE
            binding.rvBookshelf.visibility = if (hasData) View.VISIBLE else View.GONE
        } catch (e: Exception) {
            binding.llEmpty.visibility = View.VISIBLE
            binding.rvBookshelf.visibility = View.GONE
        }
    }
}
