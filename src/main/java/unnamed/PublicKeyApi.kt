package unnamed

import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PublicKeyData

import retrofit2.http.GET
import retrofit2.http.Header

/**
 * [PublicKeyApi] is used to get the public key data.
 */
interface PublicKeyApi {
    /**
     * Retrieve the public key.
     *
     * @param userAgent The User-Agent to include as a request header.
     * @return The public key.
     */
    @GET("/pubkey.json")
    suspend fun getPublicKey(@Header("User-Agent") userAgent: String): ApiResponse<PublicKeyData>
}
