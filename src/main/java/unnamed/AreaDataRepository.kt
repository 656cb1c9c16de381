/*
 * Stores a set of area id strings under one DataStore preference key and lets callers add, remove,
 * replace or read that set.
 */
package unnamed

import android.content.Context

class AreaDataRepository(context: Context) : AreaDataSource {

    val dataStore: AppDataStore = with(AppDataStoreDelegate(context)) { context.appDataStore }

    override suspend fun saveString(area: String) {
        // orEmpty lets the first save start from an empty set, and adding an id already present
        // leaves the set unchanged.
        dataStore.edit { preferences ->
            preferences[AREA_IDS_KEY] = preferences[AREA_IDS_KEY].orEmpty() + area
        }
    }

    companion object {
        val DATA_VERSION_KEY = PreferenceKey(name = "DATA_VERSION_INT")
        val AREA_IDS_KEY = PreferenceKey("AREA_IDS_SET")
    }

    override suspend fun collectData() =
        dataStore.data.distinctUntilChanged().map { preferences -> preferences[AREA_IDS_KEY] }.first()

    override suspend fun removeKey(str: String) {
        dataStore.edit { preferences ->
            preferences[AREA_IDS_KEY] = preferences[AREA_IDS_KEY].orEmpty() - str
        }
    }

    /**
     * Overwrites the stored set, and duplicate ids in the list collapse to one.
     */
    override suspend fun saveAreaIds(list: List<String>) {
        dataStore.edit { preferences ->
            preferences[AREA_IDS_KEY] = list.toSet()
        }
    }
}
