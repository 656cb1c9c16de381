/*
 * Keeps one forecast widget's settings and last forecast in Glance's per-widget preferences under
 * the keys below. loadForecastState wraps a read snapshot in ForecastState, whose getters fill
 * missing values with defaults. Every write goes through updateForecastPreferencesState on a
 * mutable copy, either to bump the dirty counter or through a ForecastStateEditor.
 */
package jp.co.weltalin.android.weather.feature.widget.impl.forecast

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.appwidget.state.updateAppWidgetState
import jp.co.weltalin.android.weather.feature.widget.impl.common.PreferenceKeyFactory
import jp.co.weltalin.android.weather.feature.widget.impl.common.PreferencesKey
import jp.co.weltalin.android.weather.feature.widget.impl.common.WidgetColor
import entity.ForecastEntity

internal val versionKey = PreferenceKeyFactory.intKey(PreferencesKey.Forecast.VERSION_INT)

internal val dirtyCounterKey = PreferenceKeyFactory.intKey(PreferencesKey.Forecast.DIRTY_COUNTER_INT)

internal val areaIdKey = PreferenceKeyFactory.stringKey(PreferencesKey.Forecast.AREA_ID_STRING)
internal val areaNameKey = PreferenceKeyFactory.stringKey(PreferencesKey.Forecast.AREA_NAME_STRING)
internal val jisCodeKey = PreferenceKeyFactory.stringKey(PreferencesKey.Forecast.JIS_CODE_STRING)

internal val backgroundColorKey =
    PreferenceKeyFactory.intKey(PreferencesKey.Forecast.BACKGROUND_COLOR_INT)

/**
 * Built with floatPreferencesKey from the entry's name rather than through PreferenceKeyFactory,
 * so renaming that entry would stop saved alphas from being found.
 */
internal val backgroundAlphaKey =
    floatPreferencesKey(PreferencesKey.Forecast.BACKGROUND_ALPHA_FLOAT.name)

internal val forecastEntitiesKey =
    PreferenceKeyFactory.stringKey(PreferencesKey.Forecast.FORECAST_ENTITIES_STRING)

internal val forecastReferenceTimeKey =
    longPreferencesKey(PreferencesKey.Forecast.FORECAST_REFERENCE_TIME_LONG.name)

internal suspend fun loadForecastState(
    context: Context,
    glanceId: GlanceId,
): ForecastState {
    val preferences = getAppWidgetState(
        context = context,
        definition = ForecastStateDefinition,
        glanceId = glanceId,
    )

    return ForecastState(preferences)
}

internal suspend fun makeDirtyForecastState(context: Context, glanceId: GlanceId) {
    // A missing counter counts as 0, so the first call stores 1 and the next stores 2. Only the
    // counter changes, which gives the stored state a new value even when nothing else was edited.
    // Past Int.MAX_VALUE the addition wraps to Int.MIN_VALUE.
    updateForecastPreferencesState(context, glanceId) { mutablePrefs ->
        val counter = (mutablePrefs[dirtyCounterKey] ?: 0) + 1
        mutablePrefs[dirtyCounterKey] = counter
    }
}

internal suspend fun updateForecastState(
    context: Context,
    glanceId: GlanceId,
    updateStateBlock: suspend ForecastStateEditor.() -> Unit,
) {
    // The editor wraps the same copy, so whatever the block sets is what gets written back.
    updateForecastPreferencesState(context, glanceId) { mutablePrefs ->
        ForecastStateEditor(mutablePrefs).updateStateBlock()
    }
}

// Copies the stored widget preferences, lets the caller edit the copy and writes it back.
private suspend fun updateForecastPreferencesState(
    context: Context,
    glanceId: GlanceId,
    updateState: suspend (MutablePreferences) -> Unit,
) {
    // `also` returns the edited copy, which becomes the lambda's result and so the preferences
    // stored for this widget.
    updateAppWidgetState(context, ForecastStateDefinition, glanceId) { prefs ->
        prefs.toMutablePreferences().also { mutablePrefs ->
            updateState(mutablePrefs)
        }
    }
}

/** A forecast widget's saved state: its area, background and the days last fetched. */
internal class ForecastState(private val preferences: Preferences) {
    /**
     * The getters read the snapshot on each access: a missing id, JIS code or area name yields an
     * empty string, and a missing alpha yields 1f.
     */
    val areaId: String get() = preferences[areaIdKey].orEmpty()
    val jisCode: String get() = preferences[jisCodeKey].orEmpty()
    val color: WidgetColor get() = WidgetColor.of(preferences[backgroundColorKey])
    val alpha: Float get() = preferences[backgroundAlphaKey] ?: 1f
    val entities: List<ForecastEntity> get() = ForecastEntity.fromJson(preferences[forecastEntitiesKey])

    fun areaName(): String = preferences[areaNameKey].orEmpty()
}
