/*
 * Converts a widget's state to and from a preferences store through typed keys. writeState stores
 * every field and encodes the three entity lists as JSON strings. toWidgetState reads them back
 * and falls back to DEFAULT for each missing or unreadable field. readState loads a widget's
 * stored preferences and converts them. updateState and the two refresh methods run a transform
 * against that store, while markSubscribed recomputes a popup's subscribed flag from a zone.
 */
package unnamed

import android.content.Context

object WeatherStateStore {
   val versionKey = PreferencesKeys.intKey("VERSION_INT")
   val dirtyCounterKey = PreferencesKeys.intKey("DIRTY_COUNTER_INT")
   val areaIdKey = PreferencesKeys.stringKey("AREA_ID_STRING")
   val areaNameKey = PreferencesKeys.stringKey("AREA_NAME_STRING")
   val jisCodeKey = PreferencesKeys.stringKey("JIS_CODE_STRING")
   val backgroundColorKey = PreferencesKeys.intKey("BACKGROUND_COLOR_INT")
   val backgroundAlphaKey = PreferencesKeys.floatKey("BACKGROUND_ALPHA_FLOAT")
   val temperatureEntitiesKey = PreferencesKeys.stringKey("TEMPERATURE_ENTITIES_STRING")
   val weatherEntitiesKey = PreferencesKeys.stringKey("WEATHER_ENTITIES_STRING")
   val dailyWeatherEntitiesKey = PreferencesKeys.stringKey("DAILY_WEATHER_ENTITIES_STRING")
   val showDailyWeatherKey = PreferencesKeys.booleanKey("SHOW_DAILY_WEATHER_IF_ROOM_BOOLEAN")

   suspend fun refreshAreaWeather(context: Context, locator: GlanceAppWidgetId) {
      // Goes through updateState, so the refresh runs inside the same widget-store update as any
      // other change.
      updateState(context, locator, StateTransform(2, null, 14))
   }

   fun markSubscribed(existing: DevicePopup, zone: Zone): DevicePopup {
      // Reduces the timestamp to a date so it can be looked up in the zone's set of subscribed
      // dates.
      val date = Timestamp.fromEpochMillis(existing.epochMillis).toDate()
      val subscribed = zone.subscribedDates.contains(date)
      // When the flag already matches, the same instance is returned and no object is allocated.
      if (subscribed == existing.subscribed) {
         return existing
      }
      // Otherwise every field is copied unchanged except the recomputed flag.
      return DevicePopup(existing.epochMillis, subscribed, existing.code, existing.title, existing.subtitle)
   }

   suspend fun readState(context: Context, locator: GlanceAppWidgetId): LogoAnimationState {
      // The stored preferences are read first and then passed through toWidgetState, so missing
      // keys come back as defaults.
      return toWidgetState(AppUtils2.updateGlanceWidget(context, FileResolver, locator) as DataValue)
   }

   suspend fun refreshDailyWeather(context: Context, locator: GlanceAppWidgetId) {
      updateState(context, locator, StateTransform(2, null, 15))
   }

   /**
    * Fields fall back one by one: a store holding only areaName yields that name, and every other
    * field comes from DEFAULT.
    */
   fun toWidgetState(prefs: DataValue): LogoAnimationState {
      val defaults = LogoAnimationState.DEFAULT
      val areaId = prefs.get(areaIdKey) as String? ?: defaults.areaId
      val areaName = prefs.get(areaNameKey) as String? ?: defaults.areaName
      val jisCode = prefs.get(jisCodeKey) as String? ?: defaults.jisCode
      // A missing colour reaches fromColorInt as null, so DEFAULT is not consulted for the
      // background.
      val background = BrandTheme.fromColorInt(prefs.get(backgroundColorKey) as Int?)
      val backgroundAlpha = prefs.get(backgroundAlphaKey) as Float? ?: defaults.backgroundAlpha
      val temperatures = decodeList(
         prefs.get(temperatureEntitiesKey) as String?,
         ChartPoint.serializer(),
         defaults.temperatures
      )
      val weathers = decodeList(
         prefs.get(weatherEntitiesKey) as String?,
         DevicePopup.serializer(),
         defaults.weathers
      )
      val dailyWeathers = decodeList(
         prefs.get(dailyWeatherEntitiesKey) as String?,
         DailyWeatherEntity.serializer(),
         defaults.dailyWeathers
      )
      val showDailyWeather = prefs.get(showDailyWeatherKey) as Boolean? ?: defaults.showDailyWeatherIfRoom
      return LogoAnimationState(
         areaId,
         areaName,
         jisCode,
         background,
         backgroundAlpha,
         temperatures,
         weathers,
         dailyWeathers,
         showDailyWeather
      )
   }

   suspend fun updateState(context: Context, locator: GlanceAppWidgetId, transform: suspend (DataValue) -> Any?) {
      // The caller's transform is wrapped before it reaches the widget update, so it runs against
      // that widget's stored preferences.
      AppUtils2.updateAppWidget(context, FileResolver, locator, StateTransformBlock(transform, null, 1))
   }

   fun writeState(state: LogoAnimationState, prefs: DataValue) {
      prefs.set(areaIdKey, state.areaId)
      prefs.set(areaNameKey, state.areaName)
      prefs.set(jisCodeKey, state.jisCode)
      // Stored as an Int because toWidgetState reads this key back as Int.
      prefs.set(backgroundColorKey, state.background.colorValue.toInt())
      prefs.set(backgroundAlphaKey, state.backgroundAlpha)
      // This is the same JSON instance decodeList uses, so lists are written and read in one
      // format.
      val json = DefaultsHolder4.defaults
      prefs.set(temperatureEntitiesKey, json.encode(ProvidedValueWrapper(ChartPoint.serializer()), state.temperatures))
      prefs.set(weatherEntitiesKey, json.encode(ProvidedValueWrapper(DevicePopup.serializer()), state.weathers))
      prefs.set(dailyWeatherEntitiesKey, json.encode(ProvidedValueWrapper(DailyWeatherEntity.serializer()), state.dailyWeathers))
      prefs.set(showDailyWeatherKey, state.showDailyWeatherIfRoom)
   }

   // Falls back to the default when the value is missing or cannot be decoded.
   @Suppress("UNCHECKED_CAST")
   private inline fun <T> decodeList(s: String?, serializer: ElementSerializer<T>, default: List<T>): List<T> {
      if (s == null) {
         return default
      }
      val decoded = try {
         // Catching Throwable means any decode error gives the default instead of failing the
         // whole read. The cast is unchecked, so element types are not verified here.
         DefaultsHolder4.defaults.decode(ProvidedValueWrapper(serializer), s) as List<T>
      } catch (e: Throwable) {
         null
      }
      // A decode that yields null also falls back to the default.
      return decoded ?: default
   }
}
