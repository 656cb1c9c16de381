package jp.co.weltalin.android.haas.storevisit.predict.polygon.data

import jp.co.weltalin.android.haas.core.util.ApiBuilder
import kotlinx.coroutines.Deferred
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * POI shape api access object.
 */
internal object PoiShapeApi : PoiShapeApiProtocol {

    /**
     * A new client is built from URL on every call. The request result arrives only when the
     * returned Deferred is awaited.
     */
    override fun getPoiShapeAsync(
        lat: String,
        lng: String,
        ifModifiedSince: String?,
        userAgent: String
    ): Deferred<Response<ResponseBody>> {
        return ApiBuilder.build(URL)
            .create(PoiShapeApiProtocol::class.java)
            .getPoiShapeAsync(
                lat = lat,
                lng = lng,
                ifModifiedSince = ifModifiedSince,
                userAgent = userAgent
            )
    }

    private const val URL = "https://poi-shape-data.storage.example/"
}
