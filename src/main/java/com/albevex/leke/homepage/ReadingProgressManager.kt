/*
 * Keeps reading statistics in one private SharedPreferences file: today's, weekly, monthly and
 * lifetime page counts, day counters, the last read date and time, and the book currently open.
 * recordReading is the only method that adds to these counts. It reads the stored values, derives
 * the new ones and commits them through one editor. Per-day entries under day_ keys are written
 * separately, so the weekly and monthly sums can read them back in the same call. The getters only
 * read, treating a stored today count as zero once the stored date is no longer today, and
 * clearAllData empties the file.
 */
package com.albevex.leke.homepage

import android.content.Context
import android.content.SharedPreferences
import com.albevex.leke.homepage.bean.ReadingProgressBean
import com.albevex.leke.homepage.bean.ReadingStats
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 阅读进度管理工具类
 */
object ReadingProgressManager {
    
    private const val PREFS_NAME = "reading_progress_manager"
    private const val KEY_TODAY_PAGES = "today_pages"
    private const val KEY_TOTAL_PAGES = "total_pages"
    private const val KEY_READING_DAYS = "reading_days"
    private const val KEY_LAST_READ_DATE = "last_read_date"
    private const val KEY_WEEK_PAGES = "week_pages"
    private const val KEY_MONTH_PAGES = "month_pages"
    private const val KEY_STREAK_DAYS = "streak_days"
    private const val KEY_CURRENT_BOOK_ID = "current_book_id"
    private const val KEY_CURRENT_BOOK_NAME = "current_book_name"
    private const val KEY_CURRENT_PAGE = "current_page"
    private const val KEY_TOTAL_BOOK_PAGES = "total_book_pages"
    
    /**
     * Dates are stored and compared as yyyy-MM-dd strings, so equal strings mean the same calendar
     * day in the device's time zone.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    
    /**
     * 记录阅读进度
     */
    fun recordReading(
        context: Context,
        pages: Int = 1,
        bookId: String = "",
        bookName: String = "",
        currentPage: Int = 0,
        totalPages: Int = 0
    ) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val today = dateFormat.format(Date())
        val lastReadDate = prefs.getString(KEY_LAST_READ_DATE, "")
        val editor = prefs.edit()
        
        // 更新今日页数
        val todayPages = if (lastReadDate == today) {
            prefs.getInt(KEY_TODAY_PAGES, 0) + pages
        } else {
            pages
        }
        editor.putInt(KEY_TODAY_PAGES, todayPages)
        // The week and month totals below sum these day_ keys, so today's is written first.
        prefs.edit().putInt("day_$today", todayPages).apply()
        
        // 更新总页数
        val totalPagesRead = prefs.getInt(KEY_TOTAL_PAGES, 0) + pages
        editor.putInt(KEY_TOTAL_PAGES, totalPagesRead)
        
        // 更新阅读天数
        val readingDays = if (lastReadDate == today) {
            prefs.getInt(KEY_READING_DAYS, 0)
        } else {
            val currentDays = prefs.getInt(KEY_READING_DAYS, 0)
            if (isConsecutiveDay(lastReadDate, today)) currentDays + 1 else 1
        }
        editor.putInt(KEY_READING_DAYS, readingDays)
        
        // 更新连续阅读天数
        val streakDays = if (lastReadDate == today) {
            prefs.getInt(KEY_STREAK_DAYS, 0)
        } else {
            val currentStreak = prefs.getInt(KEY_STREAK_DAYS, 0)
            if (isConsecutiveDay(lastReadDate, today)) currentStreak + 1 else 1
        }
        editor.putInt(KEY_STREAK_DAYS, streakDays)
        
        // 更新最后阅读日期
        editor.putString(KEY_LAST_READ_DATE, today)
        
        // 更新最后阅读时间戳
        editor.putLong("last_read_timestamp", System.currentTimeMillis())
        
        // 更新当前阅读的书籍信息
        if (bookId.isNotEmpty()) {
            editor.putString(KEY_CURRENT_BOOK_ID, bookId)
            editor.putString(KEY_CURRENT_BOOK_NAME, bookName)
            editor.putInt(KEY_CURRENT_PAGE, currentPage)
            editor.putInt(KEY_TOTAL_BOOK_PAGES, totalPages)
        }
        
        // 更新本周页数
        updateWeeklyPages(prefs, editor, today, pages)
        
        // 更新本月页数
        updateMonthlyPages(prefs, editor, today, pages)
        
