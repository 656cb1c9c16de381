/*
 * Saves and restores weather widget state under typed preference keys. readInfo and writeInfo
 * convert between a WeatherInfo2 and the preference store, and readInfo fills each missing or
 * undecodable entry from WeatherInfo2.DEFAULT. loadInfo reads the widget's stored state and
 * decodes it. The update functions wrap a transform in an adapter and hand it to
 * AppUtils4.updateAppWidget for CacheLocation.THIRD.
 */
package unnamed

import android.content.Context

object WeatherDataSync3 {
    val VERSION = PrefKeyFactory.intKey("VERSION_INT")
    val DIRTY_COUNTER = PrefKeyFactory.intKey("DIRTY_COUNTER_INT")
    val AREA_ID = PrefKeyFactory.stringKey("AREA_ID_STRING")
    val AREA_NAME = PrefKeyFactory.stringKey("AREA_NAME_STRING")
    val JIS_CODE = PrefKeyFactory.stringKey("JIS_CODE_STRING")
    val MAIN_ITEM = PrefKeyFactory.stringKey("MAIN_ITEM_STRING")
    val BACKGROUND_COLOR = PrefKeyFactory.intKey("BACKGROUND_COLOR_INT")
    val BACKGROUND_ALPHA = PrefKeyFactory.floatKey("BACKGROUND_ALPHA_FLOAT")
    val AMEDAS_ENTITY = PrefKeyFactory.stringKey("AMEDAS_ENTITY_STRING")
    val WEATHER_CODE = PrefKeyFactory.intKey("WEATHER_CODE_INT")
    val WEATHER_TELOP = PrefKeyFactory.stringKey("WEATHER_TELOP_STRING")
    val WEATHER_REFERENCE_TIME = PrefKeyFactory.longKey("WEATHER_REFERENCE_TIME_LONG")

    /**
     * touchState and refreshState both run updateState with a WorkerFactory2 that differs only in
     * its trailing byte, 16 versus 17.
     */
    suspend fun touchState(context: Context, cache: CacheRequest) {
        updateState(context, cache, WorkerFactory2(2, null, 16.toByte()))
    }

    suspend fun loadInfo(context: Context, cache: CacheRequest): WeatherInfo2 {
        // The stored state is cast to EventEmitter, so a state of any other type throws
        // ClassCastException here.
        val state = AppUtils4.readAppWidgetState(context, CacheLocation.THIRD, cache) as EventEmitter
        return readInfo(state)
    }

    suspend fun refreshState(context: Context, cache: CacheRequest) {
        updateState(context, cache, WorkerFactory2(2, null, 17.toByte()))
    }

    fun readInfo(prefs: EventEmitter): WeatherInfo2 {
        var areaId = prefs[AREA_ID]
        if (areaId == null) {
            areaId = WeatherInfo2.DEFAULT.areaId
        }

        var areaName = prefs[AREA_NAME]
        if (areaName == null) {
            areaName = WeatherInfo2.DEFAULT.areaName
        }

        var jisCode = prefs[JIS_CODE]
        if (jisCode == null) {
            jisCode = WeatherInfo2.DEFAULT.jisCode
        }

        val mainItem = prefs[MAIN_ITEM]
        // The metric is looked up by enum name, the same name that writeInfo stores. A missing or
        // unknown name becomes TEMPERATURE.
        var metric = MetricType2.entries.firstOrNull { it.name == mainItem }
        if (metric == null) {
            metric = MetricType2.TEMPERATURE
        }

        // Unlike the other fields, this one has no DEFAULT fallback: the possibly null stored int
        // goes straight to findThemeById.
        val backgroundColor = LoginUrlHelper.findThemeById(prefs[BACKGROUND_COLOR])

        var backgroundAlpha = prefs[BACKGROUND_ALPHA]
        if (backgroundAlpha == null) {
            backgroundAlpha = WeatherInfo2.DEFAULT.backgroundAlpha
        }

        // An entry that cannot be decoded falls back to the default entity
        var amedasEntity = prefs[AMEDAS_ENTITY]?.let {
            runCatching { DefaultsHolder4.defaults.decodeFromString(AmedasEntity.serializer(), it) }.getOrNull()
        }
        if (amedasEntity == null) {
            amedasEntity = WeatherInfo2.DEFAULT.amedasEntity
        }

        var weatherCode = prefs[WEATHER_CODE]
        if (weatherCode == null) {
            weatherCode = WeatherInfo2.DEFAULT.weatherCode
        }

        var weatherTelop = prefs[WEATHER_TELOP]
        if (weatherTelop == null) {
            weatherTelop = WeatherInfo2.DEFAULT.weatherTelop
        }

        var referenceTime = prefs[WEATHER_REFERENCE_TIME]
        if (referenceTime == null) {
            referenceTime = WeatherInfo2.DEFAULT.referenceTime
        }

        return WeatherInfo2(
            areaId,
            areaName,
            jisCode,
            metric,
            backgroundColor,
            backgroundAlpha,
            amedasEntity,
            weatherCode,
            weatherTelop,
            referenceTime
        )
    }

    /**
     * Every write goes through here. The transform is wrapped in a StateUpdateAdapter and applied
     * to the widget state at CacheLocation.THIRD.
     */
    suspend fun updateState(context: Context, cache: CacheRequest, update: Function2<*, *, *>) {
        AppUtils4.updateAppWidget(context, CacheLocation.THIRD, cache, StateUpdateAdapter(update, null, 2.toByte()))
    }

    suspend fun updateInfo(context: Context, cache: CacheRequest, update: Function2<*, *, *>) {
        // The caller's transform is first wrapped in an InfoUpdateAdapter and then passed to
        // updateState, so it passes through two adapters before it reaches the widget.
        updateState(context, cache, InfoUpdateAdapter(26.toByte(), null, update))
    }

    /**
     * This mirrors readInfo field for field. VERSION and DIRTY_COUNTER are not written.
     */
    fun writeInfo(info: WeatherInfo2, prefs: EventEmitter) {
        prefs[AREA_ID] = info.areaId
        prefs[AREA_NAME] = info.areaName
        prefs[JIS_CODE] = info.jisCode
        prefs[MAIN_ITEM] = info.mainItem.name
        // The colour is stored as its value converted to Int, the form that readInfo passes to
        // findThemeById.
        prefs[BACKGROUND_COLOR] = info.backgroundColor.value.toInt()
        prefs[BACKGROUND_ALPHA] = info.backgroundAlpha
        prefs[AMEDAS_ENTITY] = DefaultsHolder4.defaults.encodeToString(AmedasEntity.serializer(), info.amedasEntity)
        prefs[WEATHER_CODE] = info.weatherCode
        prefs[WEATHER_TELOP] = info.weatherTelop
        prefs[WEATHER_REFERENCE_TIME] = info.referenceTime
    }
}
