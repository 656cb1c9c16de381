package jp.co.weltalin.android.weather.core.common.util

import java.util.Calendar

object TimeUtils {
    fun now(): Long = System.currentTimeMillis()

    /** Midnight (local time) of the day that [time] falls in. */
    fun truncateToDay(time: Long): Long = Calendar.getInstance().apply {
        timeInMillis = time
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** Whether [time] lies in [start, end). */
    fun isWithin(time: Long, start: Long, end: Long): Boolean = time in start until end
}
