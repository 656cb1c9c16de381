package jp.co.weltalin.android.haas.storevisit.predict.polygon.data

import android.content.Context
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.util.zip.GZIPOutputStream
import kotlin.coroutines.cancellation.CancellationException
import jp.co.weltalin.android.haas.core.util.SdkLog
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.MeshCoord
import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PoiShapeResponse
import jp.co.weltalin.android.haas.storevisit.svUserAgent

/**
 * Shape data source from network.
 */
internal class NetworkPoiShapeDataSource {
    /**
     * Returns null for a thrown error other than cancellation, a 200 without a body, or any status
     * other than 200, 304, 403 or 404. The 304, 403 and 404 statuses produce a gzipped empty JSON
     * array as the body.
     */
    suspend fun getData(context: Context, meshCoord: MeshCoord, ifModifiedSince: String?): PoiShapeResponse? {
        try {
            val res = PoiShapeApi.getPoiShapeAsync(
                lat = meshCoord.lat,
                lng = meshCoord.lng,
                ifModifiedSince = ifModifiedSince,
                userAgent = context.svUserAgent()
            ).await()
            val shapeBytes: ByteArray
            val status = res.raw().code
            when (status) {
                HttpURLConnection.HTTP_OK -> {
                    SdkLog.debug(TAG, "success (code: $status}) : ${meshCoord.lat}/${meshCoord.lng}/shape.gz")
                    shapeBytes = res.body()?.bytes() ?: return null
                }
                HttpURLConnection.HTTP_NOT_MODIFIED -> {
                    shapeBytes = EMPTY_POI_SHAPE_RESPONSE
                    SdkLog.debug(TAG, "data not modified (code: $status}) : ${meshCoord.lat}/${meshCoord.lng}/shape.gz")
                }
                HttpURLConnection.HTTP_NOT_FOUND, HttpURLConnection.HTTP_FORBIDDEN -> {
                    shapeBytes = EMPTY_POI_SHAPE_RESPONSE
                    SdkLog.debug(TAG, "failed to get file (code: $status) : ${meshCoord.lat}/${meshCoord.lng}/shape.gz")
                }
                else -> {
                    SdkLog.debug(TAG, "server error (code: $status}) : ${meshCoord.lat}/${meshCoord.lng}/shape.gz")
                    return null
                }
            }
            // lastModified is empty when the header is absent. requestStatus keeps the real code,
            // so 304 and 404 can still be told apart.
            return PoiShapeResponse(
                requestStatus = status,
                lastModified = res.raw().header(LAST_MODIFIED) ?: "",
                body = shapeBytes
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            SdkLog.debug(TAG, "error in getData()", e)
        }
        return null
    }

    private companion object {
        private const val TAG = "NetworkPoiShapeDataSource"
        private const val LAST_MODIFIED = "Last-Modified"

        /**
         * Gzip of the JSON text "[]", built on first use. The GZIPOutputStream is closed before
         * toByteArray, so the trailer is included.
         */
        val EMPTY_POI_SHAPE_RESPONSE: ByteArray by lazy {
            ByteArrayOutputStream().use { stream ->
                GZIPOutputStream(stream).use { it.write("[]".toByteArray()) }
                stream.toByteArray()
            }
        }
    }
}
