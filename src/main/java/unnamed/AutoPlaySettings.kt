/*
 * Wraps a preferences DataStore reached through SettingsStoreHolder: getDataFlow streams the
 * stored auto-play type string, and updateSettings applies edits to the same store.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map

class AutoPlaySettings(
    context: Context,
) {
    val dataStore = with(SettingsStoreHolder(context)) { context.autoPlayDataStore }
    
    fun getDataFlow(): Flow<String?> {
        // conflate lets slow collectors skip straight to the newest preferences; the value is null
        // while the key is unset.
        return dataStore.data.conflate().map { it[autoPlayTypeKey] }
    }
    
    suspend fun updateSettings(update: (MutablePreferences) -> Unit) {
        dataStore.edit(update)
    }
    
    companion object {
        val dataVersionKey = PreferenceKey<Int>("DATA_VERSION_INT")
        val autoPlayTypeKey = PreferenceKey<String>("AUTO_PLAY_TYPE_STRING")
    }
}
