/*
 * Builds the comma-separated topic string for push subscriptions from stored per-kind settings
 * strings, the OS notification channel state and the selected push area. Each get*Configuration
 * method splits one settings string on commas, parses its fields with fallbacks to defaults, then
 * sets isEnabled by checking its key against enabledChannels. enabledChannels is shared state that
 * only refreshEnabledChannels replaces; createTopicId refreshes it first, but getters called on
 * their own see the last refresh, or an empty set before any. The push area is looked up by the
 * saved ID, and when it is missing a new one is selected and its ID saved.
 */
package jp.co.weltalin.android.weather.app.push.configuration

import account.NotificationPermissionSource
import android.annotation.SuppressLint
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import unnamed.Area
import channel.NotificationChannelSupport
import jp.co.weltalin.android.weather.app.NotificationStatusFactory
import jp.co.weltalin.android.weather.app.notification.NotificationChannelInfo
import jp.co.weltalin.android.weather.app.push.PushSubscription
import jp.co.weltalin.android.weather.app.push.condition.HeatstrokeCondition
import jp.co.weltalin.android.weather.app.push.condition.KafunCondition
import jp.co.weltalin.android.weather.app.push.condition.TemperatureCondition
import jp.co.weltalin.android.weather.app.push.condition.TimeCondition
import jp.co.weltalin.android.weather.app.push.condition.TyphoonCondition
import jp.co.weltalin.android.weather.app.push.condition.WarningCondition
import jp.co.weltalin.android.weather.app.push.condition.WeatherCondition
import jp.co.weltalin.android.weather.domain.service.UserSettings
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import provider.PushStatusFactory
import pusharea.PushAreaSource
import pushstatus.PushStatusSource
import settings.AlertSettingsFactory
import settings.SettingsServiceFactory

/**
 * プッシュ通知の設定項目を管理する。
 */
@SuppressLint("StaticFieldLeak")
object PushConfigurations {

    /**
     * Must be assigned before createTopicId, refreshEnabledChannels or getTimeAndFlagConfiguration
     * runs, because reading an unassigned lateinit property throws.
     */
    @Suppress("LateinitUsage")
    lateinit var context: Context

    /**
     * Source of every stored settings string and of the selected push area ID read and written
     * below.
     */
    private val service: UserSettings by lazy(SettingsServiceFactory)
    /**
     * Only channels flagged isPush are ever checked, so enabledChannels can hold nothing else.
     */
    private val pushChannels = NotificationChannelInfo.entries.filter { it.isPush }

    /**
     * OSで有効になっているチャンネル一覧
     */
    private var enabledChannels = setOf<NotificationChannelInfo>()

    /**
     * Each dependency is built by its factory on first access and then reused for the object's
     * lifetime.
     */
    private val alertSettings by lazy(AlertSettingsFactory)
    private val notificationStatus by lazy(NotificationStatusFactory)
    private val pushStatusSource by lazy(PushStatusFactory)
    private val pushAreaRepository by lazy(PushAreaRepositoryFactory)

    /**
     * 通知用の地点を取得する。
     *
     * 保存された地点が見つからない場合は、通知用地点を再選択する。
     *
     * @return 地点情報。
     */
    suspend fun getPushAreaOrReselect(): Area? {
        // A null result, whether from an unknown saved ID or no stored area, triggers reselection,
        // which also saves the newly chosen area's ID.
        val savedPushArea = pushAreaRepository.getArea(pushAreaId = service.getSelectedAreaId())
        return savedPushArea ?: reselectPushArea()
    }

