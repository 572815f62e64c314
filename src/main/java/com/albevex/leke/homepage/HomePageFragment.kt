/*
 * Runs the home page: a banner carousel with page dots and an optional timed auto-advance, a
 * two-column recommended-book grid, tabbed child pages and a reading-progress card. initView sets
 * these up in a fixed order, and the banner and recommendation loaders run on the IO dispatcher.
 * The internal thumbnail and detail methods fill in entries of bannerBooks and recommendBooks in
 * place, then refresh the adapters those lists were handed to. Reading progress is read from
 * ReadingProgressManager when the view is built, on every resume and after recordReadingProgress.
 * The auto-scroll job is cancelled when the view is destroyed.
 */
package com.albevex.leke.homepage

import android.graphics.Color
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.albevex.leke.R
import com.albevex.leke.base.EngineFragment
import com.albevex.leke.databinding.FragmentHomepageBinding
import com.albevex.leke.homepage.bean.BookItemBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomePageFragment: EngineFragment<FragmentHomepageBinding>(R.layout.fragment_homepage) {
    /**
     * Created in initBanner before the banner ViewPager2 gets an adapter. Any internal caller that
     * notifies it must run after initView.
     */
    internal lateinit var bannerAdapter: BannerViewPagerAdapter
    /**
     * Only written in onPageSelected, where it is reduced modulo bannerBooks.size, so it always
     * lies in 0 until size.
     */
    private var currentBannerIndex = 0
    /**
     * A val list filled and changed in place, so the object given to the banner adapter is the one
     * later updated. The indicator dots also read its size.
     */
    internal val bannerBooks = mutableListOf<BookItemBean>()
    private lateinit var tabViewPagerAdapter: TabViewPagerAdapter

    /**
     * Built first in initView, before the grid is configured, because getRecommendSeriesThumbnail
     * notifies it.
     */
    internal lateinit var recommendBookAdapter: RecommendBookAdapter
    /**
     * Handed to the grid adapter while still empty. The grid shows nothing until entries are added
     * and the adapter is notified.
     */
    internal val recommendBooks = mutableListOf<BookItemBean>()

    // 协程任务用于自动轮播
    private var bannerJob: Job? = null
    
    override fun initData() {

    }

    override fun initView() {
        recommendBookAdapter = RecommendBookAdapter(recommendBooks) { book ->
            // 处理推荐漫画点击事件
            Log.d("HomePageFragment", "点击了推荐书籍: ${book.name}")
            // 跳转到详情页
            ComicDetailActivity.start(requireContext(), book)
        }
        // Two columns with equal half-spacing on every side of every cell.
        binding.rvRemBookList.apply {
            layoutManager = GridLayoutManager(context, 2)
            adapter = recommendBookAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // 网格条目之间的间距
                    val spacing = (8 * resources.displayMetrics.density).toInt()
                    // Each side gets half of 8dp. At density 2.0, spacing is 16px and each side is
                    // 8px. Neighbouring cells then sit 16px apart, while the outer edge of the
                    // grid gets 8px.
                    outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2)
                }
            })
        }

        // 初始化轮播图
        initBanner()

        // 初始化推荐
        getRecommendData()

        // 初始化TabLayout和ViewPager
        initTabLayoutAndViewPager()

        // 设置tvViewMore的点击事件
        binding.tvViewMore.setOnClickListener {
            // 跳转到CategoryActivity
            val intent = android.content.Intent(requireContext(), CategoryActivity::class.java)
            startActivity(intent)
        }

        // 初始化阅读进度卡片
        initReadingProgressCard()
    }

    /**
     * Tab pages are created by the adapter as child fragments. The mediator fills the TabLayout
     * from the adapter's titles.
     */
    private fun initTabLayoutAndViewPager() {
        // 初始化ViewPager2适配器，传递子FragmentManager和视图的生命周期
        tabViewPagerAdapter = TabViewPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // The tab pages are this fragment's children and follow its view's lifecycle, so they go
        // when the view is destroyed.
        binding.vpContent.adapter = tabViewPagerAdapter

        // 将TabLayout和ViewPager2关联起来
        TabLayoutMediator(binding.tabLayout, binding.vpContent) { tab, position ->
            tab.text = tabViewPagerAdapter.getTabTitle(position)
        }.attach()

        // 设置胶囊按钮样式
        setupCustomTabs()
    }

    /**
     * Must run after TabLayoutMediator.attach(), which creates the tabs. Called before that,
     * tabCount would be 0 and no custom pill views would be set.
     */
    private fun setupCustomTabs() {
        // 为每个tab设置自定义view
        val tabs = binding.tabLayout
        val inflater = LayoutInflater.from(requireContext())

        for (i in 0 until tabs.tabCount) {
            val tab = tabs.getTabAt(i)
            if (tab != null) {
                // 创建自定义tab view
                val tabView = inflater.inflate(R.layout.view_tab_pill, tabs, false) as TextView
                // A tab with no text gets an empty label rather than "null".
                tabView.text = tab.text?.toString() ?: ""
                
                // 应用普通样式
                applyTabStyle(tabView, i == 0) // 第一个为选中状态
                
                tab.customView = tabView
            }
        }
        
        // 添加TabSelectedListener以响应选择变化
        tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Selection and unselection each restyle only the pill of the affected tab. Tabs whose
            // custom view is not a TextView are left unchanged.
            override fun onTabSelected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.let {
                    applyTabStyle(it, true)
                }
            }
            
            override fun onTabUnselected(tab: TabLayout.Tab) {
                (tab.customView as? TextView)?.let {
                    applyTabStyle(it, false)
                }
            }
            
            override fun onTabReselected(tab: TabLayout.Tab) {
                // 不需要处理
            }
        })
    }
    
    /**
     * Selected pills get the filled background with white text. Unselected pills get the outlined
     * background with grey text.
     */
    private fun applyTabStyle(textView: TextView, isSelected: Boolean) {
        if (isSelected) {
            // 应用选中状态样式
            textView.setBackgroundResource(R.drawable.bg_tab_selected_rounded)
            textView.setTextColor(Color.WHITE)
        } else {
            // 应用未选中状态样式
            textView.setBackgroundResource(R.drawable.bg_tab_unselected_rounded)
            textView.setTextColor(Color.parseColor("#6B7280"))
        }
    }

    private fun getRecommendData() {
        // The scope is started on Main and only the loader runs on IO. Work that loadRecommendData
        // hands back through the internal callbacks must return to the main thread itself before
        // touching adapters.
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                loadRecommendData()
            }
        }
    }

    /**
     * 设置推荐书籍的封面URL并更新适配器
     */
    internal fun getRecommendSeriesThumbnail(seriesId: String) {
        // Every book whose id matches gets the same URL. If the id appears twice, the adapter is
        // notified once per match. If no book matches, nothing changes.
        val thumbnailUrl = ComicApi.thumbnailUrl(seriesId)
        Log.d("HomePageFragment", "设置推荐封面URL: $thumbnailUrl for seriesId: $seriesId")

        // 更新指定ID的书籍封面URL
        recommendBooks.forEach { book ->
            if (book.id == seriesId) {
                book.coverUrl = thumbnailUrl
                Log.d("HomePageFragment", "已更新推荐书籍 ${book.name} 的封面URL: $thumbnailUrl")
                // Touches the adapter, so this method has to run on the main thread.
                recommendBookAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 获取推荐系列的详情信息
     */
    internal fun getRecommendSeriesDetail(seriesId: String) {
        // The fetch starts on Main and stays there unless fetchRecommendSeriesDetail switches
        // dispatcher itself.
        CoroutineScope(Dispatchers.Main).launch {
            fetchRecommendSeriesDetail(seriesId)
        }
    }

    private fun initBanner() {
        // 初始化轮播图adapter
        bannerAdapter = BannerViewPagerAdapter(bannerBooks) { book ->
            // 处理Banner点击事件
            Log.d("HomePageFragment", "点击了轮播图: ${book.name}")
            // 跳转到详情页
            ComicDetailActivity.start(requireContext(), book)
        }
        // The adapter is attached before the page callback and the data load, so pages exist once
        // bannerBooks is filled and notified.
        binding.vpBanner.adapter = bannerAdapter

        // 监听ViewPager2页面变化，更新指示器
        binding.vpBanner.registerOnPageChangeCallback(object :
            androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // 更新当前索引（考虑到无限轮播的情况）
                if (bannerBooks.isNotEmpty()) {
                    // Position is reduced modulo the list size. With 3 books, position 7 gives
                    // index 1, and the second dot lights.
                    currentBannerIndex = position % bannerBooks.size
                    updateIndicator(currentBannerIndex)
                }
            }
        })

        // 加载轮播图数据
        getBannerData()
    }

    /**
     * Same pattern as getRecommendData: loadBannerData runs on IO, and banner adapter updates must
     * come back to Main.
     */
    private fun getBannerData() {
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                loadBannerData()
            }
        }
    }

    /**
     * 设置指定系列的封面图片URL
     */
    internal fun getSeriesThumbnail(seriesId: String) {
        // 构造缩略图API的URL
        val thumbnailUrl = ComicApi.thumbnailUrl(seriesId)
        Log.d("HomePageFragment", "设置封面URL: $thumbnailUrl for seriesId: $seriesId")

        // 更新指定ID的书籍封面URL
        bannerBooks.forEach { book ->
            if (book.id == seriesId) {
                // Only matching entries change. The whole banner adapter is then refreshed once
                // for each match.
                book.coverUrl = thumbnailUrl
                Log.d("HomePageFragment", "已更新书籍 ${book.name} 的封面URL: $thumbnailUrl")
                // 通知adapter数据已更新
                bannerAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * 获取指定系列的详细信息
     */
    internal fun getSeriesDetail(seriesId: String) {
        // Launched on Main, like getRecommendSeriesDetail.
        CoroutineScope(Dispatchers.Main).launch {
            fetchSeriesDetail(seriesId)
        }
    }

    /**
     * 更新指示器状态，显示当前选中的轮播图索引
     */
    internal fun updateIndicator(index: Int) {
        // 获取所有指示器
        val indicators = listOf(binding.indicator1, binding.indicator2, binding.indicator3)

        // Only three dots exist. With 2 books the third is hidden. With 5 books, index 3 or 4
        // matches no dot, so all visible dots are dimmed.
        indicators.forEachIndexed { i, imageView ->
            // 确保我们不访问超出实际轮播项数量的指示器
            if (i < bannerBooks.size) {
                imageView.visibility = View.VISIBLE
                // The current dot is drawn solid at full opacity, and the others are white at half
                // opacity.
                if (i == index) {
                    imageView.setBackgroundResource(R.drawable.circle_7d_r7)
                    imageView.alpha = 1.0f
                } else {
                    imageView.setBackgroundResource(R.drawable.circle_white_r7)
                    imageView.alpha = 0.5f
                }
            } else {
                imageView.visibility = View.GONE
            }
        }
    }

    /**
     * 开始轮播图自动滚动
     */
    internal fun startBannerAutoScroll() {
        // 取消之前的协程（如果有）
        bannerJob?.cancel()

        // 使用协程实现自动轮播
        bannerJob = CoroutineScope(Dispatchers.Main).launch {
            // The loop ends at the next delay once the job is cancelled by a restart or by
            // stopBannerAutoScroll.
            while (isActive) {
                delay(3000) // 每3秒切换一次
                if (bannerBooks.isNotEmpty()) {
                    // Advances one page every 3 seconds. Mapping the new position back to a book
                    // index is left to onPageSelected.
                    val nextIndex = binding.vpBanner.currentItem + 1
                    binding.vpBanner.setCurrentItem(nextIndex, true)
                }
            }
        }
    }

    /**
     * 停止轮播图自动滚动
     */
    private fun stopBannerAutoScroll() {
        // Clearing the reference lets a later startBannerAutoScroll begin from a clean state.
        bannerJob?.cancel()
        bannerJob = null
    }

    /**
     * 初始化阅读进度卡片
     */
    private fun initReadingProgressCard() {
        updateReadingProgressDisplay()
        
        // 设置点击监听器
        binding.llReadingProgress.setOnClickListener {
            handleReadingProgressClick()
        }
    }

    /**
     * 更新阅读进度显示
     */
    private fun updateReadingProgressDisplay() {
        // The same progress object feeds the page count, the encouragement text and the icon, so
        // all three stay consistent.
        val progress = ReadingProgressManager.getReadingProgress(requireContext())

        // 更新今日阅读数据
        binding.tvReadingPages.text = "今日已阅读 ${progress.todayPages} 页"
        
        // 更新激励文案
        val encouragement = ReadingProgressManager.getEncouragementText(progress)
        binding.tvEncouragement.text = encouragement
        
        // 根据进度更新图标
        updateProgressIcon(progress.todayPages)
    }

    /**
     * 根据阅读页数更新图标
     */
    private fun updateProgressIcon(todayPages: Int) {
        // 使用星星图标
        binding.ivProgressIcon.setImageResource(R.drawable.ic_star)
    }

    /**
     * 处理阅读进度卡片点击
     */
    private fun handleReadingProgressClick() {
        // A current book counts only if both its id and name are non-empty. Otherwise the stats
        // dialog is shown.
        val progress = ReadingProgressManager.getReadingProgress(requireContext())
        
        // When a current book exists, the click only writes a log entry.
        if (progress.currentBookId.isNotEmpty() && progress.currentBookName.isNotEmpty()) {
            // 有当前阅读书籍，只记录日志
            Log.d("HomePageFragment", "继续阅读: ${progress.currentBookName}")
        } else {
            // 没有当前阅读书籍，显示阅读统计
            Log.d("HomePageFragment", "显示阅读统计")
            showReadingStatsDialog()
        }
    }

    /**
     * 显示阅读统计对话框
     */
    private fun showReadingStatsDialog() {
        // Stats and progress are read separately, and the dialog text is built from both.
        val stats = ReadingProgressManager.getReadingStats(requireContext())
        val progress = ReadingProgressManager.getReadingProgress(requireContext())
        
        val message = buildString {
            appendLine("📊 阅读统计")
            appendLine("今日阅读: ${stats.todayPages} 页")
            appendLine("本周阅读: ${stats.weekPages} 页")
            appendLine("本月阅读: ${stats.monthPages} 页")
            appendLine("总阅读: ${stats.totalPages} 页")
            appendLine("连续阅读: ${stats.streakDays} 天")
            
            // The current-book lines appear only when a book name is stored. The id is not checked
            // here.
            if (progress.currentBookName.isNotEmpty()) {
                appendLine("当前阅读: ${progress.currentBookName}")
                appendLine("进度: ${progress.currentPage}/${progress.totalBookPages} 页")
            }
        }
        
        android.app.AlertDialog.Builder(requireContext())
            .setTitle("阅读进度")
            .setMessage(message)
            .setPositiveButton("继续阅读") { dialog, _ ->
                // 跳转到分类页面继续阅读
                val intent = android.content.Intent(requireContext(), CategoryActivity::class.java)
                // The positive button opens CategoryActivity, the same target as tvViewMore.
                startActivity(intent)
            }
            .setNegativeButton("关闭", null)
            .show()
    }

    /**
     * 记录阅读进度（供外部调用）
     */
    fun recordReadingProgress(bookId: String, bookName: String, pages: Int = 1, currentPage: Int = 0, totalPages: Int = 0) {
        // requireContext throws if the fragment is not attached, so this must only be called while
        // it is.
        val context = requireContext()
        // Arguments are passed in the order recordReading expects: pages first, then id, name,
        // current page and total. By default a call records one page.
        ReadingProgressManager.recordReading(context, pages, bookId, bookName, currentPage, totalPages)
        // The card is refreshed right away so the new count shows without waiting for onResume.
        updateReadingProgressDisplay()
    }

    /**
     * Fragment恢复时更新阅读进度
     */
    override fun onResume() {
        super.onResume()
        // Refreshing here picks up reading that was recorded while another screen was in front.
        updateReadingProgressDisplay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理协程资源
        stopBannerAutoScroll()
    }
}
