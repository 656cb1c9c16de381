package unnamed

import android.content.Context
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.first
import java.util.Locale

/**
 * Builds the comma-separated notification tag string from the alert settings,
 * the registered area and the area held by [LocationPreferences].
 * Tags are only added for the alert kinds that are switched on.
 */
class AlertTagger(
    context: Context,
    val weatherDataStore: WeatherDataStore,
    val locationPreferences: LocationPreferences,
    val areaRepository: AreaListRepository
) {
    val notificationSender: NotificationSender = NotificationSender(context)
    /**
     * Snapshot of the enabled channels, taken once at construction; nothing in this class updates
     * it afterwards.
     */
    val enabledChannels = MutableStateFlow(enabledChannelTypes())

    fun createAlertFlow(): FlowOperator {
        val flow = weatherDataStore.dataStore.data.conflate()
        return FlowOperator(enabledChannels, PointFlow(flow, weatherDataStore, 13), FlowArgs(3, null, 1), 1)
    }

    suspend fun collectAlertData(): RawMessage {
        // Takes only the current combined value and then stops collecting.
        return createAlertFlow().first()
    }

    suspend fun loadCityCode(): Area? {
        val area = areaRepository.getFirstArea()
        if (area != null) {
            weatherDataStore.loadDataVersion(area.id)
        }
        return area
    }

    suspend fun buildTags(): String {
        val alertData = collectAlertData()
        var city = areaRepository.findArea(alertData.areaId)
        if (city == null) {
            // With neither the alert's area nor any registered area there is nothing to tag, so
            // the result is an empty string.
            city = loadCityCode() ?: run {
                return ""
            }
        }
        val prefCode = city.jisCode
        // The first value of areaFlow must be an Area, or this cast throws.
        val stateTag = (locationPreferences.areaFlow.first() as Area).jisCode

        val parts = ArrayList<String>()

        // Weather segment
        val weather = alertData.weather
        if (weather.enabled) {
            if (weather.firstCode.length > 0)
                // A fixed locale keeps the tag text the same whatever the device locale is.
                parts.add(String.format(Locale.JAPAN, "weather2_%s_%s_%s", weather.firstCode, prefCode, weather.mode.value))
            if (weather.secondCode.length > 0)
                parts.add(String.format(Locale.JAPAN, "weather2_%s_%s_%s", weather.secondCode, prefCode, weather.mode.value))
        }

        // Rainfall segment
        val rain = alertData.rain
        if (rain.enabled) {
            // Falls back to the registered area's code when location use is off or the location
            // code is empty.
            val codeForRain = if (rain.useLocation && stateTag.length > 0) stateTag else prefCode
            parts.add(String.format(Locale.JAPAN, "rain1_%s_%s", codeForRain, rain.mode.value))
        }

        // Temperature difference segment
        val tempDiff = alertData.tempDiff
        if (tempDiff.enabled) {
            parts.add(String.format(Locale.JAPAN, "diff1_%s_%s_%s", tempDiff.code, prefCode, tempDiff.mode.value))
        }

        // Weather warning segment
        val warning = alertData.warning
        if (warning.enabled) {
            for (item in warning.items) {
                parts.add(String.format(Locale.JAPAN, "warn1_%s_%s_%s", prefCode, item.code, warning.mode.value))
            }
        }

        // Typhoon segment
        val typhoon = alertData.typhoon
        if (typhoon.enabled) {
            for (t in typhoon.items) {
                parts.add(String.format(Locale.JAPAN, "typhoon1_%s_%s", t.code, typhoon.mode.value))
            }
        }

        // Earthquake segment
        val earthquake = alertData.earthquake
        if (earthquake.enabled) {
            // Same fallback as rain, but only the prefix of the chosen code goes into the tag.
            val quakeCode = if (earthquake.useLocation && stateTag.length > 0) {
                CoreUtils.extractPrefix(stateTag)
            } else {
                CoreUtils.extractPrefix(prefCode)
            }
            parts.add(String.format(Locale.JAPAN, "emg1_%s_%s", quakeCode, earthquake.mode.value))
        }

        // Tsunami segment
        val tsunami = alertData.tsunami
        if (tsunami.enabled) {
            parts.add(String.format(Locale.JAPAN, "emg2_%s", CoreUtils.extractPrefix(prefCode)))
        }

        // Pollen segment
        val pollen = alertData.pollen
        if (pollen.enabled) {
            if (pollen.firstCode.length > 0)
                parts.add(String.format(Locale.JAPAN, "kafun1_%s_%s_%s", pollen.firstCode, prefCode, pollen.mode.value))
            if (pollen.secondCode.length > 0)
                parts.add(String.format(Locale.JAPAN, "kafun1_%s_%s_%s", pollen.secondCode, prefCode, pollen.mode.value))
        }

        // Heatstroke segment
        val heatstroke = alertData.heatstroke
        if (heatstroke.enabled) {
            // ALERT_ONLY drops just the detailed tag; heatsalert1 below is still added whenever
            // heatstroke is enabled.
            if (heatstroke.code.length > 0 && heatstroke.condition != HeatstrokeCondition.ALERT_ONLY) {
                parts.add(String.format(Locale.JAPAN, "heatstroke1_%s_%s_%s", heatstroke.code, prefCode, heatstroke.condition.value))
            }
            parts.add(String.format(Locale.JAPAN, "heatsalert1_%s", prefCode))
        }

        // Video news segment
        val videoNews = alertData.videoNews
        if (videoNews.enabled) {
            parts.add(String.format(Locale.JAPAN, "videonews1_%s_0", CoreUtils.extractPrefix(prefCode)))
        }

        // Notice segment
        val notice = alertData.notice
        if (notice.enabled) {
            parts.add(String.format(Locale.JAPAN, "info3_%s", prefCode))
            // Two tags are added, one for the full code and one for its prefix.
            parts.add(String.format(Locale.JAPAN, "info3_%s", CoreUtils.extractPrefix(prefCode)))
        }

        // Tags follow the segment order above. With weather on (firstCode "A", mode value "m"),
        // rain on with useLocation off (mode value "r") and prefCode "X", the result is
        // "weather2_A_X_m,rain1_X_r".
        return parts.joinToString(",")
    }

    fun enabledChannelTypes(): Set<NotificationChannelInfo> {
        // When notifications are off for the whole app, no channel is checked and the set is
        // empty.
        return if (!notificationSender.manager.areNotificationsEnabled()) {
            emptySet()
        } else {
            val result = ArrayList<NotificationChannelInfo>()
            for (item in ALERT_CHANNELS) {
                val channel = notificationSender.manager.getNotificationChannel(item.id)
                // A missing channel or one with importance 0 (IMPORTANCE_NONE) is left out.
                if (channel != null && channel.importance > 0) {
                    result.add(item)
                }
            }
            result.toSet()
        }
    }

    suspend fun refresh() {
        loadCityCode()
    }

    suspend fun saveEmergencyState(earthquakeSetting: WidgetState) {
        // Order here is useLocation, option, mode; the rain value below uses a different order.
        val value = MessageUtils.joinWithComma(
            listOf(earthquakeSetting.useLocation.toString(), earthquakeSetting.option.toString(), earthquakeSetting.mode.value)
        )
        weatherDataStore.loadAreaId(value)
    }

    suspend fun saveRainState(rainSetting: StyleState) {
        // Order here is mode, useLocation, option.
        val value = MessageUtils.joinWithComma(
            listOf(rainSetting.mode.value, rainSetting.useLocation.toString(), rainSetting.option.toString())
        )
        weatherDataStore.loadWarning(value)
    }

    companion object {
        val ALERT_CHANNELS = listOf(
            NotificationChannelInfo.FORECAST,
            NotificationChannelInfo.RAIN_CLOUD,
            NotificationChannelInfo.TEMP_DIFF,
            NotificationChannelInfo.WARNING,
            NotificationChannelInfo.TYPHOON,
            NotificationChannelInfo.EARTHQUAKE_TSUNAMI,
            NotificationChannelInfo.KAFUN,
            NotificationChannelInfo.HEATSTROKE,
            NotificationChannelInfo.VIDEO_NEWS,
            NotificationChannelInfo.NOTICE
        )
    }
}
