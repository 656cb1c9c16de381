/*
 * Fetches force-stop settings with a conditional request and keeps the last response, its
 * last-modified header and the check time in preferences. refreshSettings sends the stored header,
 * and the status code decides whether the cached response is kept or replaced. fetchResponse
 * reports failures as status 0.
 */
package unnamed

import android.content.Context
import jp.co.weltalin.android.haas.data.ForceStopApi
import jp.co.weltalin.android.haas.data.ForceStopApiResponse
import kotlin.coroutines.cancellation.CancellationException

internal class ForceStopRepository(
    context: Context,
    scope: Byte,
) {
    val store: ForceStopPrefs = when (scope) {
        1.toByte() -> ForceStopPrefs(context)
        else -> ForceStopPrefs(context)
    }

    suspend fun refreshSettings(): ForceStopApiResponse? {
        // Without a stored response the cached last-modified value is discarded.
        if (store.getForceStopResponse() == null) {
            store.forceStopLastModifiedHeader = null
        }

        val lastModified = store.forceStopLastModifiedHeader

        val (statusCode, newModified, response) = fetchResponse(lastModified)

        return when (statusCode) {
            // 304 means the data is unchanged, so only the check time moves and the cached
            // response is returned.
            304 -> {
                store.lastForceStopCheckedTime = System.currentTimeMillis()
                store.getForceStopResponse()
            }
            200 -> {
                store.forceStopJson = ForceStopPrefs.json.toJson(response)
                // The header is stored only together with a fresh body, so a later 304 always
                // refers to stored data.
                store.forceStopLastModifiedHeader = newModified
                store.lastForceStopCheckedTime = System.currentTimeMillis()
                response
            }
            else -> {
                store.forceStopLastModifiedHeader = null
                store.lastForceStopCheckedTime = System.currentTimeMillis()
                store.getForceStopResponse()
            }
        }
    }

    // Any failure of the request other than cancellation is reported as status 0 without header or body.
    suspend fun fetchResponse(lastModified: String?): Triple<Int, String?, ForceStopApiResponse?> = try {
        val result = ForceStopApi.getAsync(lastModified).await()
        val httpResponse = result.raw()
        val code = httpResponse.code
        val response = result.body() as ForceStopApiResponse?
        val newModified = httpResponse.headers.get("last-modified")
        response.toString()
        Triple(code, newModified, response)
    } catch (e: Throwable) {
        // Cancellation is rethrown so that coroutine cancellation still propagates.
        if (e is CancellationException) throw e
        String.format("{HAAS}%s[%s]", "", "hb6")
        Triple(0, null, null)
    }
}
