package jp.co.weltalin.android.weather.app.push.configuration

import androidx.annotation.StringRes
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.app.push.condition.HeatstrokeCondition
import jp.co.weltalin.android.weather.app.push.condition.KafunCondition
import jp.co.weltalin.android.weather.app.push.condition.TemperatureCondition
import jp.co.weltalin.android.weather.app.push.condition.TimeCondition
import jp.co.weltalin.android.weather.app.push.condition.TyphoonCondition
import jp.co.weltalin.android.weather.app.push.condition.WarningCondition
import jp.co.weltalin.android.weather.app.push.condition.WeatherCondition
import jp.co.weltalin.android.weather.domain.service.UserSettings
import jp.co.weltalin.android.weather.type1.R
import unnamed.AlertTagger

/**
 * The settings of one push kind ([key], its notification channel): its conditions as [values]
 * (kept joined by [PushConfigurations.joinValues]), and the subscription topics they give for the
 * push area and the current location's area. [isEnabled] is whether the kind's channel is on.
 */
sealed class PushConfiguration(
    val key: NotificationChannelInfo,
    @StringRes val title: Int,
    @StringRes val description: Int,
) {
    var isEnabled = false

    abstract val values: List<String>

    abstract fun createTopics(pushAreaId: String, currentAreaId: String): List<String>

    /** Keeps [values] in the settings, under [key]. */
    fun save() = UserSettings.instance.setPushSetting(key, PushConfigurations.joinValues(this))
}

data class WeatherConfiguration(val start: String, val end: String, val condition: WeatherCondition) :
    PushConfiguration(NotificationChannelInfo.FORECAST, R.string.push_kind_weather, R.string.push_kind_weather_description) {
    override val values get() = listOf(start, end, condition.value)
    override fun createTopics(pushAreaId: String, currentAreaId: String) =
        listOf(start, end).filter { it.isNotEmpty() }.map { AlertTagger.weatherTag(it, pushAreaId, condition.value) }

    companion object {
        val defaultCondition = WeatherCondition.ALL
    }
}

/** Rain clouds coming near the push area, and near the current location when [notify] is on. */
data class TimeAndFlagConfiguration(val condition: TimeCondition, var notify: Boolean) :
    PushConfiguration(NotificationChannelInfo.RAIN_CLOUD, R.string.push_kind_rain_cloud, R.string.push_kind_rain_cloud_description) {
    override val values get() = listOf(condition.value, notify.toString())
    override fun createTopics(pushAreaId: String, currentAreaId: String) =
        listOf(pushAreaId, currentAreaId.takeIf { notify }.orEmpty()).filter { it.isNotEmpty() }.distinct()
            .map { AlertTagger.rainTag(it, condition.value) }

    companion object {
        val defaultCondition = TimeCondition.ALL
    }
}

data class TemperatureConfiguration(val end: String, val condition: TemperatureCondition) :
    PushConfiguration(NotificationChannelInfo.TEMP_DIFF, R.string.push_kind_temperature, R.string.push_kind_temperature_description) {
    override val values get() = listOf(end, condition.value)
    override fun createTopics(pushAreaId: String, currentAreaId: String) = listOf(AlertTagger.tempDiffTag(end, pushAreaId, condition.value))

    companion object {
        val defaultCondition = TemperatureCondition.DIFF_5
    }
}

data class WarningConfiguration(val condition: TimeCondition, val warningConditions: Set<WarningCondition>) :
    PushConfiguration(NotificationChannelInfo.WARNING, R.string.push_kind_warning, R.string.push_kind_warning_description) {
    override val values get() = listOf(condition.value) + warningConditions.map { it.value }
    override fun createTopics(pushAreaId: String, currentAreaId: String) =
        warningConditions.map { AlertTagger.warningTag(pushAreaId, it.value, condition.value) }

    companion object {
        val defaultCondition = TimeCondition.ALL
        val defaultConditions = WarningCondition.entries.toSet()
    }
}

data class TyphoonConfiguration(val condition: TimeCondition, val typhoonConditions: Set<TyphoonCondition>) :
    PushConfiguration(NotificationChannelInfo.TYPHOON, R.string.push_kind_typhoon, R.string.push_kind_typhoon_description) {
    override val values get() = listOf(condition.value) + typhoonConditions.map { it.value }
    override fun createTopics(pushAreaId: String, currentAreaId: String) =
        typhoonConditions.map { AlertTagger.typhoonTag(it.value, condition.value) }

    companion object {
        val defaultCondition = TimeCondition.ALL
        val defaultConditions = setOf(TyphoonCondition.BORN, TyphoonCondition.APPROACHING)
    }
}

