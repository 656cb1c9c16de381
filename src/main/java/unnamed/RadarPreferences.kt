/*
 * Gives typed keys and write helpers for one Preferences DataStore, which is obtained through
 * PreferenceDataStoreHolder. Every setter is a suspend function that runs a single edit writing
 * exactly one key and overwriting any earlier value. The class has no readers. Callers observe
 * dataStore directly, using the companion keys.
 */
package unnamed

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey

public class RadarPreferences(context: Context) {
    /**
     * This instance is shared by all setters and by any caller reading preferences, so a read
     * through it reflects every completed edit.
     */
    public val dataStore: DataStore<Preferences> = with(PreferenceDataStoreHolder(context)) { context.dataStore }

    /**
     * The stored key names end with their value type, as in ZOOM_LEVEL_DOUBLE. Renaming a string
     * would make values already on disk unreachable under the new key.
     */
    public companion object {
        /**
         * No setter in this class writes DATA_VERSION.
         */
        public val DATA_VERSION: Preferences.Key<Int> = intPreferencesKey("DATA_VERSION_INT")
        public val ZOOM_LEVEL: Preferences.Key<Double> = doublePreferencesKey("ZOOM_LEVEL_DOUBLE")
        public val FINISHED_TUTORIAL: Preferences.Key<Boolean> = booleanPreferencesKey("FINISHED_TUTORIAL_BOOLEAN")
        public val FINISHED_TELEMETRY2: Preferences.Key<Boolean> = booleanPreferencesKey("FINISHED_TELEMETRY2_BOOLEAN")
        public val FINISHED_WEUGC_INTRODUCTION: Preferences.Key<Boolean> = booleanPreferencesKey("FINISHED_WEUGC_INTRODUCTION_BOOLEAN")
        public val FINISHED_WEUGC_IMAGE_INTRODUCTION: Preferences.Key<Boolean> = booleanPreferencesKey("FINISHED_WEUGC_IMAGE_INTRODUCTION_BOOLEAN")
        /**
         * Each badge category has its own key, holding the last clicked id for that category only.
         */
        public val BADGE_CLICKED_ID_TYPHOON: Preferences.Key<String> = stringPreferencesKey("BADGE_CLICKED_ID_TYPHOON_STRING")
        public val BADGE_CLICKED_ID_WIND: Preferences.Key<String> = stringPreferencesKey("BADGE_CLICKED_ID_WIND_STRING")
        public val BADGE_CLICKED_ID_LIGHTNING: Preferences.Key<String> = stringPreferencesKey("BADGE_CLICKED_ID_LIGHTNING_STRING")
        public val BADGE_CLICKED_ID_RAIN_SNOW: Preferences.Key<String> = stringPreferencesKey("BADGE_CLICKED_ID_RAIN_SNOW_STRING")
        public val BADGE_CLICKED_ID_SNOW_DEPTH: Preferences.Key<String> = stringPreferencesKey("BADGE_CLICKED_ID_SNOW_DEPTH_STRING")
        public val BADGE_CLICKED_ID_WEUGC: Preferences.Key<String> = stringPreferencesKey("BADGE_CLICKED_ID_WEUGC_STRING")
    }

    /**
     * edit runs its block as one read-modify-write transaction and returns only after the new data
     * is stored. If the write fails it throws, and the old value stays.
     */
    public suspend fun setTyphoonBadgeClickedId(id: String) {
        this.dataStore.edit { result -> result[BADGE_CLICKED_ID_TYPHOON] = id }
    }

    public suspend fun setWindBadgeClickedId(id: String) {
        this.dataStore.edit { result -> result[BADGE_CLICKED_ID_WIND] = id }
    }

    public suspend fun setLightningBadgeClickedId(id: String) {
        this.dataStore.edit { result -> result[BADGE_CLICKED_ID_LIGHTNING] = id }
    }

    public suspend fun setRainSnowBadgeClickedId(id: String) {
        this.dataStore.edit { result -> result[BADGE_CLICKED_ID_RAIN_SNOW] = id }
    }

    public suspend fun setSnowDepthBadgeClickedId(id: String) {
        this.dataStore.edit { result -> result[BADGE_CLICKED_ID_SNOW_DEPTH] = id }
    }

    public suspend fun setWeugcBadgeClickedId(id: String) {
        this.dataStore.edit { result -> result[BADGE_CLICKED_ID_WEUGC] = id }
    }

    /**
     * The flags default to absent rather than false until a setter writes them. Passing false
     * stores an explicit false.
     */
    public suspend fun setFinishedTutorial(bln: Boolean) {
        this.dataStore.edit { result -> result[FINISHED_TUTORIAL] = bln }
    }

    public suspend fun setFinishedTelemetry2(bln: Boolean) {
        this.dataStore.edit { result -> result[FINISHED_TELEMETRY2] = bln }
    }

    public suspend fun setFinishedWeugcIntroduction(bln: Boolean) {
        this.dataStore.edit { result -> result[FINISHED_WEUGC_INTRODUCTION] = bln }
    }

    public suspend fun setFinishedWeugcImageIntroduction(bln: Boolean) {
        this.dataStore.edit { result -> result[FINISHED_WEUGC_IMAGE_INTRODUCTION] = bln }
    }

    /**
     * Any Double is stored as given, since no range check is applied here.
     */
    public suspend fun setZoomLevel(v: Double) {
        this.dataStore.edit { result -> result[ZOOM_LEVEL] = v }
    }
}
