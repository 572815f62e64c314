/*
 * Binding for the home page: a banner ViewPager2 with three indicator images, the recommended
 * books list with its view more link, a tab row over a second ViewPager2, and a reading progress
 * block with its page count, encouragement text and icon. All twelve views are looked up by id in
 * the root when the binding is created, and all have non-null types.
 */
package com.albevex.leke.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.albevex.leke.R
import com.google.android.material.tabs.TabLayout

abstract class FragmentHomepageBinding(c: Any?, root: View) : BaseBinding(c, root) {
    val vpBanner: ViewPager2 = root.findViewById(R.id.vp_banner)
    val indicator1: ImageView = root.findViewById(R.id.indicator1)
    val indicator2: ImageView = root.findViewById(R.id.indicator2)
    val indicator3: ImageView = root.findViewById(R.id.indicator3)
    val rvRemBookList: RecyclerView = root.findViewById(R.id.rv_rem_book_list)
    val tvViewMore: TextView = root.findViewById(R.id.tv_view_more)
    val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)
    val vpContent: ViewPager2 = root.findViewById(R.id.vp_content)
    val llReadingProgress: LinearLayout = root.findViewById(R.id.ll_reading_progress)
    val tvReadingPages: TextView = root.findViewById(R.id.tv_reading_pages)
    val tvEncouragement: TextView = root.findViewById(R.id.tv_encouragement)
    val ivProgressIcon: ImageView = root.findViewById(R.id.iv_progress_icon)
}

class FragmentHomepageBindingImpl(c: DataBindingComponent?, root: View) : FragmentHomepageBinding(c, root)
