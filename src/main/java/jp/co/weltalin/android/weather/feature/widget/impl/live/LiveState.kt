/*
 * Keeps each live widget's settings and latest data in Glance's per-widget preferences, under the
 * top-level keys declared below. Every write goes through updateLivePreferencesState, which copies
 * the stored preferences into a mutable copy, lets the caller edit that copy and saves it back as
 * the widget's new state. Reads wrap the stored preferences in LiveStatePreferences, which turns
 * absent or unknown values into defaults. Reads and writes both name LiveStateDefinition, so they
 * address the same store.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.live

import android.content.Context
import amedas.AmedasSnapshot
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import jp.co.weltalin.android.weather.feature.widget.impl.common.PreferencesKey
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor
import jp.co.weltalin.android.weather.feature.widget.impl.common.intKey
import jp.co.weltalin.android.weather.feature.widget.impl.common.stringKey
import jp.co.weltalin.android.weather.feature.widget.impl.live.areaId as areaIdKey
import jp.co.weltalin.android.weather.feature.widget.impl.live.areaName as areaNameKey
import jp.co.weltalin.android.weather.feature.widget.impl.live.backgroundColor as backgroundColorKey
import jp.co.weltalin.android.weather.feature.widget.impl.live.backgroundAlpha as backgroundAlphaKey
import jp.co.weltalin.android.weather.feature.widget.impl.live.mainItem as mainItemKey
import jp.co.weltalin.android.weather.feature.widget.impl.live.weatherTelop as weatherTelopKey

internal val version = PreferencesKey.Live.VERSION_INT.intKey()
/**
 * Only makeDirtyLiveState changes this counter here; an absent value counts as 0, so the first
 * call stores 1.
 */
internal val dirtyCounter = PreferencesKey.Live.DIRTY_COUNTER_INT.intKey()

internal val areaId = PreferencesKey.Live.AREA_ID_STRING.stringKey()
internal val areaName = PreferencesKey.Live.AREA_NAME_STRING.stringKey()
internal val jisCode = PreferencesKey.Live.JIS_CODE_STRING.stringKey()

internal val mainItem = PreferencesKey.Live.MAIN_ITEM_STRING.stringKey()

internal val backgroundColor = PreferencesKey.Live.BACKGROUND_COLOR_INT.intKey()
/**
 * Built with floatPreferencesKey and the enum entry's name; LiveStatePreferences reads it back as
 * 1f when absent.
 */
internal val backgroundAlpha = floatPreferencesKey(
    name = PreferencesKey.Live.BACKGROUND_ALPHA_FLOAT.name,
)

/**
 * Holds the observation as a string; LiveStatePreferences passes it, possibly null, to
 * AmedasSnapshot.fromJson.
 */
internal val amedasEntity = PreferencesKey.Live.AMEDAS_ENTITY_STRING.stringKey()

internal val weatherCode = PreferencesKey.Live.WEATHER_CODE_INT.intKey()
internal val weatherTelop = PreferencesKey.Live.WEATHER_TELOP_STRING.stringKey()
internal val weatherReferenceTime = longPreferencesKey(
    name = PreferencesKey.Live.WEATHER_REFERENCE_TIME_LONG.name,
)

/**
 * The result wraps the preferences as read at this call, so edits saved afterwards need another
 * load to be seen.
 */
internal suspend fun Context.loadLiveState(
    glanceId: GlanceId,
): LiveStatePreferences {
    // Reads use the same LiveStateDefinition definition as the writes below.
    return LiveStatePreferences(
        preferences = getAppWidgetState(this, LiveStateDefinition, glanceId),
    )
}

// dirtyカウンタを1つ増やす.
suspend fun Context.makeDirtyLiveState(
    glanceId: GlanceId,
) {
    // Reading and writing inside one update block bases the increment on the value stored at that
    // moment: a stored 4 becomes 5.
    updateLivePreferencesState(glanceId) { preferences ->
        val count = preferences[dirtyCounter] ?: 0
        preferences[dirtyCounter] = count + 1
    }
}

// ウィジェットの永続的に設定するものを更新。
suspend fun Context.updateLiveState(
    glanceId: GlanceId,
    block: suspend LiveStateEditor.() -> Unit,
) {
    // The block edits the mutable copy, and what it sets is saved once it returns.
    updateLivePreferencesState(glanceId) { preferences ->
        LiveStateEditor(preferences).block()
    }
}

private suspend fun Context.updateLivePreferencesState(
    glanceId: GlanceId,
    updateState: suspend (MutablePreferences) -> Unit,
) {
    // Stored Preferences can't be changed in place, so the copy is edited and then returned as the
    // state to save.
    updateAppWidgetState(this, LiveStateDefinition, glanceId) { preferences ->
        preferences.toMutablePreferences().also { mutablePreferences ->
            updateState(mutablePreferences)
        }
    }
}

/** Where a live widget's state is kept: Glance's preferences file of the widget. */
internal object LiveStateDefinition : GlanceStateDefinition<Preferences> by PreferencesGlanceStateDefinition

/** Edits a live widget's saved state. */
class LiveStateEditor(val preferences: MutablePreferences) {
    /**
     * The key's type parameter ties the value's type to the key at compile time.
     */
    operator fun <T> set(key: Preferences.Key<T>, value: T) {
        preferences[key] = value
    }
}

/** A live widget's saved state: its area, main item, background, the area's weather now and its latest observation. */
class LiveStatePreferences(private val preferences: Preferences) {
    /**
     * This getter and areaName read an absent key as the empty string.
     */
    val areaId: String get() = preferences[areaIdKey].orEmpty()
    val areaName: String get() = preferences[areaNameKey].orEmpty()
    val backgroundColor: WidgetColor get() = WidgetColor.of(preferences[backgroundColorKey])
    val backgroundAlpha: Float get() = preferences[backgroundAlphaKey] ?: 1f
    /**
     * Matches the stored string against LiveItem entry names; a stored "TEMPERATURE" gives
     * TEMPERATURE, and an absent or unmatched name also falls back to TEMPERATURE.
     */
    val mainItem: LiveItem get() = LiveItem.entries.firstOrNull { it.name == preferences[mainItemKey] } ?: LiveItem.TEMPERATURE
    val weatherTelop: String get() = preferences[weatherTelopKey].orEmpty()
    val amedas: AmedasSnapshot get() = AmedasSnapshot.fromJson(preferences[amedasEntity])
}
