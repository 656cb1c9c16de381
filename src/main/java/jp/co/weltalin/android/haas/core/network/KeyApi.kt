package jp.co.weltalin.android.haas.core.network

import jp.co.weltalin.android.haas.core.util.ApiBuilder
import kotlinx.coroutines.Deferred

/**
 * The key server: GET {keyName} answers the current public key (a Base64 X.509 certificate) and
 * its version.
 */
internal object KeyApi : KeyApiProtocol {
    private const val URL = "https://key-api.example/"

    override fun getAsync(userAgent: String, keyName: String): Deferred<KeyApiResponse> =
        ApiBuilder.build(URL).create(KeyApiProtocol::class.java).getAsync(userAgent, keyName)
}
