package com.albevex.leke.homepage.bean

/**
 * 阅读统计数据
 *
 * @param todayPages 今日阅读页数
 * @param weekPages 本周阅读页数
 * @param monthPages 本月阅读页数
 * @param totalPages 总阅读页数
 * @param readingDays 阅读天数
 * @param streakDays 连续阅读天数
 */
data class ReadingStats(
    val todayPages: Int = 0,
    val weekPages: Int = 0,
    val monthPages: Int = 0,
    val totalPages: Int = 0,
    val readingDays: Int = 0,
    val streakDays: Int = 0,
)
