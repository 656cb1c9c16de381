package unnamed

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import domain.PushSubscriptionStateRepository
import javax.inject.Inject
import javax.inject.Singleton
import java.util.Locale
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.app.push.condition.HeatstrokeCondition
import jp.co.weltalin.android.weather.domain.service.UserSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import repository.CurrentAreaCacheRepository
import repository.MyAreaRepository

/**
 * The push settings: the push area, the current-location pushes and the OS channels that are on.
 * Builds the comma-separated notification tag string from the alert settings,
 * the registered area and the current location's area.
 * Tags are only added for the alert kinds that are switched on.
 */
@Singleton
class AlertTagger @Inject constructor(
    private val context: Context,
    val locationPreferences: CurrentAreaCacheRepository,
    val areaRepository: MyAreaRepository,
    private val pushDataStore: PushSubscriptionStateRepository,
) {
    val notificationSender: NotificationManagerCompat = NotificationManagerCompat.from(context)
    /**
     * Snapshot of the enabled channels, taken once at construction; StyleSyncController.syncAll
     * takes it again.
     */
    val enabledChannels = MutableStateFlow(enabledChannelTypes())

    /** The settings a message is shown with: the push area chosen in the settings, else the first area ("current" for the device location). */
    suspend fun collectAlertData(): RawMessage {
        val areaId = UserSettings.instance.getSelectedAreaId().ifEmpty { null } ?: loadCityCode()?.id ?: "current"
        return RawMessage(areaId)
    }

    suspend fun loadCityCode(): Area? {
        val area = areaRepository.getFirstOrNull()
        if (area != null && UserSettings.instance.getSelectedAreaId().isEmpty()) {
            UserSettings.instance.setSelectedAreaId(area.id)
        }
        return area
    }

    /** The current-location pushes as stored: rain cloud ([PushStatus.config]) and earthquake ([PushStatus.weather]). */
    suspend fun currentSettings(): PushStatus {
        val prefs = context.pushSettings.data.first()
        return PushStatus(LocationPush.parse(prefs[RAIN_CLOUD]), LocationPush.parse(prefs[EARTHQUAKE]))
    }

    /** The token the messaging service gave this device last. */
    suspend fun pushToken(): String = pushDataStore.observeSubscriptionState().first().registeredToken.orEmpty()

    fun enabledChannelTypes(): Set<NotificationChannelInfo> {
        // When notifications are off for the whole app, no channel is checked and the set is
        // empty.
        return if (!notificationSender.areNotificationsEnabled()) {
            emptySet()
        } else {
            val result = ArrayList<NotificationChannelInfo>()
            for (item in ALERT_CHANNELS) {
                val channel = notificationSender.getNotificationChannel(item.id)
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

    suspend fun saveEmergencyState(earthquakeSetting: LocationPush) {
        context.pushSettings.edit { it[EARTHQUAKE] = earthquakeSetting.joined() }
    }

    suspend fun saveRainState(rainSetting: LocationPush) {
        context.pushSettings.edit { it[RAIN_CLOUD] = rainSetting.joined() }
    }

    companion object {
        private val Context.pushSettings by preferencesDataStore(name = "push_settings")
        private val RAIN_CLOUD = stringPreferencesKey("RAIN_CLOUD_STRING")
        private val EARTHQUAKE = stringPreferencesKey("EARTHQUAKE_STRING")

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

        // The tag of each alert kind, as buildTags (AlertTags.kt) adds it; the push configurations'
        // topics are these. A fixed locale keeps the tag text the same whatever the device locale is.
        fun weatherTag(code: String, prefCode: String, mode: String): String =
            String.format(Locale.JAPAN, "weather2_%s_%s_%s", code, prefCode, mode)

        fun rainTag(code: String, mode: String): String = String.format(Locale.JAPAN, "rain1_%s_%s", code, mode)

        fun tempDiffTag(code: String, prefCode: String, mode: String): String =
            String.format(Locale.JAPAN, "diff1_%s_%s_%s", code, prefCode, mode)

        fun warningTag(prefCode: String, code: String, mode: String): String =
            String.format(Locale.JAPAN, "warn1_%s_%s_%s", prefCode, code, mode)

        fun typhoonTag(code: String, mode: String): String = String.format(Locale.JAPAN, "typhoon1_%s_%s", code, mode)

        fun pollenTag(code: String, prefCode: String, mode: String): String =
            String.format(Locale.JAPAN, "kafun1_%s_%s_%s", code, prefCode, mode)

        fun heatstrokeTags(code: String, prefCode: String, condition: HeatstrokeCondition): List<String> {
            val parts = ArrayList<String>()
            // ALERT_ONLY drops just the detailed tag; heatsalert1 below is still added whenever
            // heatstroke is enabled.
            if (code.length > 0 && condition != HeatstrokeCondition.ALERT_ONLY) {
                parts.add(String.format(Locale.JAPAN, "heatstroke1_%s_%s_%s", code, prefCode, condition.value))
            }
            parts.add(String.format(Locale.JAPAN, "heatsalert1_%s", prefCode))
            return parts
        }

        fun videoNewsTag(prefCode: String): String =
            String.format(Locale.JAPAN, "videonews1_%s_0", AppUtils.extractPrefix(prefCode))

        fun noticeTags(prefCode: String): List<String> = listOf(
            String.format(Locale.JAPAN, "info3_%s", prefCode),
            // Two tags are added, one for the full code and one for its prefix.
            String.format(Locale.JAPAN, "info3_%s", AppUtils.extractPrefix(prefCode)),
        )
    }
}

/** The current-location pushes: rain cloud ([config]) and earthquake ([weather]); push is [status] when either is on. */
class PushStatus(val config: LocationPush, val weather: LocationPush) {
    val status: Boolean get() = config.enabled || weather.enabled
}

/** One current-location push: on or off, whether the user set it, and whether it may be set for them. */
data class LocationPush(val enabled: Boolean, val userChanged: Boolean, val available: Boolean = true) {
    fun joined(): String = listOf(enabled, userChanged).joinToString(",")

    companion object {
        fun parse(value: String?): LocationPush {
            val parts = value.orEmpty().split(',')
            return LocationPush(parts.getOrNull(0) == "true", parts.getOrNull(1) == "true")
        }
    }
}
