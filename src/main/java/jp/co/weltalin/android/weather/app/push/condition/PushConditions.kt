package jp.co.weltalin.android.weather.app.push.condition

import androidx.annotation.StringRes
import jp.co.weltalin.android.weather.type1.R

/**
 * The conditions a push kind is sent on. [value] is what the settings keep and what the
 * subscription topics carry; [title] is the label the settings show.
 */
interface PushCondition {
    val value: String
    @get:StringRes val title: Int
}

/** Which forecasts the weather push sends. */
enum class WeatherCondition(override val value: String, override val title: Int) : PushCondition {
    ALL("0", R.string.push_condition_weather_all),
    RAIN_OR_SNOW("1", R.string.push_condition_weather_rain_or_snow),
}

/** The hours a push may come in. */
enum class TimeCondition(override val value: String, override val title: Int) : PushCondition {
    ALL("0", R.string.push_condition_time_all),
    EXCEPT_NIGHT("1", R.string.push_condition_time_except_night);

    companion object {
        fun fromValue(value: String): TimeCondition? = entries.firstOrNull { it.value == value }
    }
}

/** The smallest difference from the day before that the temperature push sends. */
enum class TemperatureCondition(override val value: String, override val title: Int) : PushCondition {
    DIFF_3("3", R.string.push_condition_temperature_3),
    DIFF_5("5", R.string.push_condition_temperature_5),
    DIFF_7("7", R.string.push_condition_temperature_7),
    DIFF_9("9", R.string.push_condition_temperature_9),
}

/** A warning's announcement or its lifting. */
enum class WarningCondition(override val value: String, override val title: Int) : PushCondition {
    ANNOUNCED("1", R.string.push_condition_warning_announced),
    LIFTED("0", R.string.push_condition_warning_lifted),
}

/** A typhoon's birth, approach or end. */
enum class TyphoonCondition(override val value: String, override val title: Int) : PushCondition {
    BORN("1", R.string.push_condition_typhoon_born),
    APPROACHING("2", R.string.push_condition_typhoon_approaching),
    ENDED("3", R.string.push_condition_typhoon_ended),
}

/** The smallest pollen level the pollen push sends. */
enum class KafunCondition(override val value: String, override val title: Int) : PushCondition {
    SLIGHTLY_HIGH("2", R.string.push_condition_kafun_2),
    HIGH("3", R.string.push_condition_kafun_3),
    VERY_HIGH("4", R.string.push_condition_kafun_4),
}

/** The smallest heatstroke risk the heatstroke push sends. */
enum class HeatstrokeCondition(override val value: String, override val title: Int) : PushCondition {
    CAUTION("2", R.string.push_condition_heatstroke_2),
    SEVERE("3", R.string.push_condition_heatstroke_3),
    DANGER("4", R.string.push_condition_heatstroke_4),
    /** The heatstroke alert only (AlertTagger.heatstrokeTags sends no level topic). */
    ALERT_ONLY("0", R.string.push_condition_heatstroke_alert_only),
}
