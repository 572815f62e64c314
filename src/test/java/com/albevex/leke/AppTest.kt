/*
 * Robolectric tests of the main activity's bottom bar, the deduce result, the mine page's links,
 * the home reading card and the data binding mapper, run without comic data. Each test builds
 * MainActivity, clicks through it, and checks each started activity. The open helper takes the
 * next started intent, checks its target class and builds that activity. Because of this, every
 * click that starts an activity must be followed by exactly one read of the started intents, in
 * click order.
 */
package com.albevex.leke

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.ImageButton
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.albevex.leke.databinding.FragmentMineBindingImpl
import com.albevex.leke.deduce.DeduceFragment
import com.albevex.leke.deduce.DeduceResultActivity
import com.albevex.leke.homepage.CategoryActivity
import com.albevex.leke.homepage.HomePageFragment
import com.albevex.leke.mine.AboutUsActivity
import com.albevex.leke.mine.ContactActivity
import com.albevex.leke.mine.MineFragment
import com.albevex.leke.splash.SerialConfig
import com.albevex.leke.splash.WebViewActivity
import launcher.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class AppTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun noServer() {
        // SerialConfig is a global object whose value outlives a test, so this runs before each
        // one to point every request at a loopback address.
        SerialConfig.baseUrl = "http://127.0.0.1:9"
    }

    private fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun <T : Activity> open(type: Class<T>): T {
        // nextStartedActivity removes the intent it returns, so each call consumes one start, and
        // the next call gives the following start or null.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * The !! fails the test at once if no page with that tag was ever added.
     */
    private fun MainActivity.page(tag: String): Fragment = supportFragmentManager.findFragmentByTag(tag)!!

    @Test
    fun mainStartsOnHomeAndTheBottomBarShowsEachPage() {
        val main = startMain()
        waitFor(200)
        assertTrue(main.page("page_home").isVisible)
        val tabs = listOf(main.binding.tvTabHome, main.binding.tvTabShelf, main.binding.tvTabDeduce, main.binding.tvTabMine)
        val tags = listOf("page_home", "page_shelf", "page_deduce", "page_mine")
        // Clicking 1, 2, 3, then 0 shows each page after another page, which also checks that home
        // can be shown again once it has been hidden.
        for (i in listOf(1, 2, 3, 0)) {
            tabs[i].performClick()
            waitFor(100)
            tags.forEachIndexed { j, tag ->
                assertEquals(i == j, main.supportFragmentManager.findFragmentByTag(tag)?.isVisible == true)
                assertEquals(i == j, tabs[j].isSelected)
            }
        }
    }

    @Test
    fun deduceChoiceOpensItsResultAndTryAgainReturns() {
        val main = startMain()
        main.binding.tvTabDeduce.performClick()
        waitFor(100)
        (main.page("page_deduce") as DeduceFragment).binding.btnChoice3.performClick()
        val result = open(DeduceResultActivity::class.java)
        // The result screen carries the chosen option's text, its description and its image
        // resource.
        assertEquals("选择撤退", result.binding.tvSelectedChoice.text)
        assertEquals("战略性撤退为小野争取了宝贵的时间,但也失去了一些重要的机会。", result.binding.tvResultDescription.text)
        assertEquals(R.mipmap.find5, shadowOf(result.binding.ivStoryImage.drawable).createdFromResId)
        result.binding.btnTryAgain.performClick()
        assertTrue(result.isFinishing)
    }

    @Test
    fun minePagesOpenAboutContactAndTheWebPages() {
        val main = startMain()
        main.binding.tvTabMine.performClick()
        waitFor(100)
        val mine = (main.page("page_mine") as MineFragment).binding
        mine.rlAbout.performClick()
        // Two quick taps must start AboutUsActivity only once; the assertNull below proves that no
        // second start was queued.
        mine.rlAbout.performClick()
        val about = open(AboutUsActivity::class.java)
        assertNull("a repeated tap is ignored", shadowOf(app).nextStartedActivity)
        assertEquals("当前版本 1.0.4", about.binding.versionName.text)
        assertEquals("关于我们", about.toolbarBinding.toolbar.title)
        // The toolbar's back arrow is taken as the first ImageButton among its touchable views.
        about.toolbarBinding.toolbar.touchables.first { it is ImageButton }.performClick()
        assertTrue("the back arrow finishes", about.isFinishing)
        mine.rlMessage.performClick()
        assertEquals("联系我们", open(ContactActivity::class.java).toolbarBinding.toolbar.title)
        mine.rlPrivacy.performClick()
        val privacy = open(WebViewActivity::class.java)
        assertEquals("https://www.app-site.example/docs/privacy.html", shadowOf(privacy.binding.webView).lastLoadedUrl)
        mine.rlClean.performClick()
        // The user agreement link is checked only through the URL extra of the started intent;
        // that activity is not built.
        assertEquals("https://www.app-site.example/docs/user.html", shadowOf(app).nextStartedActivity.getStringExtra(WebViewActivity.EXTRA_URL))
        // With adFlag left at its default of 0, no feed ad view is added to the container.
        assertEquals(0, mine.feedContainer!!.childCount)
    }

    @Test
    fun readingCardShowsTheStatisticsWithoutACurrentBook() {
        // Robolectric gives each test fresh preferences, so no book or pages have been recorded
        // yet and the week shows 0 pages.
        val home = startMain().page("page_home") as HomePageFragment
        home.binding.llReadingProgress.performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(shadowOf(dialog).message.contains("本周阅读: 0 页"))
        // The dialog's positive button leads on to CategoryActivity.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor(50)
        assertEquals(CategoryActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun dataBinderMapperMapsTaggedRootsOnly() {
        val mapper = DataBinderMapperImpl()
        val root = LayoutInflater.from(app).inflate(R.layout.fragment_mine, null)
        // A root inflated from fragment_mine carries the tag the mapper needs, so both the mapper
        // and DataBindingUtil give the binding class for that layout.
        assertTrue(mapper.getDataBinder(null, root, R.layout.fragment_mine) is FragmentMineBindingImpl)
        assertTrue(DataBindingUtil.bind<FragmentMineBindingImpl>(root) is FragmentMineBindingImpl)
        // Passing a layout id that does not match the root's tag throws IllegalArgumentException.
        val wrong = runCatching { mapper.getDataBinder(null, root, R.layout.fragment_class) }.exceptionOrNull()
        assertTrue(wrong is IllegalArgumentException)
        val untagged = runCatching { mapper.getDataBinder(null, FrameLayout(app), R.layout.fragment_mine) }.exceptionOrNull()
        assertEquals("view must have a tag", untagged?.message)
        // A layout id that the mapper does not map gives null instead of throwing.
        assertNull(mapper.getDataBinder(null, root, R.layout.item_banner))
        assertEquals(R.layout.activity_reader, mapper.getLayoutId("layout/activity_reader_0"))
        // An unknown tag string maps to 0, not to a layout.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"))
        assertEquals("m", mapper.convertBrIdToString(BR.m))
        // A BR id with no entry gives null.
        assertNull(mapper.convertBrIdToString(2))
    }
}
