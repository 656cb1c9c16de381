package unnamed

import jp.co.weltalin.android.haas.core.network.KeyApiResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

internal interface KeyApiService {
    /**
     * The {keyName} placeholder matches the name given to the keyName parameter.
     */
    @GET("{keyName}")
    suspend fun fetchKey(@Header("User-Agent") userAgent: String, @Path("keyName") keyName: String): KeyApiResponse
}
