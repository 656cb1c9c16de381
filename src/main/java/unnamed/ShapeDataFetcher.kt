/*
 * Requests shape data for a mesh coordinate's lat and lng from a remote API, sending lastModified
 * and client info. It returns the status code, the Last-Modified header and the body bytes as an
 * HttpResponse2. Statuses other than 200, 304, 403 and 404 give null.
 */
package unnamed

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException

class ShapeDataFetcher {
    suspend fun fetchShapeData(context: Context?,
                               meshCoordinate: MeshCoordinate,
                               lastModified: String?): HttpResponse2? {
        // Any exception from the request or from reading the body, other than cancellation,
        // is turned into null by getOrNull.
        return runCatching {
            val lat = meshCoordinate.lat
            val lng = meshCoordinate.lng
            val client = ClientInfo.build(context)
            val response = ApiClients.forBaseUrl("https://sv-external-poi-shape-data.storage.example/")
                .create(ShapeApi::class.java).fetchShape(
                    lat, lng,
                    lastModified,
                    client)
            val raw = response.raw
            val headers = raw.headers
            val code = raw.code
            // 304 and 403/404 fall back to the default payload
            val bytes: ByteArray? = if (code == 200) {
                (response.body as ResponseContent?)?.bytes()
            } else if (code == 304) {
                cache.value
            } else if (code == 403 || code == 404) {
                cache.value
            } else {
                null
            }
            if (bytes == null) {
                // This return leaves fetchShapeData directly from inside the inline runCatching
                // lambda. It gives null for unhandled status codes or for a 200 response with no
                // body.
                return null
            }
            // A missing header becomes an empty string, so HttpResponse2 always gets a non-null
            // value.
            val modified: String = headers.get("Last-Modified") ?: ""
            HttpResponse2(code, modified, bytes)
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }

    companion object {
        /**
         * The fallback payload is built once on first access through FallbackPayload.initializer
         * and is then shared by every instance.
         */
        @JvmField
        val cache = lazy(FallbackPayload.initializer)
    }
}
