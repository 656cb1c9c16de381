/*
 * Maps a widget's WidgetRefreshState to and from that widget's Preferences. decodeSettings reads
 * each key and falls back to WidgetRefreshState.DEFAULT, and encodeSettings writes every field
 * back. Reads go through WidgetStateAccess.read. Every write path goes through runPreferencesTask,
 * which wraps the given mutation and hands it to WidgetStateAccess.update for that widget.
 * editSettings passes a state-to-state transform this way, while startUpdate and startCleanup pass
 * fixed StateEditLambda edits.
 */
package unnamed

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.serialization.builtins.ListSerializer

/** ウィジェットの設定キー群 */
object WeatherSettingsKeys {
    /**
     * Neither decodeSettings nor encodeSettings touches versionKey or dirtyCounterKey, so a full
     * state round trip leaves both unchanged.
     */
    val versionKey: Preferences.Key<Int> = intPreferencesKey("VERSION_INT")
    val dirtyCounterKey: Preferences.Key<Int> = intPreferencesKey("DIRTY_COUNTER_INT")
    val areaIdKey: Preferences.Key<String> = stringPreferencesKey("AREA_ID_STRING")
    val areaNameKey: Preferences.Key<String> = stringPreferencesKey("AREA_NAME_STRING")
    val jisCodeKey: Preferences.Key<String> = stringPreferencesKey("JIS_CODE_STRING")
    /**
     * Latitude and longitude are stored as strings, so this code never parses or rounds them.
     */
    val latitudeKey: Preferences.Key<String> = stringPreferencesKey("LATITUDE_STRING")
    val longitudeKey: Preferences.Key<String> = stringPreferencesKey("LONGITUDE_STRING")
    val mapStyleKey: Preferences.Key<Int> = intPreferencesKey("MAP_STYLE_INT")
    val mapRangeKey: Preferences.Key<Int> = intPreferencesKey("MAP_RANGE_INT")
    val sizeEntitiesKey: Preferences.Key<String> = stringPreferencesKey("SIZE_ENTITIES_STRING")
    /**
     * toLongKey and fromLongKey hold the state's toTime and fromTime fields.
     */
    val toLongKey: Preferences.Key<Long> = longPreferencesKey("TO_LONG")
    val fromLongKey: Preferences.Key<Long> = longPreferencesKey("FROM_LONG")
    val hasErrorKey: Preferences.Key<Boolean> = booleanPreferencesKey("HAS_ERROR_BOOLEAN")
    val isEmptyKey: Preferences.Key<Boolean> = booleanPreferencesKey("IS_EMPTY_BOOLEAN")
    val isImageForLightKey: Preferences.Key<Boolean> = booleanPreferencesKey("IS_IMAGE_FOR_LIGHT_BOOLEAN")
    val hasEnoughSpaceKey: Preferences.Key<Boolean> = booleanPreferencesKey("HAS_ENOUGH_SPACE_BOOLEAN")
    val limitedSizeKey: Preferences.Key<Boolean> = booleanPreferencesKey("LIMITED_SIZE_BOOLEAN")
    val imageCreatedTimeKey: Preferences.Key<Long> = longPreferencesKey("IMAGE_CREATED_TIME_LONG")
    val updateRequestedTimeKey: Preferences.Key<Long> = longPreferencesKey("UPDATE_REQUESTED_TIME_LONG")
    val cooldownEndTimeKey: Preferences.Key<Long> = longPreferencesKey("COOLDOWN_END_TIME_LONG")

    suspend fun startUpdate(context: Context, widgetId: WidgetId) {
        // This edit differs from the one in startCleanup only in its last constructor number.
        runPreferencesTask(context, widgetId, StateEditLambda(2, null, 21))
    }

    suspend fun readSettings(context: Context, widgetId: WidgetId): WidgetRefreshState {
        // The value read is cast to MutablePreferences, so any other Preferences implementation
        // would throw ClassCastException here.
        val prefs = WidgetStateAccess.read(context, StateDefinitions.preferences, widgetId)
        return decodeSettings(prefs as MutablePreferences)
    }

    suspend fun startCleanup(context: Context, widgetId: WidgetId) {
        runPreferencesTask(context, widgetId, StateEditLambda(2, null, 22))
    }

