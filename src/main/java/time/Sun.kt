package time

import java.util.Calendar

/** Day and night by the time of day. */
object Sun {
    /** Whether [time] falls between [sunrise] and [sunset], both given as milliseconds after local midnight. */
    fun isDaytime(time: Long, sunrise: Long, sunset: Long): Boolean {
        val calendar = Calendar.getInstance().apply { timeInMillis = time }
        val ofDay = time - calendar.apply {
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        return ofDay in sunrise until sunset
    }
}