    /**
     * Runs on the IO dispatcher and returns an empty string when no push area can be found or
     * reselected; otherwise it returns the topics of every enabled configuration, joined by
     * commas.
     */
    suspend fun createTopicId(): String {
        return withContext(Dispatchers.IO) {
            // The kinds whose channels are on now, read from the OS.
            refreshEnabledChannels()
            val pushArea = getPushAreaOrReselect()
            // The area code, not its id, is what each configuration receives for building topics.
            val pushAreaId = pushArea?.code ?: return@withContext ""

            // Without location permission the current area is passed to createTopics as an empty
            // string rather than being looked up.
            val currentAreaId = if (Locations.hasPermission(context)) {
                // Takes only the first value the flow emits, suspending until one arrives.
                pushStatusSource.getCurrentAreaCode().first().code
            } else {
                ""
            }

            // The list order fixes the order of topics in the result; each getter also applies the
            // channel state refreshed just above.
            val configuration = listOf(
                getWeatherConfiguration(),
                getTimeAndFlagConfiguration(),
                getTemperatureConfiguration(),
                getWarningConfiguration(),
                getTyphoonConfiguration(),
                getTimeConfiguration(),
                getKafunConfiguration(),
                getHeatstrokeConfiguration(),
                getReservedConfiguration(),
                getForecastConfiguration(),
            )

            val areaTopic = mutableListOf<String>()

            // Configurations whose channel is off contribute nothing; for example, with only the
            // weather and typhoon channels on, the result is the weather topics followed by the
            // typhoon topics.
            configuration.forEach {
                if (it.isEnabled) {
                    areaTopic.addAll(it.createTopics(pushAreaId, currentAreaId))
                }
            }

            // With no enabled configuration the list is empty and the result is an empty string.
            areaTopic.joinToString(",")
        }
    }

    /**
     * 通知用地点のIDを取得する。
     *
     * @return 通知用地点のID
     */
    fun getPushAreaId(): String = service.getSelectedAreaId()

    /**
     * 天気通知設定を取得する。
     */
    fun getWeatherConfiguration(): WeatherConfiguration {
        // Expects "start,end,condition"; any other field count falls back to 0800–2000 and the
        // default condition.
        val values = splitSettings(service.weatherSetting)
        val configuration = when (values.size) {
            3 -> {
                // A null parse falls back to the default time, while an empty result stays empty
                // and is handled below.
                val start = ConditionTimes.parseStart(values[0]) ?: "0800"
                val end = ConditionTimes.parseEnd(values[1]) ?: "2000"
                val condition = WeatherCondition.entries.firstOrNull { it.value == values[2] } ?: WeatherConfiguration.defaultCondition

                // Only when both times are empty is the default window restored; if just one is
                // empty the pair is kept as parsed.
                val (start2, end2) = if (start.isEmpty() && end.isEmpty()) {
                    "0800" to "2000"
                } else {
                    start to end
                }

                WeatherConfiguration(start2, end2, condition)
            }
            else -> WeatherConfiguration(
                "0800",
                "2000",
                WeatherConfiguration.defaultCondition
            )
        }

        // The result depends on the channel state at the time of the call, not on anything stored
        // in the settings string.
        applyEnabled(configuration)

        return configuration
    }

    /**
     * 熱中症通知設定を取得する。
     */
    fun getHeatstrokeConfiguration(): HeatstrokeConfiguration {
        // Expects "start,condition"; a start that parses to null or to an empty string both become
        // 0730.
        val values = splitSettings(service.heatstrokeSetting)
        val configuration = when (values.size) {
            2 -> {
                val start = ConditionTimes.parseStart(values[0]) ?: "0730"
                val condition = HeatstrokeCondition.entries.firstOrNull { it.value == values[1] } ?: HeatstrokeConfiguration.defaultCondition

                HeatstrokeConfiguration(
                    if (start.isEmpty()) "0730" else start,
                    condition
                )
            }
            else -> HeatstrokeConfiguration(
                "0730",
                HeatstrokeConfiguration.defaultCondition
            )
        }

        applyEnabled(configuration)

        return configuration
    }

    /**
     * 時刻条件のみの通知設定を取得する。
     */
    fun getTimeConfiguration(): TimeConfiguration {
        // Expects a single field; an empty settings string splits into one empty field, which is
        // still passed to TimeCondition.fromValue.
        val values = splitSettings(service.timeSetting)
        val configuration = when (values.size) {
            1 -> {
                val condition = TimeCondition.fromValue(values[0]) ?: TimeConfiguration.defaultCondition
                TimeConfiguration(condition)
            }
            else -> TimeConfiguration(TimeConfiguration.defaultCondition)
        }

        applyEnabled(configuration)

        return configuration
    }

