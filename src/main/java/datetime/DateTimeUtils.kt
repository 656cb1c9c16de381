package datetime

import java.util.TimeZone

/** Date and time helpers of the app. */
object DateTimeUtils {
    /** The time zone the app shows times in: the device's. */
    @JvmStatic
    fun timeZone(): TimeZone = TimeZone.getDefault()

    /** Now, in whole seconds since the epoch. */
    @JvmStatic
    fun currentEpochSeconds(): Long = System.currentTimeMillis() / 1000

    /** The short weekday name of [time], as the radar sheets show it. */
    @JvmStatic
    fun dayOfWeek(time: Long): CharSequence = DateUtils.weekdayText(time)

    /** The hour of the day (0 to 23) of [time], in the time zone the app shows times in. */
    @JvmStatic
    fun hourOf(time: Long): Int = java.util.Calendar.getInstance(timeZone()).apply { timeInMillis = time }.get(java.util.Calendar.HOUR_OF_DAY)

    /** The start (00:00) of the day of [time], in the time zone the app shows times in. */
    @JvmStatic
    fun startOfDay(time: Long): Long = java.util.Calendar.getInstance(timeZone()).apply {
        timeInMillis = time
        set(java.util.Calendar.HOUR_OF_DAY, 0)
        set(java.util.Calendar.MINUTE, 0)
        set(java.util.Calendar.SECOND, 0)
        set(java.util.Calendar.MILLISECOND, 0)
    }.timeInMillis
}
