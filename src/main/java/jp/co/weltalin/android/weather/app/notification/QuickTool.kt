/*
 * Keeps one ongoing, silent notification per chosen area, showing that area's forecast for its
 * first day. Companion entry points launch work on a shared IO scope and build a fresh QuickTool
 * for each call; its repositories are fetched lazily from AppGraph. updateAll and
 * updateOnForecastUpdate check the quick tool settings, while updateArea and update fetch a
 * forecast by JIS code. notify then fills RemoteViews through bindViews and posts them. Each
 * notification is keyed by the area ID as tag plus one shared numeric ID, so the device location
 * uses the tag "current" and cancelling needs the same pair.
 */
package jp.co.weltalin.android.weather.app.notification

import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.text.format.DateFormat
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher
import jp.co.weltalin.android.weather.feature.permission.location.Locations
import jp.co.weltalin.android.weather.type1.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import forecastdomain.Forecast
import forecastdomain.Forecast.DailyForecast
import forecastdomain.Forecast.PrecipProbability
import forecastdomain.ForecastRepository
import jp.co.weltalin.android.weather.app.AppGraph
import notification.notifyIfPermitted
import repository.CurrentAreaCacheRepository
import repository.MyAreaRepository
import repository.QuickToolSettingRepository
import time.Sun
import unnamed.IconResourceTable
import unnamed.isValid
import kotlin.collections.getOrNull

/**
 * Holds one Context, and each repository below is resolved from AppGraph only on first access, so
 * a path that never touches a repository never resolves it.
 */
class QuickTool(private val context: Context) {

    private val notificationManager by lazy {
        NotificationManagerCompat.from(context)
    }

    private val currentAreaFlow: CurrentAreaCacheRepository by lazy {
        AppGraph.get(CurrentAreaCacheRepository::class.java)
    }

    private val areaRepository: MyAreaRepository by lazy {
        AppGraph.get(MyAreaRepository::class.java)
    }

    private val forecastRepository: ForecastRepository by lazy {
        AppGraph.get(ForecastRepository::class.java)
    }

    /** The areas whose forecast the quick tool shows ("current" for the device location). */
    private val favoriteAreaRepository: QuickToolSettingRepository by lazy {
        AppGraph.get(QuickToolSettingRepository::class.java)
    }

    /**
     * クイックツールの通知を更新する.
     */
    suspend fun updateArea(areaId: String) {
        // The literal "current" stands for the device location, which is read from the cached
        // address rather than from the saved areas.
        if (areaId == "current") {
            updateCurrentArea()
            return
        }

        // An ID not found among the saved areas does nothing, leaving any existing notification
        // unchanged.
        val area = areaRepository.get(areaId) ?: return
        update(area.id, area.displayName, area.jisCode)
    }

    /**
     * クイックツールの通知を全て更新する.
     */
    suspend fun updateAll() {
        val settings = favoriteAreaRepository.getSettings()

        // 現在地の通知を更新する.
        if ("current" in settings && Locations.hasPermission(context)) {
            updateCurrentArea()
        } else {
            // Without the setting or the location permission the device-location notification is
            // removed, so losing permission clears it on the next full update.
            notificationManager.cancel("current", QUICK_TOOL_NOTIFICATION_ID)
        }

        // お気に入りの通知を更新する.
        areaRepository.getAll()
            .forEach {
                // Each saved area is either refreshed or cancelled, so the settings decide which
                // saved-area notifications stay visible.
                if (it.id in settings) {
                    update(it.id, it.displayName, it.jisCode)
                } else {
                    notificationManager.cancel(it.id, QUICK_TOOL_NOTIFICATION_ID)
                }
            }
    }

    /**
     * 予報が更新された際にトリガーされる通知の更新.
     */
    suspend fun updateOnForecastUpdate(
        areaId: String,
        areaName: String,
        forecastDay: DailyForecast?
    ) {
        val settings = favoriteAreaRepository.getSettings()
        // Areas not enabled in the settings are skipped without cancelling, and nothing is fetched
        // because the new forecast day is passed in.
        if (areaId !in settings) return
        notify(areaId, areaName, forecastDay)
    }

