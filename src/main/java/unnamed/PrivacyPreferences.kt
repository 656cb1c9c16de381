/*
 * Gets a preference store from the context and declares two keys; setAgreedToPost writes the
 * agreement flag through an AgreementUpdateTask passed to CoreUtils.edit.
 */
package unnamed

import android.content.Context

class PrivacyPreferences(context: Context) {
    val dataStore: PreferenceStore = with(DataStoreHolder(context)) { context.dataStore }

    companion object {
        @JvmField
        val DATA_VERSION_KEY = PreferenceKey("DATA_VERSION_INT")

        @JvmField
        val AGREED_TO_POST_KEY = PreferenceKey("AGREED_TO_POST_BOOLEAN")
    }

    suspend fun setAgreedToPost(agreed: Boolean) {
        CoreUtils.edit(dataStore, AgreementUpdateTask(agreed, null, 13.toByte()))
    }
}
