/*
 * Keeps weather-related strings in a preferences data store under fixed keys; each load function
 * writes one string to its own key through the single data store resolved at construction.
 */
package unnamed

import android.content.Context

class WeatherDataStore(
    context: Context,
){
    /**
     * Resolved once per instance through DataStoreHolder's extension on the context.
     */
    val dataStore =
        with(DataStoreHolder(context)) { context.dataStore }

    companion object {
        val dataVersionInt = PreferenceKey("DATA_VERSION_INT")
        val areaIdString = PreferenceKey("AREA_ID_STRING")
        val forecastString = PreferenceKey("FORECAST_STRING")
        val rainCloudString = PreferenceKey("RAIN_CLOUD_STRING")
        val tempDiffString = PreferenceKey("TEMP_DIFF_STRING")
        val warningString = PreferenceKey("WARNING_STRING")
        val typhoonString = PreferenceKey("TYPHOON_STRING")
        val earthquakeString = PreferenceKey("EARTHQUAKE_STRING")

        // 花粉情報
        val kafunString = PreferenceKey("KAFUN_STRING")

        val heatstrokeString = PreferenceKey("HEATSTROKE_STRING")
    }

    /**
     * Despite its name, this writes rather than reads: it saves str under dataVersionInt in one
     * save call.
     */
    suspend fun loadDataVersion(str: String) {
        dataStore.save { it[dataVersionInt] = str }
    }

    suspend fun loadAreaId(str: String) {
        dataStore.save { it[areaIdString] = str }
    }

    /**
     * The functions below follow the same pattern, so storing several values takes several
     * separate saves.
     */
    suspend fun loadForecast(str: String) {
        dataStore.save { it[forecastString] = str }
    }

    suspend fun loadRainCloud(str: String) {
        dataStore.save { it[rainCloudString] = str }
    }

    suspend fun loadTempDiff(str: String) {
        dataStore.save { it[tempDiffString] = str }
    }

    suspend fun loadWarning(str: String) {
        dataStore.save { it[warningString] = str }
    }

    suspend fun loadTyphoon(str: String) {
        dataStore.save { it[typhoonString] = str }
    }

    suspend fun loadEarthquake(str: String) {
        dataStore.save { it[earthquakeString] = str }
    }

    suspend fun loadKafun(str: String) {
        dataStore.save { it[kafunString] = str }
    }
}
