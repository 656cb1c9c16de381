/*
 * Stores location SDK values in a private SharedPreferences file named haas-sdk-location, which is
 * exposed to BasePreferences through the overridden preference.
 */
package jp.co.weltalin.android.haas.location.data

import android.content.Context
import android.content.SharedPreferences

import java.util.concurrent.TimeUnit

import jp.co.weltalin.android.haas.core.data.BasePreferences

class SdkPreferences(context: Context) : BasePreferences() {

    override val preference: SharedPreferences =
        context.getSharedPreferences("haas-sdk-location", Context.MODE_PRIVATE)

    /**
     * Reads and writes go through the HourlyCounterPrefs delegate, backed by this preference under
     * the send_count key.
     */
    var sendDataCount: Int by HourlyCounterPrefs(preference, SEND_COUNT)

    companion object {
        private const val LOCATION_KEY_VERSION = "location_key_version"
        private val TIMEOUT_LOCATION_KEY = TimeUnit.HOURS.toMillis(24)
        private const val SEND_COUNT = "send_count"
    }
}