    /**
     * 花粉通知設定を取得する。
     */
    fun getKafunConfiguration(): KafunConfiguration {
        // Same layout and rules as the weather setting, with a default window of 0730–1930.
        val values = splitSettings(service.kafunSetting)
        val configuration = when (values.size) {
            3 -> {
                val start = ConditionTimes.parseStart(values[0]) ?: "0730"
                val end = ConditionTimes.parseEnd(values[1]) ?: "1930"
                val condition = KafunCondition.entries.firstOrNull { it.value == values[2] } ?: KafunConfiguration.defaultCondition

                val (start2, end2) = if (start.isEmpty() && end.isEmpty()) {
                    "0730" to "1930"
                } else {
                    start to end
                }

                KafunConfiguration(start2, end2, condition)
            }
            else -> KafunConfiguration(
                "0730",
                "1930",
                KafunConfiguration.defaultCondition
            )
        }

        applyEnabled(configuration)

        return configuration
    }

    /**
     * 予報通知設定を取得する。
     */
    fun getForecastConfiguration(): ForecastConfiguration {
        @Suppress("UnusedPrivateMember")
        val values = splitSettings(service.forecastSetting)

        val configuration = ForecastConfiguration()

        applyEnabled(configuration)

        return configuration
    }

    /**
     * 時刻条件と通知フラグの通知設定を取得する。
     */
    fun getTimeAndFlagConfiguration(): TimeAndFlagConfiguration {
        // Expects "condition,flag"; the flag must be exactly "true" or "false", so a value such as
        // "TRUE" or an empty field yields true.
        val values = splitSettings(service.timeAndFlagSetting)
        val configuration = when (values.size) {
            2 -> {
                val condition = TimeCondition.fromValue(values[0]) ?: TimeAndFlagConfiguration.defaultCondition
                val enabled = values[1].toBooleanStrictOrNull() ?: true

                TimeAndFlagConfiguration(condition, enabled)
            }
            else -> TimeAndFlagConfiguration(TimeAndFlagConfiguration.defaultCondition, true)
        }

        applyEnabled(configuration)

        // ログインしていない、または位置情報の権限がない場合は通知しない。
        if (configuration.isEnabled && configuration.notify) {
            // The check runs only after applyEnabled and only when notify is set, so a turned-off
            // channel skips the login lookup; the override changes this instance and not the
            // stored setting.
            var isDeny = !notificationStatus.isLoggedIn() ||
                !Locations.hasPermission(context)
            if (isDeny) {
                configuration.notify = false
            }
        }

        return configuration
    }

    /**
     * 気温通知設定を取得する。
     */
    fun getTemperatureConfiguration(): TemperatureConfiguration {
        // Expects "end,condition"; an end that parses to null or to an empty string both become
        // 2100.
        val values = splitSettings(service.temperatureSetting)
        val configuration = when (values.size) {
            2 -> {
                val end = ConditionTimes.parseEnd(values[0]) ?: "2100"
                val condition = TemperatureCondition.entries.firstOrNull { it.value == values[1] } ?: TemperatureConfiguration.defaultCondition

                TemperatureConfiguration(
                    if (end.isEmpty()) "2100" else end,
                    condition
                )
            }
            else -> TemperatureConfiguration(
                "2100",
                TemperatureConfiguration.defaultCondition
            )
        }

        applyEnabled(configuration)

        return configuration
    }

