/*
 * Keeps the radar widget's saved state, one set per widget instance, in the Glance preferences
 * store. Typed keys name each stored value, loadRadarState reads a snapshot, and the two update
 * functions write back through updateAppWidgetState. makeDirtyRadarState only bumps a counter,
 * while updateRadarState passes a mutable copy of the preferences to a caller-supplied
 * RadarStateEditor block and saves what that block leaves.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.radar

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import jp.co.weltalin.android.weather.feature.widget.impl.common.PreferencesKey
import jp.co.weltalin.android.weather.feature.widget.impl.common.booleanKey
import jp.co.weltalin.android.weather.feature.widget.impl.common.intKey
import jp.co.weltalin.android.weather.feature.widget.impl.common.longKey
import jp.co.weltalin.android.weather.feature.widget.impl.common.stringKey

/**
 * Each key pairs a PreferencesKey.Radar name with the type of value it holds, and reads and writes
 * must use the same key object.
 */
internal val versionKey = intKey(PreferencesKey.Radar.VERSION_INT)
internal val dirtyCounterKey = intKey(PreferencesKey.Radar.DIRTY_COUNTER_INT)
internal val areaIdKey = stringKey(PreferencesKey.Radar.AREA_ID_STRING)
internal val areaNameKey = stringKey(PreferencesKey.Radar.AREA_NAME_STRING)
internal val jisCodeKey = stringKey(PreferencesKey.Radar.JIS_CODE_STRING)
internal val latitudeKey = stringKey(PreferencesKey.Radar.LATITUDE_STRING)
internal val longitudeKey = stringKey(PreferencesKey.Radar.LONGITUDE_STRING)
internal val mapStyleKey = intKey(PreferencesKey.Radar.MAP_STYLE_INT)
internal val mapRangeKey = intKey(PreferencesKey.Radar.MAP_RANGE_INT)
internal val sizeEntitiesKey = stringKey(PreferencesKey.Radar.SIZE_ENTITIES_STRING)
internal val hasErrorKey = booleanKey(PreferencesKey.Radar.HAS_ERROR_BOOLEAN)
internal val weatherEntitiesKey = stringKey(PreferencesKey.Radar.WEATHER_ENTITIES_STRING)
internal val typhoonExistKey = booleanKey(PreferencesKey.Radar.TYPHOON_EXIST_BOOLEAN)
internal val tilesetTimeKey = longKey(PreferencesKey.Radar.TILESET_TIME_LONG)
internal val radarEntitiesKey = stringKey(PreferencesKey.Radar.RADAR_ENTITIES_STRING)
internal val radarMessageKey = stringKey(PreferencesKey.Radar.RADAR_MESSAGE_STRING)
internal val radarRainExistKey = booleanKey(PreferencesKey.Radar.RADAR_RAIN_EXIST_BOOLEAN)
internal val hasEnoughSpaceKey = booleanKey(PreferencesKey.Radar.HAS_ENOUGH_SPACE_BOOLEAN)
internal val limitedSizeKey = booleanKey(PreferencesKey.Radar.LIMITED_SIZE_BOOLEAN)
internal val imageCreatedTimeKey = longKey(PreferencesKey.Radar.IMAGE_CREATED_TIME_LONG)

/**
 * Reads the stored preferences for this widget from its Glance state and wraps them without
 * changing them.
 */
internal suspend fun Context.loadRadarState(glanceId: GlanceId): RadarSavedState {
    return RadarSavedState(
        preferences = getAppWidgetState(this, PreferencesGlanceStateDefinition, glanceId)
    )
}

internal suspend fun Context.makeDirtyRadarState(glanceId: GlanceId) {
    updateAppWidgetState(this, PreferencesGlanceStateDefinition, glanceId) { prefs ->
        prefs.toMutablePreferences().apply {
            // A missing counter counts as 0, so the first call stores 1 and each later call adds
            // one, changing the saved preferences even when no other value changes.
            this[dirtyCounterKey] = (this[dirtyCounterKey] ?: 0) + 1
        }
    }
}

internal suspend fun Context.updateRadarState(
    glanceId: GlanceId,
    block: suspend RadarStateEditor.() -> Unit
) {
    // The returned mutable copy becomes the new saved state, so every edit block makes lands in
    // one write that happens only after block finishes.
    updateAppWidgetState(this, PreferencesGlanceStateDefinition, glanceId) { prefs ->
        prefs.toMutablePreferences().apply {
            // The editor wraps this same mutable copy, so its writes go straight into what gets
            // saved.
            block.invoke(RadarStateEditor(this))
        }
    }
}
