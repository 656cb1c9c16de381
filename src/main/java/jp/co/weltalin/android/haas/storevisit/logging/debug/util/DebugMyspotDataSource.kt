/*
 * Keeps a debug list of Myspot entries as a JSON string in preferences, together with a timestamp.
 * The timestamp also serves as the on/off switch: when it equals a fixed sentinel value, the
 * feature counts as disabled. Writers parse the stored JSON, change it and write all of it back,
 * then stamp the time. Readers turn the JSON into display lines, or into a single status line when
 * the feature is disabled, nothing is stored or parsing fails.
 */
package jp.co.weltalin.android.haas.storevisit.logging.debug.util

import android.content.Context
import android.text.format.DateFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.util.Calendar
import java.util.TimeZone
import jp.co.weltalin.android.haas.core.util.OBJECT_MAPPER
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.logging.model.Myspot

internal class DebugMyspotDataSource(context: Context) {

    private val debugPreferences = DebugPreferences(context)

    /**
     * Ignored while disabled. Otherwise the stored list is parsed and the new entry appended, or a
     * one-element list is started when nothing is stored.
     */
    fun addMyspot(lat: Double, lng: Double, th: Int) {
        if (isMyspotDisabled) return
        val list = try {
            val json = debugPreferences.myspotJsonString
            json?.let {
                MYSPOT_LIST_JSON_ADAPTER.fromJson(it)
            }
        } catch (e: Exception) {
            // Stored list cannot be parsed: leave it unchanged
            return
        }
        // The list is null when no JSON is stored, so that case falls through to the fresh
        // one-element list below.
        if (list != null) {
            (list as MutableList<Myspot>).add(Myspot(lat, lng, th))
            debugPreferences.myspotJsonString = MYSPOT_LIST_JSON_ADAPTER.toJson(list)
            debugPreferences.myspotTime = System.currentTimeMillis()
            return
        }
        debugPreferences.myspotJsonString = MYSPOT_LIST_JSON_ADAPTER.toJson(listOf(Myspot(lat, lng, th)))
        debugPreferences.myspotTime = System.currentTimeMillis()
    }

    /**
     * Stamping the current time replaces any disabled sentinel, and the null JSON makes `myspot`
     * report NOT_ACQUIRED.
     */
    fun deleteMyspot() {
        debugPreferences.myspotJsonString = null
        debugPreferences.myspotTime = System.currentTimeMillis()
    }

    fun disableMyspot() {
        SdkLog.debug(TAG, "disable myspot")
        // The empty list is never displayed, because the getter returns DISABLED_STATE before it
        // reads the JSON.
        debugPreferences.myspotJsonString = MYSPOT_LIST_JSON_ADAPTER.toJson(listOf())
        debugPreferences.myspotTime = DISABLED_TIME
    }

    fun enableMyspot() {
        SdkLog.debug(TAG, "enable myspot")
        // This works only because `deleteMyspot` overwrites the sentinel time, which turns
        // `isMyspotDisabled` false and leaves the list empty.
        deleteMyspot()
    }

    val myspot: List<String>
        get() {
            if (isMyspotDisabled) return listOf(DISABLED_STATE)
            return try {
                val json = debugPreferences.myspotJsonString
                val list = json?.let {
                    MYSPOT_LIST_JSON_ADAPTER.fromJson(it)
                }
                // A stored empty list maps to an empty result rather than to NOT_ACQUIRED.
                list?.map { "緯度=${it.lat}, 経度=${it.lng}, 閾値=${it.threshold}" } ?: listOf(NOT_ACQUIRED)
            } catch (e: Exception) {
                listOf(PARSE_ERROR)
            }
        }

    val myspotTimeString: String
        get() {
            // While enabled, a time that was never written reads as the default 0, which formats
            // as the epoch in the device's time zone.
            return if (isMyspotDisabled) "--------"
            else DateFormat.format("yyyy/MM/dd HH:mm:ss", debugPreferences.myspotTime).toString()
        }

    /**
     * Disabled state comes from the time field alone, whatever JSON is stored.
     */
    val isMyspotDisabled: Boolean
        get() = debugPreferences.myspotTime == DISABLED_TIME

    companion object {
        private const val TAG = "DebugMyspotDataSource"

        private const val NOT_ACQUIRED = "未取得"
        private const val PARSE_ERROR = "パースエラー"
        private const val DISABLED_STATE = "無効中"

        // The time of day and zone are fixed, so every process computes the same sentinel.
        private val DISABLED_TIME = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo")).run {
            // `clear` resets every field, including milliseconds, so `set` alone decides the
            // instant.
            clear()
            set(2099, 1, 1)
            timeInMillis
        }

        /**
         * The adapter is built for `MutableList<Myspot>`, and `addMyspot` relies on the parsed
         * list being mutable when it casts.
         */
        private val objectType = Types.newParameterizedType(MutableList::class.java, Myspot::class.java)
        private val MYSPOT_LIST_JSON_ADAPTER: JsonAdapter<List<Myspot>> by lazy { OBJECT_MAPPER.adapter(objectType) }
    }
}