    /**
     * Every key is optional. With empty preferences, each field equals its DEFAULT counterpart,
     * except mapStyle and mapRange, which come from fromValue(null).
     */
    fun decodeSettings(prefs: MutablePreferences): WidgetRefreshState {
        val defaults = WidgetRefreshState.DEFAULT
        val areaId = prefs[areaIdKey] ?: WidgetRefreshState.DEFAULT.areaId
        val areaName = prefs[areaNameKey] ?: WidgetRefreshState.DEFAULT.areaName
        val jisCode = prefs[jisCodeKey] ?: WidgetRefreshState.DEFAULT.jisCode
        val latitude = prefs[latitudeKey] ?: WidgetRefreshState.DEFAULT.latitude
        val longitude = prefs[longitudeKey] ?: WidgetRefreshState.DEFAULT.longitude
        // The raw nullable Int goes straight to fromValue, so the fallback for a missing or
        // unknown number is decided there, not by DEFAULT.
        val mapStyle = MapStyle.fromValue(prefs[mapStyleKey])
        val mapRange = MapRange.fromValue(prefs[mapRangeKey])
        val sizeEntitiesJson = prefs[sizeEntitiesKey]
        val sizeEntities = if (sizeEntitiesJson != null) {
            // A stored list that cannot be parsed falls back to the default.
            runCatching {
                // runCatching absorbs any decoding failure, so a stored value of "[" yields
                // DEFAULT.sizeEntities instead of an exception.
                JsonFormats.default.decodeFromString(ListSerializer(SizeEntity.serializer()), sizeEntitiesJson)
            }.getOrNull() ?: WidgetRefreshState.DEFAULT.sizeEntities
        } else {
            WidgetRefreshState.DEFAULT.sizeEntities
        }
        val toTime = prefs[toLongKey] ?: WidgetRefreshState.DEFAULT.toTime
        val fromTime = prefs[fromLongKey] ?: WidgetRefreshState.DEFAULT.fromTime
        val hasError = prefs[hasErrorKey] ?: WidgetRefreshState.DEFAULT.hasError
        val isEmpty = prefs[isEmptyKey] ?: WidgetRefreshState.DEFAULT.isEmpty
        val isImageForLight = prefs[isImageForLightKey] ?: WidgetRefreshState.DEFAULT.isImageForLight
        val hasEnoughSpace = prefs[hasEnoughSpaceKey] ?: WidgetRefreshState.DEFAULT.hasEnoughSpace
        val limitedSize = prefs[limitedSizeKey] ?: WidgetRefreshState.DEFAULT.limitedSize
        val imageCreatedTime = prefs[imageCreatedTimeKey] ?: WidgetRefreshState.DEFAULT.imageCreatedTime
        val updateRequestedTime = prefs[updateRequestedTimeKey] ?: WidgetRefreshState.DEFAULT.updateRequestedTime
        val cooldownEndTime = prefs[cooldownEndTimeKey] ?: WidgetRefreshState.DEFAULT.cooldownEndTime
        return WidgetRefreshState(
            areaId,
            areaName,
            jisCode,
            latitude,
            longitude,
            mapStyle,
            mapRange,
            sizeEntities,
            toTime,
            fromTime,
            hasError,
            isEmpty,
            isImageForLight,
            hasEnoughSpace,
            limitedSize,
            imageCreatedTime,
            updateRequestedTime,
            cooldownEndTime,
        )
    }

    /**
     * The mutation is not applied here. It is wrapped in a PreferencesUpdateLambda and passed to
     * WidgetStateAccess.update, together with StateDefinitions.preferences and the widget id.
     */
    suspend fun runPreferencesTask(
        context: Context,
        widgetId: WidgetId,
        updateState: suspend (MutablePreferences) -> Unit,
    ) {
        WidgetStateAccess.update(
            context,
            StateDefinitions.preferences,
            widgetId,
            PreferencesUpdateLambda(updateState, null, 4),
        )
    }

    suspend fun editSettings(
        context: Context,
        widgetId: WidgetId,
        transform: suspend (WidgetRefreshState) -> WidgetRefreshState,
    ) {
        // The transform takes and returns whole WidgetRefreshState values, and
        // SettingsUpdateLambda carries it into the preferences edit.
        runPreferencesTask(context, widgetId, SettingsUpdateLambda(4, null, transform))
    }

    /**
     * All eighteen fields are written on every call, so a decoded state that is encoded again
     * stores each default explicitly, and keys outside the state are left as they were.
     */
    fun encodeSettings(state: WidgetRefreshState, prefs: MutablePreferences) {
        prefs[areaIdKey] = state.areaId
        prefs[areaNameKey] = state.areaName
        prefs[jisCodeKey] = state.jisCode
        prefs[latitudeKey] = state.latitude
        prefs[longitudeKey] = state.longitude
        // Style and range are stored as value.toInt(), the form decodeSettings hands back to
        // fromValue. Changing one side without the other breaks the round trip.
        prefs[mapStyleKey] = state.mapStyle.value.toInt()
        prefs[mapRangeKey] = state.mapRange.value.toInt()
        prefs[sizeEntitiesKey] =
            JsonFormats.default.encodeToString(ListSerializer(SizeEntity.serializer()), state.sizeEntities)
        prefs[toLongKey] = state.toTime
        prefs[fromLongKey] = state.fromTime
        prefs[hasErrorKey] = state.hasError
        prefs[isEmptyKey] = state.isEmpty
        prefs[isImageForLightKey] = state.isImageForLight
        prefs[hasEnoughSpaceKey] = state.hasEnoughSpace
        prefs[limitedSizeKey] = state.limitedSize
        prefs[imageCreatedTimeKey] = state.imageCreatedTime
        prefs[updateRequestedTimeKey] = state.updateRequestedTime
        prefs[cooldownEndTimeKey] = state.cooldownEndTime
    }
}
