/*
 * Keeps a graph widget's state in the Glance preferences store for that widget. Reads wrap a
 * snapshot of the stored preferences in GraphState, whose getters fill in defaults for missing
 * values. Writes go through updateGraphPreferencesState, which hands a mutable copy to the
 * caller's edit and stores that copy. updateGraphState exposes the copy through
 * GraphPreferencesEditor, and makeDirtyGraphState only bumps a counter.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.graph

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.getAppWidgetState as loadPreferences
import androidx.glance.appwidget.state.updateAppWidgetState as updatePreferences
import androidx.glance.state.GlanceStateDefinition
import androidx.glance.state.PreferencesGlanceStateDefinition
import jp.co.weltalin.android.weather.feature.widget.impl.common.PreferencesKey.Graph
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor
import jp.co.weltalin.android.weather.feature.widget.impl.common.floatKey
import jp.co.weltalin.android.weather.feature.widget.impl.common.intKey
import jp.co.weltalin.android.weather.feature.widget.impl.common.stringKey
import z9.GraphEntry
import z9.GraphPoint

internal suspend fun loadGraphState(context: Context, glanceId: GlanceId): GraphState {
    // Uses the same GraphStateDefinition as updatePreferences, so load and update see one store.
    val preferences = loadPreferences(context, GraphStateDefinition, glanceId)
    // The getters of GraphState read this snapshot on each access, so later updates are not seen
    // through this instance.
    return GraphState(preferences)
}

/**
 * Every editor.set call made inside block lands in one stored write, which happens after block
 * returns.
 */
internal suspend fun updateGraphState(
    context: Context,
    glanceId: GlanceId,
    block: suspend GraphPreferencesEditor.() -> Unit,
) = updateGraphPreferencesState(context, glanceId) { current ->
    val editor = GraphPreferencesEditor(current)
    block(editor)
}

internal suspend fun makeDirtyGraphState(context: Context, glanceId: GlanceId) =
    updateGraphPreferencesState(context, glanceId) { current ->
        val dirtyCount = (current[dirtyCounterKey] ?: 0) + 1
        // A missing counter counts as 0, so the first call stores 1 and a stored 4 becomes 5. The
        // stored state therefore differs from the previous one on every call, even when nothing
        // else changed.
        current[dirtyCounterKey] = dirtyCount
    }

// Copies the stored preferences, lets updateState edit the copy and stores the copy.
private suspend fun updateGraphPreferencesState(
    context: Context,
    glanceId: GlanceId,
    updateState: suspend (MutablePreferences) -> Unit,
) {
    updatePreferences(context, GraphStateDefinition, glanceId) { currentSource: Preferences ->
        val current = currentSource.toMutablePreferences()
        // updateState is awaited before the copy is returned, so edits it makes after suspending
        // are also stored.
        updateState(current)
        current
    }
}

/**
 * versionKey and dirtyCounterKey are not read by GraphState, and the dirty counter is written only
 * by makeDirtyGraphState.
 */
internal val versionKey = intKey(Graph.VERSION_INT)
internal val dirtyCounterKey = intKey(Graph.DIRTY_COUNTER_INT)
internal val areaIdKey = stringKey(Graph.AREA_ID_STRING)
internal val areaNameKey = stringKey(Graph.AREA_NAME_STRING)
internal val jisCodeKey = stringKey(Graph.JIS_CODE_STRING)
internal val backgroundColorKey = intKey(Graph.BACKGROUND_COLOR_INT)
internal val backgroundAlphaKey = floatKey(Graph.BACKGROUND_ALPHA_FLOAT)
internal val temperatureEntitiesKey = stringKey(Graph.TEMPERATURE_ENTITIES_STRING)
internal val weatherEntitiesKey = stringKey(Graph.WEATHER_ENTITIES_STRING)

/** Where a graph widget's state is kept: Glance's preferences file of the widget. */
internal object GraphStateDefinition : GlanceStateDefinition<Preferences> by PreferencesGlanceStateDefinition

/** Edits a graph widget's saved state. */
internal class GraphPreferencesEditor(val preferences: MutablePreferences) {
    /**
     * Typing value by the key's T makes a write of the wrong type fail to compile, and the
     * operator form lets edit blocks write this[key] = value.
     */
    operator fun <T> set(key: Preferences.Key<T>, value: T) {
        preferences[key] = value
    }
}

/** A graph widget's saved state: its area, background, and the hourly temperatures and 3-hourly weather last fetched. */
internal class GraphState(private val preferences: Preferences) {
    /**
     * Missing text values read as an empty string rather than null.
     */
    val areaId: String get() = preferences[areaIdKey].orEmpty()
    val areaName: String get() = preferences[areaNameKey].orEmpty()
    val jisCode: String get() = preferences[jisCodeKey].orEmpty()
    val backgroundColor: WidgetColor get() = WidgetColor.of(preferences[backgroundColorKey])
    /**
     * A missing alpha reads as 1f.
     */
    val backgroundAlpha: Float get() = preferences[backgroundAlphaKey] ?: 1f
    /**
     * The stored JSON is parsed again on each access, and a missing value is passed to fromJson as
     * null.
     */
    val temperatures: List<GraphPoint> get() = GraphPoint.fromJson(preferences[temperatureEntitiesKey])
    val weathers: List<GraphEntry> get() = GraphEntry.fromJson(preferences[weatherEntitiesKey])
}
