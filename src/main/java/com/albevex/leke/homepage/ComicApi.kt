/*
 * Fetches series and chapter data over HTTP from the comic server and parses the JSON with Gson.
 * Each public call builds a path and passes it with a target type to get, which reads the whole
 * response on the IO dispatcher. Paged answers are unwrapped to their content list. The URL
 * builders let image loaders fetch thumbnails and pages directly.
 */
package com.albevex.leke.homepage

import android.util.Log
import com.albevex.leke.homepage.bean.BookBean
import com.albevex.leke.homepage.bean.PageBean
import com.albevex.leke.homepage.bean.SeriesBean
import com.albevex.leke.splash.SerialConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.reflect.Type
import java.net.URL

/**
 * The comic server's REST API at [SerialConfig.baseUrl]. A failed request (server down, an error
 * status, bad JSON) is logged and gives null.
 */
object ComicApi {
    private val gson = Gson()

    fun thumbnailUrl(seriesId: String) = "${SerialConfig.baseUrl}/api/v1/series/$seriesId/thumbnail"

    fun pageUrl(bookId: String, page: Int) = "${SerialConfig.baseUrl}/api/v1/books/$bookId/pages/$page"

    /**
     * query is appended to the path as it is; for example, "size=10" gives /api/v1/series?size=10.
     */
    suspend fun seriesList(query: String): List<SeriesBean>? =
        get<PageBean<SeriesBean>>("/api/v1/series?$query", object : TypeToken<PageBean<SeriesBean>>() {}.type)?.content

    suspend fun series(seriesId: String): SeriesBean? = get("/api/v1/series/$seriesId", SeriesBean::class.java)

    suspend fun chapters(seriesId: String): List<BookBean>? =
        get<PageBean<BookBean>>("/api/v1/series/$seriesId/books", object : TypeToken<PageBean<BookBean>>() {}.type)?.content

    /**
     * Any exception, such as a failed connection, an error response or a JSON parse failure, is
     * logged as a warning and becomes null.
     */
    private suspend fun <T> get(path: String, type: Type): T? = withContext(Dispatchers.IO) {
        try {
            gson.fromJson<T>(URL(SerialConfig.baseUrl + path).readText(), type)
        } catch (e: Exception) {
            Log.w("ComicApi", "GET $path failed", e)
            null
        }
    }
}
