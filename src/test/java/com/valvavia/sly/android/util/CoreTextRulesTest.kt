package com.valvavia.sly.android.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class CoreTextRulesTest {
    @Test
    fun rejectsNamesAndKeywordsWithFileNameCharacters() {
        assertTrue(CommonUtil2.hasIllegalFileChars("a/b"))
        assertTrue(CommonUtil2.containsSpecialChars("room;1"))
        assertFalse(CommonUtil2.containsIllegalChars("房间 01"))
        assertFalse(CommonUtil2.hasSpecialChar(null))
    }

    @Test
    fun readsAndWritesBackendDateTimesAndFormatsDurations() {
        val ms = CommonUtil2.parseDateTime("2024-03-01 10:00:05")
        assertEquals("2024-03-01 10:00:05", CommonUtil2.formatTimestamp(ms))
        assertEquals(0L, CommonUtil2.parseDateTime("not a date"))
        assertEquals(CommonUtil2.parseDateTime("2024-03-01 00:00:00"), CommonUtil2.parseDate("2024-03-01"))
        assertEquals("01:01:05", CommonUtil2.formatDuration(3_665_000L))
    }

    @Test
    fun countsCalendarDaysNotElapsedHours() {
        val late = Calendar.getInstance().apply { set(2024, 0, 1, 23, 50, 0) }.timeInMillis
        val early = Calendar.getInstance().apply { set(2024, 0, 2, 0, 10, 0) }.timeInMillis
        assertFalse(DateUtil.isSameDay(late, early))
        assertTrue(DateUtil.isSameDay(early, early + 60_000L))
        assertTrue(DateUtil.isAtLeastDaysApart(late, early, 1))
        assertFalse(DateUtil.isAtLeastDaysApart(early, early + 60_000L, 1))
        assertTrue(DateUtil.isAtLeastDaysApart(0L, early, 3))
    }

    @Test
    fun readsNumbersReplacesTheLastMatchAndTrimsBlankEnds() {
        assertEquals(42L, StringUtil.toLong(" 42 ", 0))
        assertEquals(0L, StringUtil.toLong("x", 0))
        assertEquals("<p>a</p><p>b", StringUtil.replaceLast("<p>a</p><p>b</p>", "</p>", ""))
        assertEquals("a\nb", StringUtil.trimLines("\n\na\nb\n\n").toString())
    }
}