/** The heavy-rain risk of the push area, in the hours of [condition]. */
data class TimeConfiguration(val condition: TimeCondition) :
    PushConfiguration(NotificationChannelInfo.HEAVY_RAIN_RISK, R.string.push_kind_heavy_rain_risk, R.string.push_kind_heavy_rain_risk_description) {
    override val values get() = listOf(condition.value)
    override fun createTopics(pushAreaId: String, currentAreaId: String) = listOf("rainrisk1_${pushAreaId}_${condition.value}")

    companion object {
        val defaultCondition = TimeCondition.ALL
    }
}

data class KafunConfiguration(val start: String, val end: String, val condition: KafunCondition) :
    PushConfiguration(NotificationChannelInfo.KAFUN, R.string.push_kind_kafun, R.string.push_kind_kafun_description) {
    override val values get() = listOf(start, end, condition.value)
    override fun createTopics(pushAreaId: String, currentAreaId: String) =
        listOf(start, end).filter { it.isNotEmpty() }.map { AlertTagger.pollenTag(it, pushAreaId, condition.value) }

    companion object {
        val defaultCondition = KafunCondition.HIGH
    }
}

data class HeatstrokeConfiguration(val start: String, val condition: HeatstrokeCondition) :
    PushConfiguration(NotificationChannelInfo.HEATSTROKE, R.string.push_kind_heatstroke, R.string.push_kind_heatstroke_description) {
    override val values get() = listOf(start, condition.value)
    override fun createTopics(pushAreaId: String, currentAreaId: String) = AlertTagger.heatstrokeTags(start, pushAreaId, condition)

    companion object {
        val defaultCondition = HeatstrokeCondition.SEVERE
    }
}

/** The video news: nothing to choose. */
class ReservedConfiguration :
    PushConfiguration(NotificationChannelInfo.VIDEO_NEWS, R.string.push_kind_video_news, R.string.push_kind_video_news_description) {
    override val values get() = emptyList<String>()
    override fun createTopics(pushAreaId: String, currentAreaId: String) = listOf(AlertTagger.videoNewsTag(pushAreaId))
}

/** The notices for the push area and its prefecture: nothing to choose. */
class ForecastConfiguration :
    PushConfiguration(NotificationChannelInfo.NOTICE, R.string.push_kind_notice, R.string.push_kind_notice_description) {
    override val values get() = emptyList<String>()
    override fun createTopics(pushAreaId: String, currentAreaId: String) =
        AlertTagger.noticeTags(pushAreaId)
}

/** The times of the settings, as HHmm; empty is "none", anything else unreadable (null). */
object ConditionTimes {
    private val time = Regex("([01][0-9]|2[0-3])[0-5][0-9]")

    fun parseStart(value: String): String? = parse(value)

    fun parseEnd(value: String): String? = parse(value)

    private fun parse(value: String): String? = if (value.isEmpty()) "" else value.takeIf { time.matches(it) }
}

/** Each kind's kept conditions (empty when none is kept yet). */
internal val UserSettings.weatherSetting get() = getPushSetting(NotificationChannelInfo.FORECAST)
internal val UserSettings.timeAndFlagSetting get() = getPushSetting(NotificationChannelInfo.RAIN_CLOUD)
internal val UserSettings.temperatureSetting get() = getPushSetting(NotificationChannelInfo.TEMP_DIFF)
internal val UserSettings.warningSetting get() = getPushSetting(NotificationChannelInfo.WARNING)
internal val UserSettings.typhoonSetting get() = getPushSetting(NotificationChannelInfo.TYPHOON)
internal val UserSettings.timeSetting get() = getPushSetting(NotificationChannelInfo.HEAVY_RAIN_RISK)
internal val UserSettings.kafunSetting get() = getPushSetting(NotificationChannelInfo.KAFUN)
internal val UserSettings.heatstrokeSetting get() = getPushSetting(NotificationChannelInfo.HEATSTROKE)
internal val UserSettings.reservedSetting get() = getPushSetting(NotificationChannelInfo.VIDEO_NEWS)
internal val UserSettings.forecastSetting get() = getPushSetting(NotificationChannelInfo.NOTICE)
