package jp.co.weltalin.android.haas.location.data.network

import jp.co.weltalin.android.haas.core.util.ApiBuilder
import jp.co.weltalin.android.haas.location.model.SecureSendData
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The stream server that takes the enciphered locations: POST api/v1/stream with the login token
 * as a Bearer token.
 */
internal object SecureSendApi {
    private const val URL = "https://stream-api.example/"

    internal interface SecureSendProtocol {
        @POST("api/v1/stream")
        fun send(
            @Body data: SecureSendData,
            @Header("Authorization") authorization: String,
            @Header("X-EICookie") eicookie: String,
            @Header("X-ACookie") acookie: String?,
        ): Deferred<Response<Void>>
    }

    fun send(data: SecureSendData, accessToken: String, eicookie: String, acookie: String?): Deferred<Response<Void>> =
        ApiBuilder.build(URL).create(SecureSendProtocol::class.java).send(data, "Bearer $accessToken", eicookie, acookie)
}
