package jp.co.weltalin.android.weather.feature.widget.impl.common

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

/** The keys of each widget kind's Glance state; each key's name ends in its value's type. */
internal object PreferencesKey {
    enum class Forecast {
        VERSION_INT, DIRTY_COUNTER_INT, AREA_ID_STRING, AREA_NAME_STRING, JIS_CODE_STRING,
        BACKGROUND_COLOR_INT, BACKGROUND_ALPHA_FLOAT, FORECAST_ENTITIES_STRING, FORECAST_REFERENCE_TIME_LONG,
    }

    enum class Graph {
        VERSION_INT, DIRTY_COUNTER_INT, AREA_ID_STRING, AREA_NAME_STRING, JIS_CODE_STRING,
        BACKGROUND_COLOR_INT, BACKGROUND_ALPHA_FLOAT, TEMPERATURE_ENTITIES_STRING, WEATHER_ENTITIES_STRING,
    }

    enum class Live {
        VERSION_INT, DIRTY_COUNTER_INT, AREA_ID_STRING, AREA_NAME_STRING, JIS_CODE_STRING, MAIN_ITEM_STRING,
        BACKGROUND_COLOR_INT, BACKGROUND_ALPHA_FLOAT, AMEDAS_ENTITY_STRING, WEATHER_CODE_INT, WEATHER_TELOP_STRING,
        WEATHER_REFERENCE_TIME_LONG,
    }

    enum class Radar {
        VERSION_INT, DIRTY_COUNTER_INT, AREA_ID_STRING, AREA_NAME_STRING, JIS_CODE_STRING, LATITUDE_STRING,
        LONGITUDE_STRING, MAP_STYLE_INT, MAP_RANGE_INT, SIZE_ENTITIES_STRING, HAS_ERROR_BOOLEAN,
        WEATHER_ENTITIES_STRING, TYPHOON_EXIST_BOOLEAN, TILESET_TIME_LONG, RADAR_ENTITIES_STRING,
        RADAR_MESSAGE_STRING, RADAR_RAIN_EXIST_BOOLEAN, HAS_ENOUGH_SPACE_BOOLEAN, LIMITED_SIZE_BOOLEAN,
        IMAGE_CREATED_TIME_LONG,
    }

    enum class Weugc {
        AREA_ID_STRING, AREA_NAME_STRING, THEME_INT, SIZE_ENTITIES_STRING, IS_DARK_BOOLEAN, REPORTS_STRING,
        FETCHED_TIME_LONG, LOADING_BOOLEAN, IMAGE_CREATED_TIME_LONG,
    }
}

/** A DataStore key named after its [PreferencesKey] entry. */
internal object PreferenceKeyFactory {
    fun intKey(key: Enum<*>): Preferences.Key<Int> = intPreferencesKey(key.name)
    fun stringKey(key: Enum<*>): Preferences.Key<String> = stringPreferencesKey(key.name)
}

internal fun intKey(key: Enum<*>): Preferences.Key<Int> = PreferenceKeyFactory.intKey(key)
internal fun stringKey(key: Enum<*>): Preferences.Key<String> = PreferenceKeyFactory.stringKey(key)
internal fun floatKey(key: Enum<*>): Preferences.Key<Float> = floatPreferencesKey(key.name)

@JvmName("intKeyOf")
internal fun Enum<*>.intKey(): Preferences.Key<Int> = PreferenceKeyFactory.intKey(this)
@JvmName("stringKeyOf")
internal fun Enum<*>.stringKey(): Preferences.Key<String> = PreferenceKeyFactory.stringKey(this)
internal fun booleanKey(key: Enum<*>): Preferences.Key<Boolean> = booleanPreferencesKey(key.name)
internal fun longKey(key: Enum<*>): Preferences.Key<Long> = longPreferencesKey(key.name)