    /**
     * 台風通知設定を取得する。
     */
    fun getTyphoonConfiguration(): TyphoonConfiguration {
        // Expects a time field followed by one to three condition fields; a single field, or five
        // or more, falls back to full defaults.
        val values = splitSettings(service.typhoonSetting)
        val configuration = when (values.size) {
            in 2..4 -> {
                // Unknown values are dropped and repeats collapse into one; if none is valid, for
                // example "t,zzz", the default condition set is used.
                val conditions = values.drop(1)
                    .mapNotNull { value -> TyphoonCondition.entries.firstOrNull { it.value == value } }
                    .toSet()
                    .ifEmpty { TyphoonConfiguration.defaultConditions }
                // The first field is parsed separately as the time condition, with its own default
                // when it is unrecognized.
                val time = TimeCondition.fromValue(values[0]) ?: TyphoonConfiguration.defaultCondition

                TyphoonConfiguration(time, conditions)
            }
            else -> TyphoonConfiguration(
                TyphoonConfiguration.defaultCondition,
                TyphoonConfiguration.defaultConditions
            )
        }

        applyEnabled(configuration)

        return configuration
    }

    /**
     * 予約通知設定を取得する。
     */
    fun getReservedConfiguration(): ReservedConfiguration {
        @Suppress("UnusedPrivateMember")
        val values = splitSettings(service.reservedSetting)

        val configuration = ReservedConfiguration()

        applyEnabled(configuration)

        return configuration
    }

    /**
     * 警報通知設定を取得する。
     */
    fun getWarningConfiguration(): WarningConfiguration {
        // Same layout as the typhoon setting but allows only one or two condition fields after the
        // time.
        val values = splitSettings(service.warningSetting)
        val configuration = when (values.size) {
            in 2..3 -> {
                val conditions = values.drop(1)
                    .mapNotNull { value -> WarningCondition.entries.firstOrNull { it.value == value } }
                    .toSet()
                    .ifEmpty { WarningConfiguration.defaultConditions }
                val time = TimeCondition.fromValue(values[0]) ?: WarningConfiguration.defaultCondition

                WarningConfiguration(time, conditions)
            }
            else -> WarningConfiguration(
                WarningConfiguration.defaultCondition,
                WarningConfiguration.defaultConditions
            )
        }

        applyEnabled(configuration)

        return configuration
    }

    fun applyEnabled(config: PushConfiguration) {
        // Enabled means the configuration's channel key was found on by the latest
        // refreshEnabledChannels call.
        config.isEnabled = enabledChannels.contains(config.key)
    }

    /**
     * A comma-free string, including an empty one, yields a one-element list, so a getter that
     * needs two or more fields falls back to its defaults.
     */
    private fun splitSettings(value: String): List<String> = value.split(",")

    /**
     * Produces the same comma-separated layout that splitSettings reads back, provided no value
     * itself contains a comma.
     */
    fun joinValues(config: PushConfiguration): String = config.values.joinToString(",")

    /**
     * OSの通知設定を反映する。
     */
    fun refreshEnabledChannels() {
        val manager = NotificationManagerCompat.from(context)

        // When app notifications are off as a whole, the set becomes empty, so every configuration
        // reports disabled.
        enabledChannels = if (manager.areNotificationsEnabled()) {
            // Each push channel is checked on its own, so turning off one channel in the OS
            // disables only that configuration.
            pushChannels.filter { NotificationChannelSupport.isEnabled(manager, it.id) }.toSet()
        } else {
            emptySet()
        }
    }

    /**
     * 削除された地点に通知用地点が含まれる場合は、通知用地点を選び直して購読を更新する。
     *
     * @param pushAreaIds 削除された地点のIDリスト
     */
    suspend fun deleteSubscription(pushAreaIds: List<String>) {
        val selectedPushAreaId = getPushAreaId()

        // Nothing happens unless the deleted IDs include the selected push area; reselection runs
        // first so the new ID is saved before the subscription update.
        if (pushAreaIds.any { it == selectedPushAreaId }) {
            reselectPushArea()
            PushSubscription.updateSubscriptionIfNeed()
        }
    }

    /**
     * 通知用地点を選び直し、選ばれた地点のIDを保存する。
     *
     * @return 選択地点
     */
    suspend fun reselectPushArea(): Area? = pushAreaRepository.selectArea()
        ?.also { service.setSelectedAreaId(it.id) }

    /**
     * プッシュ通知設定で使う依存関係。
     */
    interface PushConfigurationDependencies : NotificationPermissionSource, PushStatusSource, PushAreaSource
}
