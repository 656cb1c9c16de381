/*
 * Stores SDK state in the private SharedPreferences file "haas-sdk-storevisit-polygon" through
 * delegated properties, so each read or write goes straight to a preference key. LastGpsPrefs
 * stores GpsData as JSON through a shared Moshi adapter and rounds the coordinates before writing.
 */
package jp.co.weltalin.android.haas.storevisit.polygon.data

import Na.c_2 as ReadWriteProperty

import Ra.l_2 as KProperty

import android.content.Context
import android.content.SharedPreferences

import com.squareup.moshi.JsonAdapter

import jp.co.weltalin.android.haas.core.data.BasePreferences
import jp.co.weltalin.android.haas.core.data.BasePreferences.DailyCounterPrefs
import jp.co.weltalin.android.haas.core.data.BasePreferences.IntPrefs
import jp.co.weltalin.android.haas.core.data.BasePreferences.LongPrefs
import jp.co.weltalin.android.haas.core.data.BasePreferences.StringPrefs
import jp.co.weltalin.android.haas.core.util.OBJECT_MAPPER
import jp.co.weltalin.android.haas.storevisit.polygon.model.GpsData

import kotlin.math.round

internal class SdkPreferences constructor(context: Context) : BasePreferences() {
    override val preference: SharedPreferences = context.getSharedPreferences(
        "haas-sdk-storevisit-polygon",
        Context.MODE_PRIVATE
    )

    /**
     * A missing key reads as 0, as it does for the other Long and Int properties here.
     */
    var rsaKeySavedTime: Long by LongPrefs(preference, RSA_KEY_SAVED_TIME, 0L)

    var rsaKeyVersion: Int by IntPrefs(preference, RSA_KEY_VERSION, 0)

    var aesKeySavedTime: Long by LongPrefs(preference, AES_KEY_SAVED_TIME, 0L)

    /**
     * A missing key reads as null rather than as an empty string.
     */
    var aesKeyIv: String? by StringPrefs(preference, AES_KEY_IV, null)

    var networkTraffic by LongPrefs(preference, NETWORK_TRAFFIC, 0L)
    var networkTrafficExpiredTime by LongPrefs(preference, NETWORK_TRAFFIC_EXPIRED_TIME, 0L)

    // 前回送信したGPS情報。有効期限はない。
    var lastGps by LastGpsPrefs(preference, LAST_GPS_FOR_VALIDATION)

    // 送信回数制限
    var sendCount by DailyCounterPrefs(preference, SEND_COUNT, 6)

    // 位置情報は緯度・経度を小数点以下3桁に丸めて保存する。
    class LastGpsPrefs(private val prefs: SharedPreferences, private val key: String) : ReadWriteProperty<Any, GpsData?> {
        // Returns null when the key is absent, and also when parsing throws, because runCatching
        // swallows the error.
        override fun getValue(thisRef: Any, property: KProperty<*>): GpsData? {
            val json = prefs.getString(key, null)
            return runCatching {
                json?.let { adapter.fromJson(it) }
            }
                .getOrNull()
        }

        // Multiplies by 1000, rounds with ties to even, then scales back down. For example,
        // 35.68149 gives 35681, which becomes about 35.681. A null value or a failed serialization
        // writes nothing, so the previous value stays stored.
        override fun setValue(thisRef: Any, property: KProperty<*>, value: GpsData?) {
            val rounded = value?.copy(
                lat = round(value.lat * 1000) * 0.001,
                lng = round(value.lng * 1000) * 0.001
            )
            runCatching {
                rounded?.let { adapter.toJson(it) }
            }
                .getOrNull()?.let { prefs.edit().putString(key, it).apply() }
        }

        companion object {
            /**
             * One lazily built adapter is shared by every LastGpsPrefs instance.
             */
            private val adapter: JsonAdapter<GpsData> by lazy { OBJECT_MAPPER.adapter(GpsData::class.java) }
        }
    }

    /**
     * Stored values are found by these key strings, so renaming a key leaves earlier values
     * unread.
     */
    companion object {
        private const val RSA_KEY_SAVED_TIME = "rsa_key_saved_time"
        private const val RSA_KEY_VERSION = "rsa_key_version"
        private const val AES_KEY_SAVED_TIME = "aes_key_saved_time"
        private const val AES_KEY_IV = "aes_key_iv"
        private const val NETWORK_TRAFFIC = "network_traffic"
        private const val NETWORK_TRAFFIC_EXPIRED_TIME = "network_traffic_expired_time"
        private const val LAST_GPS_FOR_VALIDATION = "last_gps_for_validation"
        private const val SEND_COUNT = "send_count"
    }
}
