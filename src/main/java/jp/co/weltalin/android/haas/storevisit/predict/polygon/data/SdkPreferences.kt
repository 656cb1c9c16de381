/*
 * Keeps the SDK's saved state in one SharedPreferences file: key save times, key version, AES IV,
 * traffic totals and a send counter. Each property is bound through a delegate to a key constant
 * from the companion object and to a default value.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.data

import android.content.Context
import android.content.SharedPreferences
import jp.co.weltalin.android.haas.core.data.BasePreferences

class SdkPreferences(context: Context) : BasePreferences() {
    /**
     * MODE_PRIVATE limits the file to this app. Changing the file name makes every property start
     * again from its default.
     */
    override val preference: SharedPreferences = context.getSharedPreferences("haas-sdk-storevisit-polygon", Context.MODE_PRIVATE)

    var rsaKeySavedTime: Long by LongPrefs(preference, RSA_KEY_SAVED_TIME, 0L)
    var rsaKeyVersion: Int by IntPrefs(preference, RSA_KEY_VERSION, 0)

    var aesKeySavedTime: Long by LongPrefs(preference, AES_KEY_SAVED_TIME, 0L)
    var aesKeyIv: String? by StringPrefs(preference, AES_KEY_IV, null)

    var networkTraffic: Long by LongPrefs(preference, NETWORK_TRAFFIC, 0L)
    var networkTrafficExpiredTime: Long by LongPrefs(preference, NETWORK_TRAFFIC_EXPIRED_TIME, 0L)

    var sendCount: Int by DailyCounterPrefs(preference, SEND_COUNT, 6)

    /**
     * These strings are the stored keys, so renaming one leaves values saved under the old key
     * unreachable.
     */
    companion object {
        private const val RSA_KEY_SAVED_TIME = "rsa_key_saved_time"
        private const val RSA_KEY_VERSION = "rsa_key_version"
        private const val AES_KEY_SAVED_TIME = "aes_key_saved_time"
        private const val AES_KEY_IV = "aes_key_iv"
        private const val NETWORK_TRAFFIC = "network_traffic"
        private const val NETWORK_TRAFFIC_EXPIRED_TIME = "network_traffic_expired_time"
        private const val SEND_COUNT = "send_count"
    }
}
