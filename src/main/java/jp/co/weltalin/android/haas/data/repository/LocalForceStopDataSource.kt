/*
 * Returns the stored force-stop response only while the last check is at most one hour old, else
 * null.
 */
package jp.co.weltalin.android.haas.data.repository

import android.content.Context

import java.util.concurrent.TimeUnit

import jp.co.weltalin.android.haas.data.ForceStopApiResponse
import jp.co.weltalin.android.haas.data.SdkPreferences

internal class LocalForceStopDataSource(val context: Context) {
    private val preferences = SdkPreferences(context)

    fun get(): ForceStopApiResponse? {
        // Checked 30 minutes ago: 1,800,000 ms ≤ 3,600,000 ms, so the stored value is returned.
        if (System.currentTimeMillis() - preferences.lastForceStopCheckedTime <= TIMEOUT_FORCE_STOP_CHECK) {
            return preferences.forceStopJson
        }

        return null
    }

    companion object {
        private val TIMEOUT_FORCE_STOP_CHECK = TimeUnit.HOURS.toMillis(1)
    }
}
