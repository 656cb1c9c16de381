package jp.co.weltalin.android.haas.core.data

import android.content.SharedPreferences
import java.util.Calendar
import jp.co.weltalin.android.haas.core.util.OBJECT_MAPPER
import jp.co.weltalin.android.haas.core.util.SystemWrapper
import com.squareup.moshi.Types
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base of the SDK's preference stores: each property is a delegate that reads and writes one key of [preference].
 */
abstract class BasePreferences {

    abstract val preference: SharedPreferences

    class IntPrefs(private val prefs: SharedPreferences, private val key: String, private val default: Int) :
        ReadWriteProperty<Any, Int> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Int = prefs.getInt(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) = prefs.edit().putInt(key, value).apply()
    }

    class LongPrefs(private val prefs: SharedPreferences, private val key: String, private val default: Long) :
        ReadWriteProperty<Any, Long> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Long = prefs.getLong(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: Long) = prefs.edit().putLong(key, value).apply()
    }

    class StringPrefs(private val prefs: SharedPreferences, private val key: String, private val default: String?) :
        ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? = prefs.getString(key, default)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) = prefs.edit().putString(key, value).apply()
    }

    /** A string that reads as [default] once [timeout] ms have passed since it was written. */
    class TimedStringPrefs(
        private val prefs: SharedPreferences,
        private val key: String,
        private val default: String?,
        private val timeout: Long,
    ) : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? {
            val savedAt = prefs.getLong("${key}_saved_time", 0L)
            if (SystemWrapper.currentTimeMillis() - savedAt > timeout) return default
            return prefs.getString(key, default)
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) = prefs.edit()
            .putString(key, value).putLong("${key}_saved_time", SystemWrapper.currentTimeMillis()).apply()
    }

    /** A string map kept as one JSON object. */
    class StringMapPrefs(
        private val prefs: SharedPreferences,
        private val key: String,
        private val default: Map<String, String>,
    ) : ReadWriteProperty<Any, Map<String, String>> {
        private val adapter = OBJECT_MAPPER.adapter<Map<String, String>>(
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
        )

        override fun getValue(thisRef: Any, property: KProperty<*>): Map<String, String> =
            prefs.getString(key, null)?.let { runCatching { adapter.fromJson(it) }.getOrNull() } ?: default

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Map<String, String>) =
            prefs.edit().putString(key, adapter.toJson(value)).apply()
    }

    /** A counter that starts again from 0 in each period; [periodStart] gives the start of the period of a time. */
    abstract class PeriodCounterPrefs(private val prefs: SharedPreferences, private val key: String) :
        ReadWriteProperty<Any, Int> {
        abstract fun periodStart(now: Long): Long

        override fun getValue(thisRef: Any, property: KProperty<*>): Int {
            val start = periodStart(SystemWrapper.currentTimeMillis())
            return if (prefs.getLong("${key}_period", -1L) == start) prefs.getInt(key, 0) else 0
        }

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) = prefs.edit()
            .putInt(key, value).putLong("${key}_period", periodStart(SystemWrapper.currentTimeMillis())).apply()

        protected fun truncate(now: Long, vararg fields: Int): Long =
            Calendar.getInstance().apply {
                timeInMillis = now
                fields.forEach { set(it, 0) }
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
    }

    /** Counts per hour. */
    class HourlyCounterPrefs(prefs: SharedPreferences, key: String) : PeriodCounterPrefs(prefs, key) {
        override fun periodStart(now: Long): Long = truncate(now, Calendar.MINUTE)
    }

    /** Counts per day; the day begins at [resetHour] o'clock. */
    class DailyCounterPrefs(prefs: SharedPreferences, key: String, private val resetHour: Int) :
        PeriodCounterPrefs(prefs, key) {
        override fun periodStart(now: Long): Long {
            val shifted = now - resetHour * 3_600_000L
            return truncate(shifted, Calendar.MINUTE, Calendar.HOUR_OF_DAY) + resetHour * 3_600_000L
        }
    }
}
