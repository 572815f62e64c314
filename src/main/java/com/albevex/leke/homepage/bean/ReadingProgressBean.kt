/*
 * Serializable reading statistics plus the current book's position; every field has a default, so
 * ReadingProgressBean() gives an all-zero instance.
 */
package com.albevex.leke.homepage.bean

import java.io.Serializable

data class ReadingProgressBean(
    val todayPages: Int = 0,      // 今日阅读页数
    val totalPages: Int = 0,      // 总阅读页数
    val readingDays: Int = 0,     // 阅读天数
    val lastReadTime: Long = 0,   // 最后阅读时间戳
    val currentBookId: String = "",
    val currentBookName: String = "",
    val currentPage: Int = 0,
    val totalBookPages: Int = 0
) : Serializable
