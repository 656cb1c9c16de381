package datetime

import android.text.format.DateFormat
import java.util.Calendar

/** The weekday of a time, as the widgets show it. */
object DateUtils {
    /** 0: Sunday ... 6: Saturday. */
    fun dayOfWeek(time: Long): Int = Calendar.getInstance().apply { timeInMillis = time }.get(Calendar.DAY_OF_WEEK) - 1

    /** The short weekday name in the device's language, e.g. 「水」. */
    fun weekdayText(time: Long): CharSequence = DateFormat.format("E", time)
}
