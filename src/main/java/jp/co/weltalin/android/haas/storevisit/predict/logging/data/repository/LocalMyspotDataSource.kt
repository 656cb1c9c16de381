/*
 * Caches the myspot list as a JSON string in SdkPreferences. It serializes and parses that string
 * with one Moshi adapter for List<Myspot>, created lazily. updateMyspot replaces the stored string
 * with the whole list, and getMyspot parses it back on each read.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.data.repository

import android.content.Context
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import jp.co.weltalin.android.haas.core.util.OBJECT_MAPPER
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.predict.logging.data.SdkPreferences
import jp.co.weltalin.android.haas.storevisit.predict.logging.model.Myspot

internal class LocalMyspotDataSource(context: Context) {
    private val preferences = SdkPreferences(context)

    internal fun getMyspot(): List<Myspot>? {
        try {
            // No stored string gives null, which differs from the empty list returned when parsing
            // throws.
            val jsonString = preferences.myspotJsonString ?: return null
            // Under Moshi, a stored JSON null also parses to null.
            return MYSPOT_LIST_ADAPTER.fromJson(jsonString)
        } catch (e: Exception) {
            SdkLog.debug(TAG, "parse error.")
            return emptyList()
        }
    }

    internal fun updateMyspot(myspotList: List<Myspot>) {
        val myspotJsonStr = MYSPOT_LIST_ADAPTER.toJson(myspotList)
        preferences.myspotJsonString = myspotJsonStr
    }

    companion object {
        private const val TAG = "LocalMyspotDataSource"
        /**
         * Builds the generic List<Myspot> type at runtime, since the class objects alone lose the
         * element type.
         */
        internal val objectType = Types.newParameterizedType(
            List::class.java,
            Myspot::class.java
        )

        /**
         * Built on first use from the shared OBJECT_MAPPER with objectType, then reused for every
         * read and write.
         */
        private val MYSPOT_LIST_ADAPTER: JsonAdapter<List<Myspot>> by lazy {
            OBJECT_MAPPER.adapter<List<Myspot>>(objectType)
        }
    }
}
