/*
 * Builds and posts ongoing custom-layout weather notifications, one per area, all using
 * notification id 3 and keyed by the area id or by "current" for the device location. The refresh
 * methods decide, area by area, whether to fetch a forecast or cancel that area's notification. A
 * fetch goes through updateFromWeather into postNotification, which fills RemoteViews via
 * updateViews. The collaborators are lazy fields shared by every method. Both the layout icon and
 * the large icon depend on whether the current time is past the MIN_SUPPORTED_VERSION threshold.
 */
package unnamed

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.widget.RemoteViews
import androidx.core.graphics.drawable.IconCompat
import jp.co.weltalin.android.weather.app.NotificationIntentDispatcher

class WeatherNotifier(val context: Context) {

    companion object {
        /**
         * Every notification built here is posted on this channel.
         */
        const val CHANNEL_ID = "301status"
        /**
         * updateViews and postNotification both pass this to isAfterTime, so the layout icon and
         * the large icon switch at the same moment.
         */
        val MIN_SUPPORTED_VERSION = TimeOfDay(17, 0, 0, 0)
        val scope = createScope(BackgroundDispatcher.plus(createParentJob()))
    }

    /**
     * Each collaborator is created on first use with this context, so a path such as
     * refreshCurrent builds only the ones it touches.
     */
    val notificationSender by lazy { NotificationSink(context) }
    val channelFactory by lazy { NotificationChannelFactory(context) }
    val settingsRepository by lazy { ConsentFlow(context) }
    val forecastRepository by lazy { WeatherApiClient(context) }
    val locationSource by lazy { LocationPreferences(context) }
    val cityRepository by lazy { AreaListRepository(context) }

    /**
     * The small and the big layout both pass through here and share the same view ids; a null
     * forecast shows placeholder texts and icons, but the city name is still set.
     */
    fun updateViews(views: RemoteViews, city: String, today: DailyForecast?) {
        if (today != null) {
            val precipitation = today.precipitation
            // Evening forecasts use a different icon set
            val announceTime = isAfterTime(ZoneInfo.current(), TimeOfDay.now(), MIN_SUPPORTED_VERSION)
            views.setImageViewResource(R.id.forecast_weather_icon, weatherIconRes(today.weatherCode, 4, announceTime))
            // Only a PrecipitationMeasure selects the first rain icon, and only at 50 or more: 50
            // picks it, 49 does not, and any other precipitation type always gets the second icon.
            val weatherId = if
                    (precipitation is PrecipitationMeasure && precipitation.value >= 50)
                2131231281
            else
                2131231282
            views.setImageViewResource(R.id.forecast_rain_icon, weatherId)
            views.setTextViewText(R.id.date, formatDate(today.date, "M/d"))
            views.setTextViewText(R.id.city, city)
            views.setTextViewText(R.id.weather_text, today.weatherTelop)
            views.setTextViewText(R.id.temperature_high, today.temperatureMax.toString())
            views.setTextViewText(R.id.temperature_low, today.temperatureMin.toString())
            views.setTextViewText(R.id.precipitation, precipitation.toString())
        } else {
            views.setImageViewResource(R.id.forecast_weather_icon, 2131231803)
            views.setImageViewResource(R.id.forecast_rain_icon, 2131231282)
            views.setTextViewText(R.id.date, context.getText(2131886783))
            views.setTextViewText(R.id.city, city)
            views.setTextViewText(R.id.weather_text, context.getText(2131886788))
            // High and low temperature get the same placeholder text.
            views.setTextViewText(R.id.temperature_high, context.getText(2131886789))
            views.setTextViewText(R.id.temperature_low, context.getText(2131886789))
            views.setTextViewText(R.id.precipitation, context.getText(2131886787))
        }
    }

