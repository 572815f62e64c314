/*
 * Shows a category screen with a white status bar, a back button that closes it, and a ViewPager2
 * whose pages come from TabViewPagerAdapter. A TabLayout is linked to the pager, and the adapter
 * supplies each tab's title. Selecting or leaving a tab recolours its title and turns bold on or
 * off through applyTabStyle. The first tab is styled by hand at the end of onCreate because the
 * mediator has already created and selected the tabs before the listener is added.
 */
package com.albevex.leke.homepage

import android.os.Bundle
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.albevex.leke.R
import com.albevex.leke.databinding.ActivityCategoryBinding

class CategoryActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any view is used; reading it earlier throws.
     */
    private lateinit var binding: ActivityCategoryBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statusBarColor(ContextCompat.getColor(this, R.color.white))
        darkMode(true)
        binding = ActivityCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 返回键
        binding.ivBack.setOnClickListener {
            finish()
        }

        // ViewPager2 (带 TabLayout)
        val adapter = TabViewPagerAdapter(this)
        binding.vpContent.adapter = adapter
        // attach() makes one tab per adapter page and asks this lambda for each title, so titles
        // must follow the adapter's page order.
        TabLayoutMediator(binding.tabLayout, binding.vpContent) { tab, position ->
            tab.text = adapter.getTabTitle(position)  // 设置 Tab 标题
        }.attach()

        // 监听 Tab 切换，动态修改字体样式
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run { applyTabStyle(this, selected = true) }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.run { applyTabStyle(this, selected = false) }
            }

            // A reselected tab keeps its selected style, so nothing is changed.
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })

        // 初始化样式：让第一个 Tab 显示为“选中”样式
        binding.tabLayout.getTabAt(0)?.let {
            applyTabStyle(it, selected = true)
        }
    }

    /**
     * 设置 Tab 的字体颜色和是否加粗
     */
    private fun applyTabStyle(tab: TabLayout.Tab, selected: Boolean) {
        // 从 Tab 的视图中取出标题 TextView
        val tabTextView = tab.view.findViewById<TextView>(R.id.text)
        // The id is the title's in the app's design_layout_tab_text, and a missing TextView leaves
        // the tab unstyled.
        tabTextView?.let {
            // Both branches set the colour and the bold flag, so a tab's style depends only on its
            // latest selection state.
            if (selected) {
                // Passing null as the theme resolves the colour without theme attributes.
                it.setTextColor(resources.getColor(R.color.bg_main, null))
                it.paint.isFakeBoldText = true      // 选中时加粗
            } else {
                it.setTextColor(resources.getColor(android.R.color.darker_gray, null))

                it.paint.isFakeBoldText = false     // 未选中时不加粗
            }
        }
    }
}
