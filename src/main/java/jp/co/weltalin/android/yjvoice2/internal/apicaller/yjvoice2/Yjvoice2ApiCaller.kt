/*
 * Holds an ApiClient and application ID for the speech recognition API, and maps exceptions from
 * calls to NetworkException types: an HttpException body is parsed as JSON into a Yjvoice2ApiError
 * inside a Yjvoice2ApiException, and any other exception is wrapped in a plain NetworkException.
 */
package jp.co.weltalin.android.yjvoice2.internal.apicaller.yjvoice2

import jp.co.weltalin.android.yjvoice2.internal.apicaller.HttpException
import jp.co.weltalin.android.yjvoice2.internal.apicaller.NetworkException
import org.json.JSONObject
import apiclient.ApiClient
import yjvoice2api.Yjvoice2ApiError

/**
 * 音声認識 API を呼び出す。
 *
 * @property client [ApiClient]
 * @property appId アプリケーション ID
 */
internal class Yjvoice2ApiCaller(
        val client: ApiClient,
        val appId: String
) {

    companion object {

        /**
         * [HttpException] を [Yjvoice2ApiException] に変換する。
         *
         * @param e 変換元の Exception(must not be null)
         * @return [Yjvoice2ApiException]、[HttpException]、または [NetworkException]
         */
        fun toNetworkException(e: Exception): NetworkException {

            var networkException: NetworkException
            if (e is HttpException) {

                // With no body there is nothing to parse, so the HttpException is returned as it
                // is.
                e.body?.let {

                    // Invalid JSON, or a missing or mistyped status, errorCode or message, throws
                    // JSONException, which this method does not catch.
                    val json = JSONObject(it)
                    val status = json.getInt("status")
                    // Requires errorCode to be present and numeric, even though only status and
                    // message are kept.
                    json.getInt("errorCode")
                    val message = json.getString("message")

                    val apiError = Yjvoice2ApiError(
                            status = status,
                            message = message
                    )

                    networkException = Yjvoice2ApiException(
                            yjvoice2ApiError = apiError,
                            cause = e
                    )

                } ?: run {
                    // e は NetworkException を継承している。
                    networkException = e
                }
            } else {

                networkException = NetworkException(
                        cause = e
                )
            }
            return networkException
        }
    }

    enum class ContentType(val value: String) {

        /**
         * application/json
         */
        Json("application/json"),

        /**
         * application/octet-stream
         */
        OctetStream("application/octet-stream")
    }
}
