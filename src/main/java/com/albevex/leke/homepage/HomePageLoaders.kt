package com.albevex.leke.homepage

import com.albevex.leke.homepage.bean.BookItemBean
import com.albevex.leke.homepage.bean.SeriesBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the banner: up to three series, latest first, then their covers and details.
 */
internal suspend fun HomePageFragment.loadBannerData() {
    // This asks for three series, most recently changed first. A failed request leaves the banner
    // as it was.
    val series = ComicApi.seriesList("size=3&sort=lastModified,desc") ?: return
    // The lists and adapters are changed on the main thread.
    withContext(Dispatchers.Main) {
        bannerBooks.clear()
        bannerBooks.addAll(series.map { it.toBookItem() })
        bannerAdapter.notifyDataSetChanged()
        series.forEach {
            getSeriesThumbnail(it.id)
            getSeriesDetail(it.id)
        }
        // The indicator and auto-scroll restart at the first item once the new items are in.
        updateIndicator(0)
        startBannerAutoScroll()
    }
}

/**
 * Loads the recommended series, then their covers and details.
 */
internal suspend fun HomePageFragment.loadRecommendData() {
    // This asks for up to ten series. On failure, the old list stays.
    val series = ComicApi.seriesList("size=10") ?: return
    withContext(Dispatchers.Main) {
        recommendBooks.clear()
        recommendBooks.addAll(series.map { it.toBookItem() })
        recommendBookAdapter.notifyDataSetChanged()
        series.forEach {
            getRecommendSeriesThumbnail(it.id)
            getRecommendSeriesDetail(it.id)
        }
    }
}

/**
 * The caller must be on the main thread, because the list and adapter are changed here without
 * switching.
 */
internal suspend fun HomePageFragment.fetchSeriesDetail(seriesId: String) {
    val series = ComicApi.series(seriesId) ?: return
    // A series no longer in the list changes nothing, but the adapter is still notified.
    fillDetail(bannerBooks, series)
    bannerAdapter.notifyDataSetChanged()
}

internal suspend fun HomePageFragment.fetchRecommendSeriesDetail(seriesId: String) {
    val series = ComicApi.series(seriesId) ?: return
    fillDetail(recommendBooks, series)
    recommendBookAdapter.notifyDataSetChanged()
}

/**
 * Replaces each book of that series with a copy filled from its details, keeping its cover.
 */
private fun fillDetail(books: MutableList<BookItemBean>, series: SeriesBean) {
    for (i in books.indices) {
        // Every book with that id is replaced, not only the first.
        if (books[i].id == series.id) books[i] = series.toBookItem(books[i].coverUrl)
    }
}
