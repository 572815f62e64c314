/*
 * Hosts four pages in fl_container and switches between them from the bottom tabs. showPage walks
 * all four tags in one transaction. The chosen page is shown if the fragment manager already holds
 * it, or else created by newPage and added under its tag. Every other page that exists is hidden,
 * so each page keeps its state between switches. initView must set tabs before initData calls
 * showPage(0).
 */
package com.albevex.leke

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.albevex.leke.base.EngineActivity
import com.albevex.leke.bookshelf.ClassFragment
import com.albevex.leke.databinding.ActivityMainBinding
import com.albevex.leke.deduce.DeduceFragment
import com.albevex.leke.homepage.HomePageFragment
import com.albevex.leke.mine.MineFragment

/**
 * The start: four pages switched by the bottom bar. Each page is added once under its own tag and
 * then shown or hidden.
 */
class MainActivity : EngineActivity<ActivityMainBinding>(R.layout.activity_main) {

    /**
     * The position in this list is both the tab index and the newPage index, so the three orders
     * must match.
     */
    private val pageTags = listOf("page_home", "page_shelf", "page_deduce", "page_mine")
    private lateinit var tabs: List<TextView>

    override fun initView() {
        tabs = listOf(binding.tvTabHome, binding.tvTabShelf, binding.tvTabDeduce, binding.tvTabMine)
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { showPage(index) } }
    }

    override fun initData() {
        showPage(0)
    }

    private fun showPage(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        pageTags.forEachIndexed { i, tag ->
            val page = supportFragmentManager.findFragmentByTag(tag)
            when {
                // A page not yet added is skipped; it stays absent until its tab is chosen.
                i != index -> page?.let { transaction.hide(it) }
                page != null -> transaction.show(page)
                else -> transaction.add(R.id.fl_container, newPage(i), tag)
            }
            tabs[i].isSelected = i == index
        }
        transaction.commit()
    }

    /**
     * Any index above 2 gives the mine page.
     */
    private fun newPage(index: Int): Fragment = when (index) {
        0 -> HomePageFragment()
        1 -> ClassFragment()
        2 -> DeduceFragment()
        else -> MineFragment()
    }
}
