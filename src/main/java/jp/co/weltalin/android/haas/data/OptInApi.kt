package jp.co.weltalin.android.haas.data

import jp.co.weltalin.android.haas.core.util.ApiBuilder
import kotlinx.coroutines.Deferred
import retrofit2.Response

/**
 * The location opt-in server: GET optin with the login token answers whether location use is allowed.
 */
internal object OptInApi : OptInApiProtocol {
    private const val URL = "https://optin-api.example/v1/"

    override fun getAsync(accessToken: String): Deferred<Response<OptinResponse>> =
        ApiBuilder.build(URL).create(OptInApiProtocol::class.java).getAsync(accessToken)
}
