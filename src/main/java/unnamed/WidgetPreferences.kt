/*
 * Maps a Glance app widget's preferences to and from a Location2 value and runs read-modify-write
 * updates on it. readWidgetState fills each missing or unreadable key from Location2.DEFAULT, and
 * writeWidgetState writes every field back, so a round trip stores a complete state.
 * updateAllWidgets and refreshWidget both pass the value through runUpdate unchanged, which
 * rewrites the stored keys with the state just read.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import kotlinx.serialization.builtins.ListSerializer

internal object WidgetPreferences {
    // General
    val versionKey = intPreferencesKey("VERSION_INT")
    val dirtyCounterKey = intPreferencesKey("DIRTY_COUNTER_INT")
    val areaIdKey = stringPreferencesKey("AREA_ID_STRING")
    val areaNameKey = stringPreferencesKey("AREA_NAME_STRING")
    val jisCodeKey = stringPreferencesKey("JIS_CODE_STRING")
    // Appearance
    val backgroundColorKey = intPreferencesKey("BACKGROUND_COLOR_INT")
    val backgroundAlphaKey = floatPreferencesKey("BACKGROUND_ALPHA_FLOAT")
    val monochromeIconKey = booleanPreferencesKey("MONOCHROME_ICON_BOOLEAN")
    val monochromeTextKey = booleanPreferencesKey("MONOCHROME_TEXT_BOOLEAN")
    // Forecast
    val displayDaysKey = intPreferencesKey("DISPLAY_DAYS_INT")
    val forecastEntitiesKey = stringPreferencesKey("FORECAST_ENTITIES_STRING")
    val forecastReferenceTimeKey = longPreferencesKey("FORECAST_REFERENCE_TIME_LONG")

    suspend fun updateAllWidgets(context: Context, glanceId: GlanceId) {
        runUpdate(context, glanceId) { it }
    }

    suspend fun refreshWidget(context: Context, glanceId: GlanceId) {
        runUpdate(context, glanceId) { it }
    }

    suspend fun fetchWidgetState(context: Context, glanceId: GlanceId): Location2 =
        getAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId).readWidgetState()

    /**
     * Sets alerted from whether the area's alert dates contain the date made from the item's epoch
     * millis. The same instance is returned when the flag already matches, so unchanged items keep
     * their identity.
     */
    fun updateFavorite(item: ForecastEntity, area: DisplayPolicy): ForecastEntity {
        val alerted = area.alertDates.contains(Timestamp.ofEpochMillis(item.time).toDate())
        return if (item.alerted == alerted) item else item.copy(alerted = alerted)
    }

    // Reads the stored widget state, lets the block transform it and writes the result back.
    private suspend fun runUpdate(
        context: Context,
        glanceId: GlanceId,
        block: suspend (Location2) -> Location2,
    ) {
        // The block sees the preferences as they were before this update, and the mutable copy it
        // writes into becomes the new stored state.
        updateAppWidgetState(context, PreferencesGlanceStateDefinition, glanceId) { prefs ->
            prefs.toMutablePreferences().apply {
                val state = block(prefs.readWidgetState())
                writeWidgetState(state, this)
            }
        }
    }

    /**
     * A missing background color passes null to findThemeById; every other missing key takes its
     * Location2.DEFAULT value.
     */
    fun Preferences.readWidgetState() = Location2(
        areaId = this[areaIdKey] ?: Location2.DEFAULT.areaId,
        areaName = this[areaNameKey] ?: Location2.DEFAULT.areaName,
        jisCode = this[jisCodeKey] ?: Location2.DEFAULT.jisCode,
        backgroundTheme = LoginUrlHelper.findThemeById(this[backgroundColorKey]),
        backgroundAlpha = this[backgroundAlphaKey] ?: Location2.DEFAULT.backgroundAlpha,
        monochromeIcon = this[monochromeIconKey] ?: Location2.DEFAULT.monochromeIcon,
        monochromeText = this[monochromeTextKey] ?: Location2.DEFAULT.monochromeText,
        displayDays = this[displayDaysKey] ?: Location2.DEFAULT.displayDays,
        forecastEntities = this[forecastEntitiesKey]?.let { text ->
            runCatching {
                // A stored list that fails to decode becomes null through runCatching, so the
                // default entities are used instead of throwing.
                appJson.decodeFromString(ListSerializer(ForecastEntity.serializer()), text)
            }.getOrNull()
        } ?: Location2.DEFAULT.forecastEntities,
        forecastReferenceTime = this[forecastReferenceTimeKey] ?: Location2.DEFAULT.forecastReferenceTime,
    )

    fun writeWidgetState(value: Location2, prefs: MutablePreferences) {
        prefs[areaIdKey] = value.areaId
        prefs[areaNameKey] = value.areaName
        prefs[jisCodeKey] = value.jisCode
        // The theme id is stored as an Int under the same key that readWidgetState hands to
        // findThemeById.
        prefs[backgroundColorKey] = value.backgroundTheme.id.toInt()
        prefs[backgroundAlphaKey] = value.backgroundAlpha
        prefs[monochromeIconKey] = value.monochromeIcon
        prefs[monochromeTextKey] = value.monochromeText
        prefs[displayDaysKey] = value.displayDays
        // Entities are kept as one JSON string, encoded with the same list serializer that
        // readWidgetState decodes with.
        prefs[forecastEntitiesKey] =
            appJson.encodeToString(ListSerializer(ForecastEntity.serializer()), value.forecastEntities)
        prefs[forecastReferenceTimeKey] = value.forecastReferenceTime
    }
}
