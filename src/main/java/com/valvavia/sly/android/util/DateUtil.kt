package com.valvavia.sly.android.util

import java.util.Calendar

/**
 * Calendar-day rules for popups shown at most once a day or once every few days.
 */
object DateUtil {

    /** Whether two times (ms) fall on the same local calendar day. */
    fun isSameDay(first: Long, second: Long): Boolean = dayNumber(first) == dayNumber(second)

    /**
     * Whether [now] is at least [days] calendar days after [last] (ms); a time never recorded (0)
     * always is.
     */
    fun isAtLeastDaysApart(last: Long, now: Long, days: Int): Boolean =
        last <= 0L || dayNumber(now) - dayNumber(last) >= days

    /** Days since the epoch, counted in local calendar days. */
    private fun dayNumber(millis: Long): Long {
        val calendar = Calendar.getInstance().apply { timeInMillis = millis }
        val offset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
        return Math.floorDiv(millis + offset, 24L * 60 * 60 * 1000)
    }

    /** An edit time as [AppUtil.formatRelativeDateTime]. */
    fun formatSmartTime(time: Any?): String = AppUtil.formatRelativeDateTime(time)

    /** A time as [AppUtil.formatTime]. */
    fun formatTime(time: Any?): String = AppUtil.formatTime(time)
}
