/*
 * Shows the series passed in the intent and lets the user open its chapters or mark it as a
 * favourite. initView reads the book and fills the fixed fields. initData then loads chapters
 * through ComicApi and adds them to the chapters list that ChapterAdapter also holds, so the
 * adapter must be notified after each change. Favourites live as one JSON list in shared
 * preferences, and every toggle reads that list, edits it and writes it back whole.
 */
package com.albevex.leke.homepage

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.albevex.leke.R
import com.albevex.leke.base.EngineActivity
import com.albevex.leke.databinding.ActivityComicDetailBinding
import com.albevex.leke.homepage.bean.BookBean
import com.albevex.leke.homepage.bean.BookItemBean
import com.albevex.leke.utils.ImageLoadUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A series' cover, details and chapters; a chapter opens the reader, and the favourite button
 * keeps the book in the list that the bookshelf shows.
 */
class ComicDetailActivity : EngineActivity<ActivityComicDetailBinding>(R.layout.activity_comic_detail) {

    private lateinit var book: BookItemBean
    /**
     * The adapter keeps this same list, so it must be changed in place rather than replaced.
     */
    private val chapters = mutableListOf<BookBean>()
    private val gson = Gson()

    override fun initView() {
        // A missing extra makes this cast throw, so start is the way to open this page.
        book = intent.getSerializableExtra(EXTRA_BOOK) as BookItemBean
        binding.ivBack.setOnClickListener { finish() }
        binding.tvName.text = book.name
        binding.tvAuthor.text = book.author
        binding.tvTags.text = book.contentTags.joinToString(" ")
        binding.tvDescription.text = book.description
        ImageLoadUtil.showImgWithDefault(binding.ivCover, book.coverUrl)
        binding.rvChapters.layoutManager = LinearLayoutManager(this)
        // The reader gets a copy of the chapter list, since the intent needs an ArrayList.
        binding.rvChapters.adapter = ChapterAdapter(chapters) { chapter ->
            ReaderActivity.start(this, ArrayList(chapters), chapter, book)
        }
        binding.btnFav.setOnClickListener { toggleFavourite() }
        showFavourite()
    }

    override fun initData() {
        CoroutineScope(Dispatchers.Main).launch {
            val list = ComicApi.chapters(book.id) ?: return@launch
            // Chapters sort by their number read as a float, e.g. "1", "1.5", "2"; a number that
            // does not parse sorts last.
            chapters.addAll(list.sortedBy { it.number.toFloatOrNull() ?: Float.MAX_VALUE })
            binding.rvChapters.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * The favourites under "fav_list" in the "fav_books" preferences, as the bookshelf reads them.
     */
    private fun favourites(): MutableList<BookItemBean> {
        val json = getSharedPreferences("fav_books", MODE_PRIVATE).getString("fav_list", null)
        val type = object : TypeToken<MutableList<BookItemBean>>() {}.type
        // A missing stored list (null) or JSON that cannot be read both give an empty list.
        return runCatching { gson.fromJson<MutableList<BookItemBean>>(json, type) }.getOrNull() ?: mutableListOf()
    }

    private fun toggleFavourite() {
        val list = favourites()
        // removeAll returns true when the book was there, so a favourite is removed and anything
        // else is added; matching by id also clears any duplicates.
        if (!list.removeAll { it.id == book.id }) list.add(book)
        getSharedPreferences("fav_books", MODE_PRIVATE).edit().putString("fav_list", gson.toJson(list)).apply()
        showFavourite()
    }

    private fun showFavourite() {
        // Reads the preferences again so the label follows what was actually saved.
        binding.btnFav.text = if (favourites().any { it.id == book.id }) "已收藏" else "收藏"
    }

    companion object {
        const val EXTRA_BOOK = "book"

        @JvmStatic
        fun start(context: Context, book: BookItemBean) {
            context.startActivity(Intent(context, ComicDetailActivity::class.java).putExtra(EXTRA_BOOK, book))
        }
    }
}
