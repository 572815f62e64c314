/*
 * Tests ReadingProgressManager's counts for today, the week, the month, the total and the streak,
 * and its encouragement texts. The counts are tested through its public calls, while the reading
 * date is moved back by writing last_read_date straight into its preferences, to fake days
 * passing. clearAllData must restore the default progress bean.
 */
package com.albevex.leke.homepage

import android.content.Context
import com.albevex.leke.homepage.bean.ReadingProgressBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ReadingProgressManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("reading_progress_manager", Context.MODE_PRIVATE)

    /** Moves the stored reading date [days] back, as if that many days had passed. */
    private fun passDays(days: Int) {
        val calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -days) }
        prefs.edit().putString("last_read_date", SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)).commit()
    }

    @Test
    fun recordsTodayTotalStreakWeekAndMonth() {
        // Two reads of 3 and 4 pages give 7 for today, the week, the month and the total, with a
        // 1-day streak; the book details given in the first call survive the second call, which
        // gives none.
        ReadingProgressManager.recordReading(context, 3, "s1", "星河守望者", 3, 9)
        ReadingProgressManager.recordReading(context, 4)
        var stats = ReadingProgressManager.getReadingStats(context)
        assertEquals(listOf(7, 7, 7, 7, 1), listOf(stats.todayPages, stats.weekPages, stats.monthPages, stats.totalPages, stats.streakDays))
        val progress = ReadingProgressManager.getReadingProgress(context)
        assertEquals(listOf("s1", "星河守望者", "3", "9"), listOf(progress.currentBookId, progress.currentBookName, "${progress.currentPage}", "${progress.totalBookPages}"))

        passDays(1)
        // A stored date from yesterday means today's count reads as 0 before any new reading.
        assertEquals("a new day starts at 0", 0, ReadingProgressManager.getReadingProgress(context).todayPages)
        ReadingProgressManager.recordReading(context, 2)
        stats = ReadingProgressManager.getReadingStats(context)
        // Reading 2 pages the next day gives 2 today and 9 in total, and the streak becomes 2
        // because the previous day had reading.
        assertEquals(listOf(2, 9, 2), listOf(stats.todayPages, stats.totalPages, stats.streakDays))
        assertEquals("today's pages overwrite what the moved date left", 2, stats.weekPages)

        // Moving the date 3 days back leaves days without reading between it and today.
        passDays(3)
        ReadingProgressManager.recordReading(context, 1)
        assertEquals("a gap restarts the streak", 1, ReadingProgressManager.getReadingStats(context).streakDays)

        ReadingProgressManager.clearAllData(context)
        assertEquals(ReadingProgressBean(), ReadingProgressManager.getReadingProgress(context))
    }

    @Test
    fun encouragementFollowsTodaysPagesThenReadingDays() {
        // todayPages decides the text whenever it is above 0, and readingDays matters only at 0
        // pages; for example, 1 page with 9 days still gives the start-reading text.
        fun text(today: Int, days: Int = 0) = ReadingProgressManager.getEncouragementText(ReadingProgressBean(todayPages = today, readingDays = days))
        assertEquals("阅读达人！今天已经读了50页！", text(50))
        assertEquals("太棒了！继续保持这个节奏！", text(30))
        assertEquals("很好！你正在养成阅读习惯！", text(20))
        assertEquals("不错！每天进步一点点！", text(10))
        assertEquals("开始阅读了，加油！", text(1, 9))
        // With no pages today, 7 days and 3 days give their own texts, and 2 days falls back to
        // the invitation to start.
        assertEquals("连续阅读7天了，真厉害！", text(0, 7))
        assertEquals("连续阅读3天，继续保持！", text(0, 3))
        assertEquals("开始你的阅读之旅吧！", text(0, 2))
    }
}