    suspend fun getContentIntent(cityCode: String): PendingIntent {
        val dispatcher = NotificationIntentDispatcher
        val intent = dispatcher.getNotificationIntent(context, cityCode)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with
        // request code 3. FLAG_IMMUTABLE is required when targeting API 31 or later.
        return PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    suspend fun postNotification(
        cityCode: String,
        cityName: String,
        today: DailyForecast?
    ) {
        var displayName = cityName
        // "current" stands for the device location, so its name is wrapped in a formatted string
        // resource before display.
        if (cityCode == "current") {
            displayName = context.getString(2131886782, displayName)
        }
        val pendingIntent = getContentIntent(cityCode)
        val areas = forecastRepository.getAreas()
        // indexOfFirst returns -1 on a miss, so this gives a 1-based position or 0 when the code
        // is absent, as it is for "current"; with areas [a, b], b gives 2.
        val cityIndex = areas.indexOfFirst { it.id == cityCode } + 1
        val builder = NotificationBuilder(context, CHANNEL_ID)
        val remoteViews = RemoteViews(context.packageName, 2131493622)
        updateViews(remoteViews, displayName, today)
        builder.setCustomContentView(remoteViews)
        // A separate expanded layout is set only on API 31 or later; earlier versions get only the
        // small layout.
        if (Build.VERSION.SDK_INT >= 31) {
            val bigViews = RemoteViews(context.packageName, 2131493623)
            updateViews(bigViews, displayName, today)
            builder.setCustomBigContentView(bigViews)
        }
        builder.setContentIntent(pendingIntent)
        builder.setOngoing()
        builder.setOnlyAlertOnce(false)
        builder.setAutoCancel()
        builder.setNumber(cityIndex.toString())
        builder.setCategory()
        val icon: IconCompat = if (today == null) {
            createDefaultIcon(context)
        } else {
            val announceTime = isAfterTime(ZoneInfo.current(), TimeOfDay.now(), MIN_SUPPORTED_VERSION)
            createWeatherIcon(context, today.weatherCode, today.precipitation, announceTime)
        }
        builder.setLargeIcon(icon)
        builder.setPriority(0)
        builder.setShowWhen()
        val notification = builder.build()
        // Every cancel call in this class uses the same id 3 together with the area id or
        // "current" as the tag.
        val notificationId = 3
        notificationSender.dispatch(context, cityCode, notificationId, notification)
    }

    suspend fun refreshNotification(cityCode: String) {
        if (cityCode == "current") {
            refreshCurrent()
            return
        }
        // A code with no matching area does nothing: nothing is posted and nothing is cancelled.
        val area = forecastRepository.findArea(cityCode)
        if (area != null) {
            updateFromWeather(area.id, area.cityName, area.jisCode)
        }
    }

    suspend fun updateFromWeather(tag: String, cityName: String, jisCode: String) {
        val result = locationSource.fetchForecast(jisCode)
        // A failed fetch, or one with no forecasts, still posts a notification, but with the
        // placeholder layout, rather than removing it.
        if (result.isSuccess) {
            val today = result.getOrThrow().forecasts.getOrNull(0)
            postNotification(tag, cityName, today)
        } else {
            postNotification(tag, cityName, null)
        }
    }

    suspend fun refreshAll() {
        val settings = cityRepository.load()
        val notificationId = 3
        // The current-location notification needs both "current" in the saved area ids and
        // location permission; otherwise it is cancelled.
        if (settings.areaIds.contains("current") && isLocationPermissionGranted(context)) {
            refreshCurrent()
        } else {
            notificationSender.manager.cancel("current", notificationId)
        }
        val areas = forecastRepository.getAreas()
        // Areas refresh one after another, because each updateFromWeather suspends until it has
        // posted; disabled areas are cancelled instead.
        areas.forEach { area ->
            if (settings.isEnabled(area.id)) {
                updateFromWeather(area.id, area.cityName, area.jisCode)
            } else {
                notificationSender.manager.cancel(area.id, notificationId)
            }
        }
    }

    suspend fun refreshCurrent() {
        // firstValue reads one value of the current-location setting; if it is not available, the
        // notification is removed instead of showing placeholders.
        val current = firstValue(settingsRepository.current)
        val notificationId = 3
        if (!current.isAvailable()) {
            notificationSender.manager.cancel("current", notificationId)
        } else {
            updateFromWeather("current", current.address, current.jisCode)
        }
    }

    /**
     * Posts the given forecast without fetching, and only for enabled tags; for a disabled tag it
     * neither posts nor cancels.
     */
    suspend fun updateIfMatches(tag: String, cityName: String, today: DailyForecast?) {
        if (cityRepository.load().isEnabled(tag)) {
            postNotification(tag, cityName, today)
        }
    }
}
