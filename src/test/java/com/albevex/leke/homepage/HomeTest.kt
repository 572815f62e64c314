/*
 * Robolectric tests of the home banner and recommendation grid, the category tabs and pages, and
 * home with the server down, run against ComicServer serving stubs/library. startHome builds
 * MainActivity and returns its page_home fragment. openedBook checks that the next started intent
 * targets ComicDetailActivity and returns the book it carries. The server is started fresh before
 * each test and stopped after it.
 */
package com.albevex.leke.homepage

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.albevex.leke.MainActivity
import com.albevex.leke.R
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
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private val server = ComicServer(File("stubs/library"))

    @Before
    fun startServer() {
        // The server must be started before url is read, since url depends on the bound port.
        SerialConfig.baseUrl = server.start().url
    }

    @After
    fun stopServer() = server.stop()

    private fun startHome(): HomePageFragment {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return main.supportFragmentManager.findFragmentByTag("page_home") as HomePageFragment
    }

    private fun openedBook(): BookItemBean {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ComicDetailActivity::class.java.name, intent.component!!.className)
        return intent.getSerializableExtra(ComicDetailActivity.EXTRA_BOOK) as BookItemBean
    }

    @Test
    fun bannerShowsLatestSeriesFollowsItsPageAndOpensDetail() {
        val home = startHome()
        // The wait covers both the count and the authors, so the checks below see complete
        // entries.
        assertTrue(waitFor { home.bannerBooks.size == 3 && home.bannerBooks.all { it.author.isNotEmpty() } })
        // The banner lists the newest series by lastModified first.
        assertEquals(listOf("樱花便利店", "雾城侦探社", "星河守望者"), home.bannerBooks.map { it.name })
        // Each cover is the server's thumbnail path for that series id, built from baseUrl.
        home.bannerBooks.forEach { assertEquals("${server.url}/api/v1/series/${it.id}/thumbnail", it.coverUrl) }
        waitFor(100)
        val banner = home.binding.vpBanner
        assertEquals("樱花便利店", banner.findViewById<TextView>(R.id.tv_banner_title).text)
        val indicators = listOf(home.binding.indicator1, home.binding.indicator2, home.binding.indicator3)
        assertTrue(indicators.all { it.visibility == View.VISIBLE })
        // The current banner page's indicator has alpha 1 and the others 0.5.
        assertEquals(listOf(1f, 0.5f, 0.5f), indicators.map { it.alpha })

        // Moving the main looper on by 3 seconds makes the banner move from item 0 to item 1 by
        // itself, and the full alpha moves to the second indicator.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor(300)
        assertEquals(1, banner.currentItem)
        assertEquals(listOf(0.5f, 1f, 0.5f), indicators.map { it.alpha })

        (banner.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The ViewPager2's first child is its RecyclerView, and tapping the holder at position 1
        // opens the second banner series.
        assertEquals("雾城侦探社", openedBook().name)
    }

    @Test
    fun recommendationsListTheSeriesWithTheirDetails() {
        val home = startHome()
        assertTrue(waitFor { home.recommendBooks.size == 4 && home.recommendBooks.all { it.author.isNotEmpty() } })
        assertEquals(listOf("林远", "千叶", "周默", "阿橘"), home.recommendBooks.map { it.author })
        waitFor(100)
        val grid = home.binding.rvRemBookList
        assertTrue(textsOf(grid).containsAll(listOf("星河守望者", "林远", "猫咪大作战", "阿橘")))
        // Grid position 2 holds the third series in the recommendation order.
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("雾城侦探社", openedBook().name)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun categoryPagesListTheirGenreAndStyleTheSelectedTab() {
        val category = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
        val tabs = category.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout)
        val adapter = category.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_content).adapter as TabViewPagerAdapter
        // Each tab's text is the adapter's title for the same position.
        assertEquals((0 until adapter.itemCount).map { adapter.getTabTitle(it) }, (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        val page = { category.supportFragmentManager.fragments.filterIsInstance<CategoryPageFragment>().first() }
        assertTrue(waitFor { page().books.isNotEmpty() })
        // The first page lists only the series of its genre, two of them.
        assertEquals(listOf("星河守望者", "猫咪大作战"), page().books.map { it.name })

        val title = { i: Int -> tabs.getTabAt(i)!!.view.findViewById<TextView>(R.id.text) }
        assertTrue(title(0).paint.isFakeBoldText)
        tabs.getTabAt(2)!!.select()
        // Selecting a tab makes its title bold and clears the bold from the tab that was selected
        // before; the selected title also takes the bg_main color.
        assertEquals(listOf(false, true), listOf(title(0).paint.isFakeBoldText, title(2).paint.isFakeBoldText))
        assertEquals(category.getColor(R.color.bg_main), title(2).currentTextColor)
    }

    @Test
    fun categoryPagesGoAndComeBackWithHomesView() {
        val home = startHome()
        val fragments = home.parentFragmentManager
        val pages = { home.childFragmentManager.fragments.filterIsInstance<CategoryPageFragment>() }
        assertTrue(waitFor { pages().any { it.books.isNotEmpty() } })
        // Detaching home destroys its view; its category pages live in its child manager, never in
        // the parent's, and none of them stays resumed.
        fragments.beginTransaction().detach(home).commitNow()
        assertTrue(fragments.fragments.none { it is CategoryPageFragment } && pages().none { it.isResumed })
        fragments.beginTransaction().attach(home).commitNow()
        // After attaching home again, the single page reloads, and the clear before addAll keeps
        // it at 2 books rather than 4.
        assertTrue(waitFor { pages().single().isResumed && pages().single().books.size == 2 })
    }

    @Test
    fun homeOpensEmptyWhenTheServerIsDown() {
        // Stopping the server before home starts checks that failed loads leave both lists and the
        // grid empty while home still resumes.
        server.stop()
        val home = startHome()
        waitFor(1000)
        assertEquals(0, home.bannerBooks.size + home.recommendBooks.size)
        assertEquals(0, home.binding.rvRemBookList.adapter!!.itemCount)
        assertTrue(home.isResumed)
    }
}
