/*
 * Robolectric tests of the detail screen, the reader and its chapter drawer, the bookshelf's
 * favourites and the reading counts, run against ComicServer serving stubs/library. Before each
 * test the server starts on a free port and baseUrl points at it; after the test, the server
 * stops. openDetail builds the detail screen for one fixed book and waits until its three chapters
 * are listed. openReader taps a chapter row and builds ReaderActivity from the intent that the tap
 * started.
 */
package com.albevex.leke.homepage

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.leke.MainActivity
import com.albevex.leke.R
import com.albevex.leke.bookshelf.ClassFragment
import com.albevex.leke.homepage.bean.BookItemBean
import com.albevex.leke.splash.SerialConfig
import comicserver.ComicServer
import launcher.textsOf
import launcher.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DetailReaderTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server; the default port
     * 0 lets the system choose a free one.
     */
    private val server = ComicServer(File("stubs/library"))
    private val app = RuntimeEnvironment.getApplication()
    private val book = BookItemBean(id = "s1", name = "星河守望者", title = "星河守望者", description = "少年小野", author = "林远")

    @Before
    fun startServer() {
        // The url getter reads the bound port, so it is read only after start.
        SerialConfig.baseUrl = server.start().url
    }

    @After
    fun stopServer() = server.stop()

    private fun openDetail(): ComicDetailActivity {
        // The book is passed as a Serializable extra, which HomeTest reads back with
        // getSerializableExtra.
        val intent = Intent(app, ComicDetailActivity::class.java).putExtra(ComicDetailActivity.EXTRA_BOOK, book)
        val detail = Robolectric.buildActivity(ComicDetailActivity::class.java, intent).setup().get()
        // The extra wait after the chapter count is reached lets the rows be laid out;
        // findViewHolderForAdapterPosition in openReader gives null for rows that are not laid
        // out.
        assertTrue(waitFor { detail.binding.rvChapters.adapter!!.itemCount == 3 })
        waitFor(100)
        return detail
    }

    private fun openReader(detail: ComicDetailActivity, position: Int): ReaderActivity {
        detail.binding.rvChapters.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val intent: Intent = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
    }

    @Test
    fun detailListsChaptersInNumberOrderAndOpensTheReader() {
        val detail = openDetail()
        // The rows follow chapter numbers 1, 2, 10, where plain text order would give 1, 10, 2;
        // button labels and blank texts are filtered out.
        assertEquals(listOf("星河守望者", "林远", "少年小野", "第 1 话", "第 2 话", "第 10 话"), textsOf(detail.binding.root).filter { it !in listOf("收藏", "目录", "") })
        // Position 2 is chapter 10, which has four page images in the library.
        val reader = openReader(detail, 2)
        assertEquals("第 10 话", reader.binding.tvTitle.text)
        assertEquals(4, reader.binding.rvPages.adapter!!.itemCount)
    }

    @Test
    fun favouriteFillsAndEmptiesTheBookshelf() {
        // The controller is kept so that pause and resume can make the shelf read the favourites
        // again.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().binding.tvTabShelf.performClick()
        waitFor(100)
        val shelf = main.get().supportFragmentManager.findFragmentByTag("page_shelf") as ClassFragment
        assertEquals(View.VISIBLE, shelf.binding.llEmpty.visibility)
        shelf.binding.btnAddBooks.performClick()
        // The empty shelf's add-books button starts CategoryActivity.
        assertEquals(CategoryActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        val detail = openDetail()
        detail.binding.btnFav.performClick()
        assertEquals("已收藏", detail.binding.btnFav.text)
        // The shelf picks up the new favourite only after a pause and resume.
        main.pause().resume()
        waitFor(100)
        assertEquals(View.VISIBLE, shelf.binding.rvBookshelf.visibility)
        assertEquals(listOf("星河守望者", "林远"), textsOf(shelf.binding.rvBookshelf))

        detail.binding.btnFav.performClick()
        assertEquals("收藏", detail.binding.btnFav.text)
        main.pause().resume()
        assertEquals(View.VISIBLE, shelf.binding.llEmpty.visibility)

        // Stored favourites that are not valid JSON must leave the shelf empty, showing the empty
        // view and hiding the list, instead of crashing.
        app.getSharedPreferences("fav_books", Context.MODE_PRIVATE).edit().putString("fav_list", "{broken").commit()
        main.pause().resume()
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(shelf.binding.llEmpty.visibility, shelf.binding.rvBookshelf.visibility))
    }

    @Test
    fun readerShowsPagesSwitchesChapterAndCountsReading() {
        // Opening chapter 1 records reading, with this book's id, its name and 3 as the chapter's
        // page count.
        val reader = openReader(openDetail(), 0)
        waitFor(200)
        assertEquals(3, reader.binding.rvPages.adapter!!.itemCount)
        val read = ReadingProgressManager.getReadingProgress(app)
        assertTrue(read.todayPages > 0)
        assertEquals(listOf("s1", "星河守望者", "3"), listOf(read.currentBookId, read.currentBookName, "${read.totalBookPages}"))

        reader.binding.btnChapters.performClick()
        waitFor(100)
        // The chapter list opens as a fragment tagged chapters; only the row for the chapter being
        // read is selected.
        val drawer = reader.supportFragmentManager.findFragmentByTag("chapters") as ReaderChaptersDialog
        val view = drawer.requireView()
        assertEquals("共 3 话", view.findViewById<TextView>(R.id.tv_chapter_count).text)
        val rows = view.findViewById<RecyclerView>(R.id.rv_chapters)
        assertEquals(listOf(true, false, false), (0..2).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.isSelected })
        // Picking chapter 2 switches the open reader in place: the title changes and the pages
        // drop to 2.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitFor(100)
        assertEquals("第 2 话", reader.binding.tvTitle.text)
        assertEquals(2, reader.binding.rvPages.adapter!!.itemCount)

        // A fresh MainActivity reads the stored progress again, so its home card must show today's
        // count including the pages read in chapter 2.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentByTag("page_home") as HomePageFragment
        waitFor(100)
        val pages = ReadingProgressManager.getReadingProgress(app).todayPages
        assertTrue(pages > read.todayPages)
        assertEquals("今日已阅读 $pages 页", home.binding.tvReadingPages.text)
    }
}
