/*
 * Defines the names of the app's DataStore files and keys, typed key factories for the enum-based
 * key sets, and the code that handles the files themselves. Enum constants become Preferences keys
 * named after the constant, while the objects only expose raw string names. migrateLegacyFile and
 * preferences build the same file name from one fileName, so a renamed legacy file is the one its
 * delegate then opens. A corrupted file is reported and replaced with empty data.
 */
package jp.co.weltalin.android.weather.data.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.preferencesDataStoreFile
import jp.co.weltalin.android.weather.tool.log.analysis.Issue
import logging.ErrorLogger
import androidx.datastore.dataStoreFile
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass

/**
 * The DataStore files of the app (one object a file, named as the file) and their keys; each
 * key's name ends in its value's type.
 */
interface PreferencesKey {
    /**
     * These are only string constants, each equal to its own name. The typed factories below
     * accept enum constants only, so callers turn these strings into keys with the library
     * factories such as intPreferencesKey.
     */
    object AppInstallStatus {
        const val APP_VERSION_CODE_AT_FIRST_INSTALL_INT = "APP_VERSION_CODE_AT_FIRST_INSTALL_INT"
        const val APP_VERSION_CODE_INT = "APP_VERSION_CODE_INT"
        const val DAILY_LOG_COUNT_INT = "DAILY_LOG_COUNT_INT"
        const val DAILY_LOG_COUNT_IN_CURRENT_VERSION_INT = "DAILY_LOG_COUNT_IN_CURRENT_VERSION_INT"
        const val DAILY_LOG_SEND_TIME_LONG = "DAILY_LOG_SEND_TIME_LONG"
        const val DATA_VERSION_INT = "DATA_VERSION_INT"
        const val INSTALL_REFERRER_STRING = "INSTALL_REFERRER_STRING"
        const val SDK_VERSION_INT = "SDK_VERSION_INT"
        const val START_UP_COUNT_INT = "START_UP_COUNT_INT"
    }

    /**
     * DATA_VERSION_INT appears in several sets without clashing, because each set maps to its own
     * file.
     */
    object CurrentGeolocationAddress {
        const val DATA_VERSION_INT = "DATA_VERSION_INT"
        const val LATITUDE_STRING = "LATITUDE_STRING"
        const val LONGITUDE_STRING = "LONGITUDE_STRING"
        const val JIS_CODE_STRING = "JIS_CODE_STRING"
        const val CITY_NAME_STRING = "CITY_NAME_STRING"
    }

    object DetailUiRecord {
        const val DATA_VERSION_INT = "DATA_VERSION_INT"
        const val HOURLY_FORECAST_APPEALED_TIME_LONG = "HOURLY_FORECAST_APPEALED_TIME_LONG"
        const val HOURLY_FORECAST_EXPANDED_TIME_LONG = "HOURLY_FORECAST_EXPANDED_TIME_LONG"
        const val LAST_AREA_ID_STRING = "LAST_AREA_ID_STRING"
        const val LONG_FORECAST_EXPANDED_TIME_LONG = "LONG_FORECAST_EXPANDED_TIME_LONG"
    }

    /**
     * Enum key sets can use the typed factories below. A constant's name is stored as the key, so
     * renaming a constant leaves its saved value under the old name.
     */
    enum class DetailUiState : PreferencesKey {
        /**
         * The _SET constants have no typed factory and no suffix branch in this file.
         */
        DATA_VERSION_INT, LONG_FORECAST_MODE_INT, LAUNCH_RADAR_BY_RAIN_BADGE_TIMES_SET,
        LAUNCH_RADAR_BY_LIGHTNING_BADGE_TIMES_SET, APPEALED_TYPHOON_NUMBER_INT,
    }

    object HolidayState {
        const val DATA_VERSION_INT = "DATA_VERSION_INT"
        const val LAST_UPDATE_TIME_LONG = "LAST_UPDATE_TIME_LONG"
    }

    /**
     * Like WidgetUpdateState and Main, this set has no DATA_VERSION_INT key.
     */
    object MyLocationState {
        const val SHOULD_MERGE_BOOLEAN = "SHOULD_MERGE_BOOLEAN"
        const val SHOULD_UPLOAD_BOOLEAN = "SHOULD_UPLOAD_BOOLEAN"
        const val LAST_DOWNLOAD_TIME_LONG = "LAST_DOWNLOAD_TIME_LONG"
    }