        // The week and month totals were queued on this same editor, so they land together with
        // the other counters.
        editor.apply()
    }
    
    /**
     * 获取阅读进度
     */
    fun getReadingProgress(context: Context): ReadingProgressBean {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val today = dateFormat.format(Date())
        val lastReadDate = prefs.getString(KEY_LAST_READ_DATE, "")
        
        // After midnight the stored count belongs to an earlier day, so 0 is reported until the
        // next recordReading resets it.
        val todayPages = if (lastReadDate == today) {
            prefs.getInt(KEY_TODAY_PAGES, 0)
        } else {
            0
        }
        
        return ReadingProgressBean(
            todayPages = todayPages,
            totalPages = prefs.getInt(KEY_TOTAL_PAGES, 0),
            readingDays = prefs.getInt(KEY_READING_DAYS, 0),
            lastReadTime = prefs.getLong("last_read_timestamp", 0),
            currentBookId = prefs.getString(KEY_CURRENT_BOOK_ID, "") ?: "",
            currentBookName = prefs.getString(KEY_CURRENT_BOOK_NAME, "") ?: "",
            currentPage = prefs.getInt(KEY_CURRENT_PAGE, 0),
            totalBookPages = prefs.getInt(KEY_TOTAL_BOOK_PAGES, 0)
        )
    }
    
    /**
     * 获取阅读统计信息
     */
    fun getReadingStats(context: Context): ReadingStats {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val today = dateFormat.format(Date())
        val lastReadDate = prefs.getString(KEY_LAST_READ_DATE, "")
        
        val todayPages = if (lastReadDate == today) {
            prefs.getInt(KEY_TODAY_PAGES, 0)
        } else {
            0
        }
        
        return ReadingStats(
            todayPages = todayPages,
            weekPages = prefs.getInt(KEY_WEEK_PAGES, 0),
            monthPages = prefs.getInt(KEY_MONTH_PAGES, 0),
            totalPages = prefs.getInt(KEY_TOTAL_PAGES, 0),
            readingDays = prefs.getInt(KEY_READING_DAYS, 0),
            streakDays = prefs.getInt(KEY_STREAK_DAYS, 0)
        )
    }
    
    /**
     * 获取阅读鼓励文字
     */
    fun getEncouragementText(progress: ReadingProgressBean): String {
        // Today's page tiers are checked first, so reading any page today hides the multi-day
        // messages. For example, 0 pages today with readingDays 5 gives the three-day message.
        return when {
            progress.todayPages >= 50 -> "阅读达人！今天已经读了${progress.todayPages}页！"
            progress.todayPages >= 30 -> "太棒了！继续保持这个节奏！"
            progress.todayPages >= 20 -> "很好！你正在养成阅读习惯！"
            progress.todayPages >= 10 -> "不错！每天进步一点点！"
            progress.todayPages > 0 -> "开始阅读了，加油！"
            progress.readingDays >= 7 -> "连续阅读${progress.readingDays}天了，真厉害！"
            progress.readingDays >= 3 -> "连续阅读${progress.readingDays}天，继续保持！"
            else -> "开始你的阅读之旅吧！"
        }
    }
    
    /**
     * 检查是否连续天数
     */
    private fun isConsecutiveDay(lastDate: String?, today: String): Boolean {
        // No stored date counts as not consecutive, so the callers restart their counters at 1.
        if (lastDate.isNullOrEmpty()) return false
        
        return try {
            val last = dateFormat.parse(lastDate)
            val current = dateFormat.parse(today)
            val diff = current.time - last.time
            // Both strings parse to local midnight, and the difference is rounded to whole days, so
            // adjacent days give 1 even across a 23- or 25-hour daylight-saving day.
            val days = Math.round(diff / (1000.0 * 60 * 60 * 24))
            days == 1L
        } catch (e: Exception) {
            false
        }
    }
    
    /**
     * 更新本周页数
     */
    private fun updateWeeklyPages(
        prefs: SharedPreferences,
        editor: SharedPreferences.Editor,
        today: String,
        pages: Int
    ) {
        val calendar = Calendar.getInstance()
        // WEEK_OF_YEAR depends on the default locale's first day of the week.
        val weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR)
        val year = calendar.get(Calendar.YEAR)
        val weekKey = "week_${year}_${weekOfYear}"
        
        val currentWeekPages = prefs.getInt(weekKey, 0)
        editor.putInt(weekKey, currentWeekPages + pages)
        
        // 计算本周总页数（简化版，只计算最近7天）
        var weekTotal = 0
        // i = 0..6 covers today and the six days before it, a rolling seven-day window rather than
        // the calendar week. The calendar is reset to now on each pass, so every offset is counted
        // back from today.
        for (i in 0..6) {
            calendar.time = Date()
            calendar.add(Calendar.DAY_OF_YEAR, -i)
            val dateStr = dateFormat.format(calendar.time)
            val dayPages = prefs.getInt("day_$dateStr", 0)
            weekTotal += dayPages
        }
        
        editor.putInt(KEY_WEEK_PAGES, weekTotal)
    }
    
    /**
     * 更新本月页数
     */
    private fun updateMonthlyPages(
        prefs: SharedPreferences,
        editor: SharedPreferences.Editor,
        today: String,
        pages: Int
    ) {
        val calendar = Calendar.getInstance()
        // Calendar.MONTH is zero-based, so January gives month_<year>_0.
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)
        val monthKey = "month_${year}_${month}"
        
        val currentMonthPages = prefs.getInt(monthKey, 0)
        editor.putInt(monthKey, currentMonthPages + pages)
        
        // 计算本月总页数
        var monthTotal = 0
        // Takes the length of the current month, e.g. 28 or 29 for February, so every day_ entry
        // of this month is summed.
        val maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (day in 1..maxDays) {
            // set moves the calendar within the current month and year. Days after today normally
            // have no day_ entry and add 0.
            calendar.set(Calendar.DAY_OF_MONTH, day)
            val dateStr = dateFormat.format(calendar.time)
            val dayPages = prefs.getInt("day_$dateStr", 0)
            monthTotal += dayPages
        }
        
        editor.putInt(KEY_MONTH_PAGES, monthTotal)
    }
    
    /**
     * 清除所有数据
     */
    fun clearAllData(context: Context) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // clear also removes the day_, week_ and month_ entries and the timestamp, since all of
        // them live in this file.
        prefs.edit().clear().apply()
    }
}
