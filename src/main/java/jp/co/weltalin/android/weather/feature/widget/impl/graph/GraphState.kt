package jp.co.weltalin.android.weather.feature.widget.impl.graph

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import glancestate.loadPreferences
import glancestate.updatePreferences
import jp.co.weltalin.android.weather.feature.widget.impl.common.PreferencesKey.Graph
import jp.co.weltalin.android.weather.feature.widget.impl.common.floatKey
import jp.co.weltalin.android.weather.feature.widget.impl.common.intKey
import jp.co.weltalin.android.weather.feature.widget.impl.common.stringKey

internal suspend fun loadGraphState(context: Context, glanceId: GlanceId): GraphState {
    // Uses the same RadarArguments as updatePreferences, so load and update see one store.
    val preferences = loadPreferences(context, RadarArguments, glanceId)
    return GraphState(preferences)
}

internal suspend fun updateGraphState(
    context: Context,
    glanceId: GlanceId,
    block: suspend GraphStateEditor.() -> Unit,
) = updateGraphPreferencesState(context, glanceId) { current ->
    val editor = GraphStateEditor(current)
    // The editor wraps the same mutable copy, so whatever block writes through it is what gets
    // stored.
    block(editor)
}

internal suspend fun makeDirtyGraphState(context: Context, glanceId: GlanceId) =
    updateGraphPreferencesState(context, glanceId) { current ->
        val dirtyCount = (current[dirtyCounterKey] ?: 0) + 1
        current[dirtyCounterKey] = dirtyCount
    }

// Copies the stored preferences, lets updateState edit the copy and stores the copy.
private suspend fun updateGraphPreferencesState(
    context: Context,
    glanceId: GlanceId,
    updateState: suspend (MutablePreferences) -> Unit,
) {
    updatePreferences(context, RadarArguments, glanceId) { currentSource: Preferences ->
        val current = currentSource.toMutablePreferences()
        updateState(current)
        current
    }
}

private val versionKey = intKey(Graph.VERSION_INT)
private val dirtyCounterKey = intKey(Graph.DIRTY_COUNTER_INT)
private val areaIdKey = stringKey(Graph.AREA_ID_STRING)
private val areaNameKey = stringKey(Graph.AREA_NAME_STRING)
private val jisCodeKey = stringKey(Graph.JIS_CODE_STRING)
private val backgroundColorKey = intKey(Graph.BACKGROUND_COLOR_INT)
private val backgroundAlphaKey = floatKey(Graph.BACKGROUND_ALPHA_FLOAT)
private val temperatureEntitiesKey = stringKey(Graph.TEMPERATURE_ENTITIES_STRING)
private val weatherEntitiesKey = stringKey(Graph.WEATHER_ENTITIES_STRING)