    object PushSubscription {
        const val DATA_VERSION_INT = "DATA_VERSION_INT"
        const val FORCE_UPDATE_TOPIC_ID_BOOLEAN = "FORCE_UPDATE_TOPIC_ID_BOOLEAN"
        const val REGISTERED_TOKEN_STRING = "REGISTERED_TOKEN_STRING"
        const val REGISTERED_TOPIC_ID_STRING = "REGISTERED_TOPIC_ID_STRING"
    }

    enum class QuickToolSetting : PreferencesKey { AREA_IDS_SET, DATA_VERSION_INT }

    enum class Radar : PreferencesKey {
        /**
         * For example, ZOOM_LEVEL_DOUBLE.doubleKey() gives a Preferences.Key<Double> named
         * "ZOOM_LEVEL_DOUBLE".
         */
        DATA_VERSION_INT, ZOOM_LEVEL_DOUBLE, FINISHED_TUTORIAL_BOOLEAN, FINISHED_TELEMETRY2_BOOLEAN,
        BADGE_CLICKED_ID_TYPHOON_STRING, BADGE_CLICKED_ID_WIND_STRING, BADGE_CLICKED_ID_LIGHTNING_STRING,
        BADGE_CLICKED_ID_RAIN_SNOW_STRING, BADGE_CLICKED_ID_SNOW_DEPTH_STRING,
    }

    object WidgetUpdateState {
        const val LAST_UPDATE_REQUEST_TIME_LONG = "LAST_UPDATE_REQUEST_TIME_LONG"
    }

    /** Keys of the old main settings file that the migrations read. */
    object Main {
        const val APPEALED_TYPHOON_NUMBER_INT = "APPEALED_TYPHOON_NUMBER_INT"
        const val DAILY_LOG_COUNT_INT = "DAILY_LOG_COUNT_INT"
        const val DAILY_LOG_COUNT_IN_CURRENT_VERSION_INT = "DAILY_LOG_COUNT_IN_CURRENT_VERSION_INT"
        const val FIRST_INSTALLED_VERSION_CODE_INT = "FIRST_INSTALLED_VERSION_CODE_INT"
        const val INSTALL_REFERRER_STRING = "INSTALL_REFERRER_STRING"
        const val LAST_APP_VERSION_CODE_INT = "LAST_APP_VERSION_CODE_INT"
        const val LAST_DATE_SENT_DAILY_LOG_LONG = "LAST_DATE_SENT_DAILY_LOG_LONG"
        const val LAUNCH_RADAR_BY_BADGE_SET = "LAUNCH_RADAR_BY_BADGE_SET"
        const val LAUNCH_RADAR_BY_LIGHTNING_BADGE_SET = "LAUNCH_RADAR_BY_LIGHTNING_BADGE_SET"
        const val HOURLY_LAST_EXPANDED_LONG = "HOURLY_LAST_EXPANDED_LONG"
        const val HOURLY_SNOW_APPEALED_LONG = "HOURLY_SNOW_APPEALED_LONG"
        const val LAST_AREA_ID_STRING = "LAST_AREA_ID_STRING"
        const val LONG_FORECAST_LAST_EXPANDED_LONG = "LONG_FORECAST_LAST_EXPANDED_LONG"
        const val PUSH_TOKEN_STRING = "PUSH_TOKEN_STRING"
        const val READ_MAPBOX_TELEMETRY_DIALOG_BOOLEAN = "READ_MAPBOX_TELEMETRY_DIALOG_BOOLEAN"
        const val SDK_VERSION_AT_LAST_START_INT = "SDK_VERSION_AT_LAST_START_INT"
        const val STARTUP_COUNT_INT = "STARTUP_COUNT_INT"
    }
}

/**
 * Builds a Boolean key named after the enum constant, and the type bounds limit it to
 * PreferencesKey enums. For example, Radar.FINISHED_TUTORIAL_BOOLEAN.booleanKey() gives the key
 * "FINISHED_TUTORIAL_BOOLEAN".
 */
fun <K> K.booleanKey(): Preferences.Key<Boolean> where K : Enum<*>, K : PreferencesKey {
    // サフィックスの検証は生成のみで実行されない
    val validation = { validateKeySuffix(Boolean::class) }
    return booleanPreferencesKey(name)
}

