/*
 * Binding for the category page: a back icon, a tab row and a ViewPager2 for the content, each
 * found by id in the root.
 */
package com.albevex.leke.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.albevex.leke.R
import com.google.android.material.tabs.TabLayout

abstract class ActivityCategoryBinding(c: Any?, root: View) : BaseBinding(c, root) {
    val ivBack: ImageView = root.findViewById(R.id.iv_back)
    val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)
    val vpContent: ViewPager2 = root.findViewById(R.id.vp_content)

    /**
     * inflate builds the binding with no parent and leaves it unattached, so the caller must
     * attach binding.root itself, for example through setContentView.
     */
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCategoryBinding =
            DataBindingUtil.inflate(inflater, R.layout.activity_category, null, false)
    }
}

class ActivityCategoryBindingImpl(c: DataBindingComponent?, root: View) : ActivityCategoryBinding(c, root)
