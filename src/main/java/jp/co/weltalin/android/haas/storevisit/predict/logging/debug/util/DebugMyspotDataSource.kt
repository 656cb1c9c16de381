/*
 * Stores the debug myspot list as a JSON array in DebugPreferences and turns it into display text.
 * Every change writes both the JSON string and a timestamp. The timestamp also carries the
 * disabled state: disabling writes a fixed sentinel time, and isMyspotDisabled only compares
 * against that value. Adding is refused while disabled, and enabling simply deletes, which
 * replaces the sentinel with the current time.
 */
package jp.co.weltalin.android.haas.storevisit.predict.logging.debug.util

import android.content.Context
import android.text.format.DateFormat
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import java.util.Calendar
import java.util.TimeZone
import jp.co.weltalin.android.haas.core.util.OBJECT_MAPPER
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.predict.logging.model.Myspot

/**
 * マイスポのデータを管理する
 */
internal class DebugMyspotDataSource(context: Context) {

    private val debugPreferences = DebugPreferences(context)

    /**
     * マイスポの追加
     * 無効化されている場合追加しない
     */
    fun addMyspot(lat: Double, lon: Double, threshold: Int) {
        if (isMyspotDisabled) {
            return
        }
        // If the stored JSON can't be parsed, the call returns without saving, so a corrupt entry
        // blocks all adds until it is deleted.
        val myspotList = try {
            debugPreferences.myspotJsonString?.let { MYSPOT_LIST_JSON_ADAPTER.fromJson(it) }
        } catch (e: Exception) {
            return
        }
        // パース結果がNullでない場合
        myspotList?.let { list ->
            // マイスポのリストに追加して保存
            val newList = (list as MutableList<Myspot>).apply {
                add(Myspot(lat, lon, threshold))
            }
            debugPreferences.myspotJsonString = MYSPOT_LIST_JSON_ADAPTER.toJson(newList)
            debugPreferences.myspotTime = System.currentTimeMillis()
            return
        }
        // 新たにデータを作成して保存
        val newList = listOf(
            Myspot(lat, lon, threshold)
        )
        debugPreferences.myspotJsonString = MYSPOT_LIST_JSON_ADAPTER.toJson(newList)
        debugPreferences.myspotTime = System.currentTimeMillis()
    }

    /**
     * Clearing the string makes getMyspot report NOT_ACQUIRED. Writing the current time here also
     * ends any disabled state, which enableMyspot relies on.
     */
    fun deleteMyspot() {
        debugPreferences.myspotJsonString = null
        debugPreferences.myspotTime = System.currentTimeMillis()
    }

    /**
     * マイスポを無効化する
     * 無効化のタイムスタンプは2099/2/1にして対応
     */
    fun disableMyspot() {
        SdkLog.debug(TAG, "disable myspot")
        debugPreferences.myspotJsonString = MYSPOT_LIST_JSON_ADAPTER.toJson(listOf())
        debugPreferences.myspotTime = DISABLED_TIME
    }

    fun enableMyspot() {
        SdkLog.debug(TAG, "enable myspot")
        deleteMyspot()
    }

    /**
     * Cases are checked in this order: disabled gives DISABLED_STATE; a null string or null parse
     * gives NOT_ACQUIRED; a throw gives PARSE_ERROR; otherwise there is one line per spot, and a
     * stored empty array gives an empty list.
     */
    fun getMyspot(): List<String> {
        if (isMyspotDisabled) {
            return listOf(DISABLED_STATE)
        }
        try {
            return (debugPreferences.myspotJsonString?.let {
                MYSPOT_LIST_JSON_ADAPTER.fromJson(it)
            })?.map { myspot ->
                "緯度=${myspot.lat}, 経度=${myspot.lng}, 閾値=${myspot.threshold}"
            } ?: listOf(NOT_ACQUIRED)
        } catch (e: Exception) {}
        return listOf(PARSE_ERROR)
    }

    fun getMyspotTimeString(): String {
        return if (isMyspotDisabled) {
            "--------"
        } else {
            // If no time was ever stored, the default 0 is formatted, which is the epoch shown in
            // the device time zone.
            return DateFormat.format("yyyy/MM/dd HH:mm:ss", debugPreferences.myspotTime).toString()
        }
    }

    val isMyspotDisabled: Boolean
        get() = debugPreferences.myspotTime == DISABLED_TIME

    companion object {
        private val TAG = DebugMyspotDataSource::class.java.simpleName
        private const val DISABLED_STATE = "無効中"
        private const val NOT_ACQUIRED = "未取得"
        private const val PARSE_ERROR = "パースエラー"
        // 時刻部分をクリアして起動ごとに同じ値になるようにする
        private val DISABLED_TIME = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo")).apply {
            clear()
            set(2099, 1, 1)
        }.timeInMillis

        internal val objectType = Types.newParameterizedType(
            List::class.java, Myspot::class.java
        )
        private val MYSPOT_LIST_JSON_ADAPTER: JsonAdapter<List<Myspot>> by lazy {
            OBJECT_MAPPER.adapter(objectType)
        }
    }
}