    /**
     * 現在地のクイックツールを更新する.
     */
    private suspend fun updateCurrentArea() {
        val area = currentAreaFlow.addressFlow.first()
        // An invalid cached address cancels the device-location notification instead of showing it
        // with placeholders.
        if (!area.isValid) {
            notificationManager.cancel("current", QUICK_TOOL_NOTIFICATION_ID)
            return
        }
        update("current", area.displayName, area.jisCode)
    }

    @SuppressLint("CheckResult")
    suspend fun update(areaId: String, areaName: String, jisCode: String) {
        val result = forecastRepository.forecast(jisCode)

        // A failed fetch still posts the notification, with placeholder text shown through a null
        // forecast day.
        if (result.exceptionOrNull() != null) {
            notify(areaId, areaName, null)
            return
        }

        // Only the first day is shown, and an empty day list also yields null and the placeholder
        // layout.
        val forecastDay = result.getOrThrow().day.getOrNull(0)
        notify(areaId, areaName, forecastDay)
    }

    suspend fun createPendingIntent(areaId: String): PendingIntent {
        val intent = NotificationIntentDispatcher.getNotificationIntent(context, areaId)
        // Every area uses the same request code. FLAG_IMMUTABLE keeps the intent unmodifiable, and
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent.
        return PendingIntent.getActivity(
            context,
            QUICK_TOOL_NOTIFICATION_ID,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    suspend fun notify(
        areaId: String,
        areaName: String?,
        forecastDay: DailyForecast?
    ) {
        // For "current" the name is formatted into a string resource. For other areas the name
        // must be non-null, or the !! throws NullPointerException.
        val label = (if (areaId == "current") {
            context.getString(R.string.state_current_area, areaName)
        } else {
            areaName
        })!!

        val pendingIntent = createPendingIntent(areaId)

        // The sort key is the area's position from the repository plus one, so index 2 gives "3".
        val order = areaRepository.indexOf(areaId) + 1

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .apply {
                val views = RemoteViews(context.packageName, R.layout.notification_quick_tool).also { views ->
                    bindViews(views, label, forecastDay)
                }
                setCustomContentView(views)

                // The expanded layout is set only from API level S onward, so older versions show
                // just the collapsed view.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val bigViews = RemoteViews(context.packageName, R.layout.notification_quick_tool_big).also { views ->
                        bindViews(views, label, forecastDay)
                    }
                    setCustomBigContentView(bigViews)
                }

                setContentIntent(pendingIntent)
                // The notification is ongoing and not auto-cancelled, so it stays until it is
                // cancelled by its tag and ID.
                setOngoing(true)
                setAutoCancel(false)
                setShowWhen(false)
                setSortKey(order.toString())

                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

                // Without a forecast the icon is resolved from the fixed code 999; with one, it
                // comes from the day's weather code and the daytime check.
                val smallIcon = if (forecastDay == null) {
                    IconResourceTable.resolveIcon(999, R.drawable.ic_notification_small, false)
                } else {
                    val isDay = Sun.isDaytime(System.currentTimeMillis(), 0L, 61200000L)
                    IconResourceTable.resolveIcon(forecastDay.weatherCode, R.drawable.ic_notification_small, !isDay)
                }

                setSmallIcon(smallIcon)

                // With no sound, vibration or light defaults and the silent flag set, refreshes
                // never alert the user.
                setDefaults(0)
                setSilent(true)
            }

        val notification = builder.build()
        // The notification is posted under the area ID tag and the shared ID, replacing any
        // earlier one for that area, and notifyIfPermitted decides whether it is posted at all.
        notificationManager.notifyIfPermitted(context, areaId, QUICK_TOOL_NOTIFICATION_ID, notification)
    }