/**
 * Same pattern as booleanKey, but for Int values, e.g. QuickToolSetting.DATA_VERSION_INT.
 */
fun <K> K.intKey(): Preferences.Key<Int> where K : Enum<*>, K : PreferencesKey {
    // サフィックスの検証は生成のみで実行されない
    val validation = { validateKeySuffix(Int::class) }
    return intPreferencesKey(name)
}

fun <K> K.longKey(): Preferences.Key<Long> where K : Enum<*>, K : PreferencesKey {
    // サフィックスの検証は生成のみで実行されない
    val validation = { validateKeySuffix(Long::class) }
    return longPreferencesKey(name)
}

fun <K> K.doubleKey(): Preferences.Key<Double> where K : Enum<*>, K : PreferencesKey {
    // サフィックスの検証は生成のみで実行されない
    val validation = { validateKeySuffix(Double::class) }
    return doublePreferencesKey(name)
}

/**
 * Same pattern for String values, e.g. Radar.BADGE_CLICKED_ID_WIND_STRING gives the key
 * "BADGE_CLICKED_ID_WIND_STRING".
 */
fun <K> K.stringKey(): Preferences.Key<String> where K : Enum<*>, K : PreferencesKey {
    // サフィックスの検証は生成のみで実行されない
    val validation = { validateKeySuffix(String::class) }
    return stringPreferencesKey(name)
}

/**
 * Requires the receiver's name to end in the suffix for the given type and throws
 * IllegalArgumentException otherwise. For example, ZOOM_LEVEL_DOUBLE passes for Double::class but
 * fails for Int::class. A type with no branch, such as Set, passes unchecked.
 */
fun Enum<*>.validateKeySuffix(type: KClass<*>) {
    when (type) {
        Boolean::class -> require(name.endsWith("_BOOLEAN")) { "$this is used for Boolean, suffix \"_BOOLEAN\" is required." }
        Int::class -> require(name.endsWith("_INT")) { "$this is used for Int, suffix \"_INT\" is required." }
        Long::class -> require(name.endsWith("_LONG")) { "$this is used for Long, suffix \"_LONG\" is required." }
        // This file has no Float factory, so this branch is reached only by direct calls.
        Float::class -> require(name.endsWith("_FLOAT")) { "$this is used for Float, suffix \"_FLOAT\" is required." }
        Double::class -> require(name.endsWith("_DOUBLE")) { "$this is used for Double, suffix \"_DOUBLE\" is required." }
        String::class -> require(name.endsWith("_STRING")) { "$this is used for String, suffix \"_STRING\" is required." }
    }
}

/**
 * Moves one store's legacy file to its new DataStore path. Any exception in the body is swallowed
 * by runCatching.
 */
fun migrateLegacyFile(context: Context, fileName: String) {
    runCatching {
        // For fileName "Radar" the old file is
        // files/datastore/jp.co.weltalin.android.weather.datastore_preferenceskey$radar, with the
        // name lowercased and no extension.
        val oldFile =
            context.dataStoreFile("jp.co.weltalin.android.weather.datastore_preferenceskey\$${fileName.lowercase()}")
        // runCatching is inline, so this return exits migrateLegacyFile. Once the old file is
        // gone, later calls do nothing.
        if (!oldFile.exists()) return
        // preferencesDataStoreFile appends .preferences_pb and keeps the case of fileName, giving
        // jp.co.weltalin.android.weather.datastore_Radar.preferences_pb, the same file that
        // preferences("Radar", ...) opens.
        val newFile = context.preferencesDataStoreFile("jp.co.weltalin.android.weather.datastore_$fileName")
        oldFile.renameTo(newFile)
    }
}

/**
 * Returns a Context property delegate that hands out a single DataStore per delegate. DataStore
 * does not allow two active instances on one file, so each fileName should get only one delegate.
 */
fun preferences(
    fileName: String,
    migrations: List<DataMigration<Preferences>>
): ReadOnlyProperty<Context, DataStore<Preferences>> {
    return preferencesDataStore(
        name = "jp.co.weltalin.android.weather.datastore_$fileName",
        corruptionHandler = ReplaceFileCorruptionHandler { _ ->
            // 破損したファイルを報告し、空の設定で置き換える
            ErrorLogger.report(Issue.DATASTORE_LOST, null, fileName)
            emptyPreferences()
        },
        produceMigrations = { migrations }
    )
}
