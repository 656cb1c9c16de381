/*
 * Stores one string, under the announce page build date key, in a preference store opened through
 * DataStoreDelegate, and declares the typed keys for that store.
 */
package unnamed

import android.content.Context

class AppDataStore(context: Context) {
    val dataStore: DataProvider = with(DataStoreDelegate(context)) { context.dataStore }

    suspend fun saveString(input: String) {
        dataStore.useSession { setData(ANNOUNCE_PAGE_BUILD_DATE_KEY, input) }
    }

    suspend fun resetData() {
        // Writes a blank string to the same key that saveString uses.
        dataStore.useSession { setData(ANNOUNCE_PAGE_BUILD_DATE_KEY, "") }
    }

    companion object {
        @JvmField
        val DATA_VERSION_KEY = PreferenceKey<Int>("DATA_VERSION_INT")

        @JvmField
        val ANNOUNCE_PAGE_BUILD_DATE_KEY = PreferenceKey<String>("ANNOUNCE_PAGE_BUILD_DATE_STRING")

        @JvmField
        val IS_ANNOUNCE_PAGE_UNREAD_KEY = PreferenceKey<Boolean>("IS_ANNOUNCE_PAGE_UNREAD_BOOLEAN")
    }
}
