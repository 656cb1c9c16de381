/*
 * Fetches the force-stop response and keeps the result, its Last-Modified header and the check
 * time in SdkPreferences. get decides what to store and return from the status code that
 * getForceStop yields, and getForceStop turns any thrown request failure into code 0.
 */
package jp.co.weltalin.android.haas.data.repository

import android.content.Context

import java.net.HttpURLConnection
import kotlin.coroutines.cancellation.CancellationException

import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.data.ForceStopApi
import jp.co.weltalin.android.haas.data.ForceStopApiResponse
import jp.co.weltalin.android.haas.data.SdkPreferences

internal class NetworkForceStopDataSource(val context: Context) {
    private val preferences = SdkPreferences(context)

    suspend fun get(): ForceStopApiResponse? {
        // With no stored body, a 304 reply would leave nothing to return, so the header is dropped
        // to force a full response.
        if (preferences.forceStopJson == null) {
            preferences.forceStopLastModifiedHeader = null
        }

        val modified = preferences.forceStopLastModifiedHeader
        val (code, newModified, new) = getForceStop(modified)
        return when (code) {
            HttpURLConnection.HTTP_OK -> {
                preferences.forceStopJson = new
                preferences.forceStopLastModifiedHeader = newModified
                preferences.lastForceStopCheckedTime = System.currentTimeMillis()
                new
            }
            HttpURLConnection.HTTP_NOT_MODIFIED -> {
                preferences.lastForceStopCheckedTime = System.currentTimeMillis()
                preferences.forceStopJson
            }
            else -> {
                // Network Error
                preferences.forceStopLastModifiedHeader = null
                // Any other code, including 0 from a failed request, keeps the stored body and
                // stamps the time so the local source reuses it for an hour.
                preferences.lastForceStopCheckedTime = System.currentTimeMillis()
                preferences.forceStopJson
            }
        }
    }

    internal suspend fun getForceStop(ifModifiedSince: String?): Triple<Int, String?, ForceStopApiResponse?> {
        val response = try {
            ForceStopApi.getAsync(ifModifiedSince).await()
        } catch (e: Throwable) {
            // Cancellation is rethrown so the calling coroutine still stops; other failures become
            // the triple (0, null, null).
            if (e is CancellationException) throw e
            SdkLog.warn(TAG, "request failed.", e)
            return Triple(0, null, null)
        }

        val raw = response.raw()
        val code = raw.code
        val body = response.body()
        val modified = raw.headers["last-modified"]

        SdkLog.debug(TAG, "code $code, modified = $modified, body=$body")
        return Triple(code, modified, body)
    }

    companion object {
        private const val TAG = "NetworkForceStopDataSource"
    }
}
