package jp.co.weltalin.android.weather.feature.widget.impl.forecast

import androidx.datastore.preferences.core.MutablePreferences
import entity.ForecastEntity

/** Edits a forecast widget's saved state. */
internal class ForecastStateEditor(val preferences: MutablePreferences) {
    fun setForecastEntities(entities: List<ForecastEntity>) {
        preferences[forecastEntitiesKey] = ForecastEntity.toJson(entities)
    }
}