    /**
     * Fills the collapsed and the expanded layout the same way, and a null day gives placeholder
     * strings with the fallback icons.
     */
    fun bindViews(views: RemoteViews, areaName: String, forecastDay: DailyForecast?) {
        if (forecastDay != null) {
            val isDay = Sun.isDaytime(System.currentTimeMillis(), 0L, 61200000L)
            val weatherIconId = IconResourceTable.resolveIconOrDefault(forecastDay.weatherCode, 4, isDay)
            views.setImageViewResource(R.id.weather_icon, weatherIconId)

            val precipitation = forecastDay.precipProbability
            // The strong drop icon is used only for a numeric probability of 50 or more, so 50
            // gives ic_drop, while 40 or a non-numeric probability gives ic_weak_drop.
            val dropId = if (precipitation is PrecipProbability.Value && precipitation.value >= 50) {
                R.drawable.ic_drop
            } else {
                R.drawable.ic_weak_drop
            }

            views.setImageViewResource(R.id.drop_icon, dropId)
            // The date is shown as month/day without padding, so March 5 becomes 3/5.
            views.setTextViewText(R.id.date, DateFormat.format("M/d", forecastDay.date))
            views.setTextViewText(R.id.area_name, areaName)
            views.setTextViewText(R.id.telop, forecastDay.weatherLabel)
            // A missing temperature falls back to the "none" string instead of printing null.
            views.setTextViewText(R.id.temperature_max, forecastDay.tempMax.value?.toString() ?: context.getText(R.string.state_temperature_none))
            views.setTextViewText(R.id.temperature_min, forecastDay.tempMin.value?.toString() ?: context.getText(R.string.state_temperature_none))
            views.setTextViewText(R.id.precipitation, (precipitation as? PrecipProbability.Value)?.value?.toString() ?: context.getText(R.string.state_percent_none))
        } else {
            views.setImageViewResource(
                R.id.weather_icon,
                jp.co.weltalin.android.weather.feature.weather.icon.R.drawable.wr_ic_weather_999
            )
            views.setImageViewResource(R.id.drop_icon, R.drawable.ic_weak_drop)
            views.setTextViewText(R.id.date, context.getText(R.string.state_date_none))
            views.setTextViewText(R.id.area_name, areaName)
            views.setTextViewText(R.id.telop, context.getText(R.string.state_telop_none))
            views.setTextViewText(R.id.temperature_max, context.getText(R.string.state_temperature_none))
            views.setTextViewText(R.id.temperature_min, context.getText(R.string.state_temperature_none))
            views.setTextViewText(R.id.precipitation, context.getText(R.string.state_percent_none))
        }
    }

    companion object {
        /**
         * Channel ID used by every quick tool notification, taken from the QUICK_TOOL channel
         * entry.
         */
        val CHANNEL_ID = NotificationChannelInfo.QUICK_TOOL.id

        /**
         * Shared by all area notifications, which differ only by tag, and also used as the
         * PendingIntent request code.
         */
        private const val QUICK_TOOL_NOTIFICATION_ID = 3

        /** 通知更新用のコルーチンスコープ */
        private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

        /** 通知を取消する. */
        fun cancel(context: Application, areaId: String) {
            // The SupervisorJob keeps one failed launch from cancelling the scope's other jobs,
            // and each launch builds its own QuickTool.
            scope.launch {
                QuickTool(context).notificationManager.cancel(areaId, QUICK_TOOL_NOTIFICATION_ID)
            }
        }

        /** 通知を非同期で更新する. */
        fun update(context: Context, areaId: String) {
            scope.launch {
                QuickTool(context = context).updateArea(areaId = areaId)
            }
        }

        /** 通知を非同期で更新する. */
        fun update(context: Context, areaId: String, areaName: String, jisCode: String) {
            scope.launch {
                QuickTool(context = context).update(areaId = areaId, areaName = areaName, jisCode = jisCode)
            }
        }

        /** 通知を非同期で全て更新する. */
        fun updateAll(context: Context) {
            scope.launch {
                QuickTool(context = context).updateAll()
            }
        }

        /** 予報の更新が検知された場合に通知の更新を予約する. */
        fun updateOnForecastUpdate(
            context: Application,
            areaId: String,
            areaName: String,
            forecast: Forecast
        ) {
            scope.launch {
                // Only the first forecast day is forwarded, and an empty list passes null, which
                // shows placeholders if the area is enabled.
                val day = forecast.day.getOrNull(0)
                QuickTool(context = context).updateOnForecastUpdate(areaId, areaName, day)
            }
        }
    }
}
