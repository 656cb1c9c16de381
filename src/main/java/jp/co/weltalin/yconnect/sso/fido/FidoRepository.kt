/*
 * Wraps the FIDO passport JSON endpoints and the authorization endpoint in suspend calls that run
 * network I/O on the IO dispatcher. The passport calls encode a request model with the shared Json
 * instance, POST it through requestPassport with the caller's cookie, and decode the response body
 * into a response model. fetchSession gets a session code out of a redirect's Location query, and
 * continueAuthorizationFromSession takes such a session, follows the grant redirect and parses the
 * final callback. Every request or parse failure is rethrown as FidoRepositoryException carrying a
 * FidoRepositoryError code, and the original cause is discarded.
 */
package jp.co.weltalin.yconnect.sso.fido

import android.net.Uri

import authorization.AuthorizationUrlBuilder
import authorization.CallbackUriParser

import httpclient.YConnectHttpClient

import jp.co.weltalin.yconnect.core.http.HttpHeaders
import jp.co.weltalin.yconnect.core.http.HttpParameters
import jp.co.weltalin.yconnect.sso.AmrValues
import jp.co.weltalin.yconnect.sso.PassportFlowType
import jp.co.weltalin.yconnect.sso.ResponseMode
import jp.co.weltalin.yconnect.sso.SSOLoginTypeDetail
import jp.co.weltalin.yconnect.sso.api.authorization.AuthorizationResult
import jp.co.weltalin.yconnect.sso.fido.request.AssertionOptionsRequest
import jp.co.weltalin.yconnect.sso.fido.request.AssertionResultRequest
import jp.co.weltalin.yconnect.sso.fido.request.AttestationOptionsRequest
import jp.co.weltalin.yconnect.sso.fido.response.AssertionOptionsResponse
import jp.co.weltalin.yconnect.sso.fido.response.AssertionResultResponse
import jp.co.weltalin.yconnect.sso.fido.response.AttestationOptionsResponse
import jp.co.weltalin.yconnect.sso.fido.response.AttestationResultResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody

/**
 * データレポジトリ.
 */
internal object FidoRepository {

    /**
     * JSONパーサー
     */
    private val json = Json {
        // Lenient parsing accepts input that is not strict JSON, and ignoring unknown keys keeps
        // decoding from failing when a response carries fields the model lacks.
        isLenient = true
        ignoreUnknownKeys = true
        // Properties still at their default values are written into request bodies instead of
        // being omitted.
        encodeDefaults = true
    }

    /**
     * セッションを再利用して認証を行う.
     * @param session アクセストークンの取得に必要なセッションコード
     * @param nonce アクセストークンの取得に必要なnonce
     * @param state アクセストークンの取得に必要なstate
     * @param cookie fido認証時のcookie
     * @return 認証結果
     * @throws FidoRepositoryException リクエストもしくはパースエラー
     */
    @Throws(FidoRepositoryException::class)
    internal suspend fun continueAuthorizationFromSession(
        session: String,
        nonce: String,
        state: String,
        cookie: String
    ): AuthorizationResult {
        // Each call makes a new client, and responseHeaders holds the headers of the last request
        // made on it, so each Location is read before the next request replaces it.
        val client = YConnectHttpClient()
        val url = "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/authorization"
        val params = HttpParameters().apply {
            put("session", session)
        }
        val headers = HttpHeaders().apply {
            put("Cookie", cookie)
        }
        // Every thrown error, network or otherwise, becomes REQUEST_ERROR.
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                client.requestAuthorization(
                    url,
                    params,
                    headers
                )
            }
        }.getOrElse {
            throw FidoRepositoryException(FidoRepositoryError.REQUEST_ERROR)
        }
        val location = client.responseHeaders.get("Location")
            ?: throw FidoRepositoryException(FidoRepositoryError.NOT_FOUND_LOCATION_HEADER_ERROR)
        // Only a relative grant path is accepted, because it is appended to the host below; for
        // example "/yconnect/v2/grant?a=1" becomes the host followed by that path and query.
        if (!location.startsWith("/yconnect/v2/grant")) {
            throw FidoRepositoryException(FidoRepositoryError.NOT_GRANT_URL)
        }
        // リダイレクト後の実行
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                client.requestAuthorization(
                    "https://yjapp.auth.login.weltalin.co.jp$location",
                    null,
                    headers
                )
            }
        }.getOrElse {
            throw FidoRepositoryException(FidoRepositoryError.REQUEST_ERROR)
        }
        // This second Location is the callback URI, which is parsed together with the expected
        // state and nonce; a parse failure becomes PARSE_CALLBACK_URI_ERROR.
        val callbackLocation = client.responseHeaders.get("Location")
            ?: throw FidoRepositoryException(FidoRepositoryError.NOT_FOUND_LOCATION_HEADER_ERROR)
        return kotlin.runCatching {
            CallbackUriParser.parse(
                Uri.parse(callbackLocation),
                state,
                nonce
            )
        }.getOrElse {
            throw FidoRepositoryException(FidoRepositoryError.PARSE_CALLBACK_URI_ERROR)
        }
    }

    /**
     * リクエストオプションAPIを実行する.
     * @param request APIリクエストモデル
     * @param cookie fido認証時のcookie
     * @return 実行結果
     * @throws FidoRepositoryException リクエストもしくはパースエラー
     */
    @Throws(FidoRepositoryException::class)
    internal suspend fun fetchAssertionOptions(
        request: AssertionOptionsRequest,
        cookie: String
    ): AssertionOptionsResponse {
        // The model is encoded with the shared settings, so fields still at their defaults are
        // included in the body.
        val body = json.encodeToString(AssertionOptionsRequest.serializer(), request)
        val headers = HttpHeaders().apply {
            put("Cookie", cookie)
        }
        val result = requestPassport("https://login.weltalin.co.jp/passport/v1/assertion/options", body, headers)
        return kotlin.runCatching {
           json.decodeFromString(AssertionOptionsResponse.serializer(), result)
        }.getOrElse {
            throw FidoRepositoryException(FidoRepositoryError.PARSE_RESPONSE_ERROR)
        }
    }

    /**
     * アテステーションオプションAPIを実行する.
     * @param request APIリクエストモデル
     * @param cookie fido認証時のcookie
     * @return 実行結果
     * @throws FidoRepositoryException リクエストもしくはパースエラー
     */
    @Throws(FidoRepositoryException::class)
    internal suspend fun fetchAttestationOptions(
        request: AttestationOptionsRequest,
        cookie: String
    ): Pair<AttestationOptionsResponse, String> {
        val body = json.encodeToString(AttestationOptionsRequest.serializer(), request)
        val headers = HttpHeaders().apply {
            put("Cookie", cookie)
        }
        val result = requestPassport("https://login.weltalin.co.jp/passport/v1/attestation/options", body, headers)
        return kotlin.runCatching {
            // The raw response text is returned next to the decoded model, so the caller gets
            // both.
            json.decodeFromString(AttestationOptionsResponse.serializer(), result) to result
        }.getOrElse {
            throw FidoRepositoryException(FidoRepositoryError.PARSE_RESPONSE_ERROR)
        }
    }

    /**
     * セッションを取得.
     * @param state アクセストークンの取得に必要なstate
     * @param type アクセストークナイズ処理のflow
     * @param nonce アクセストークンの取得に必要なnonce
     * @param cookie fido認証時のcookie
     * @return セッション文字列
     * @throws FidoRepositoryException リクエストもしくはパースエラー
     */
    @Throws(FidoRepositoryException::class)
    internal suspend fun fetchSession(
        state: String,
        type: PassportFlowType,
        nonce: String,
        cookie: String
    ): String {
        val client = YConnectHttpClient()
        val url = "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/authorization"
        // The authorization URL is built only to harvest its query parameters, with prompt none,
        // FIDO login type, the SWK amr value and JSON response mode.
        val oauthUrl = AuthorizationUrlBuilder.build(
            promptType = "none",
            loginType = SSOLoginTypeDetail.FIDO,
            nonce = nonce,
            state = state,
            amrValue = AmrValues.SWK,
            responseMode = ResponseMode.JSON,
            passportFlowType = type
        )
        // Copies each query parameter name with its value; for a name that appears more than once,
        // getQueryParameter returns only the first value.
        val params = HttpParameters().apply {
            oauthUrl.queryParameterNames.forEach {
                put(it, oauthUrl.getQueryParameter(it))
            }
        }
        val headers = HttpHeaders().apply {
            put("Cookie", cookie)
        }
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                client.requestSessionAuthorization(
                    url,
                    params,
                    headers
                )
            }
        }.getOrElse {
            throw FidoRepositoryException(FidoRepositoryError.REQUEST_ERROR)
        }
        // A missing Location header and a Location without a session parameter raise different
        // error codes.
        val location = client.responseHeaders.get("Location")
            ?: throw FidoRepositoryException(FidoRepositoryError.NOT_FOUND_LOCATION_HEADER_ERROR)
        return Uri.parse(location).getQueryParameter("session")
            ?: throw FidoRepositoryException(FidoRepositoryError.NOT_FOUND_SESSION_ERROR)
    }

    /**
     * 認証結果APIを実行する.
     * @param request APIリクエストモデル
     * @param cookie fido認証時のcookie
     * @return 実行結果
     * @throws FidoRepositoryException リクエストもしくはパースエラー
     */
    @Throws(FidoRepositoryException::class)
    internal suspend fun requestAssertionResult(
        request: AssertionResultRequest,
        cookie: String
    ): AssertionResultResponse {
        val body = json.encodeToString(AssertionResultRequest.serializer(), request)
        val headers = HttpHeaders().apply {
            put("Cookie", cookie)
        }
        val result = requestPassport("https://login.weltalin.co.jp/passport/v1/assertion/result", body, headers)
        return kotlin.runCatching {
            json.decodeFromString(AssertionResultResponse.serializer(), result)
        }.getOrElse {
            throw FidoRepositoryException(FidoRepositoryError.PARSE_RESPONSE_ERROR)
        }
    }

    /**
     * アテステーション結果APIを実行する.
     * @param body リクエストボディ
     * @param cookie fido認証時のcookie
     * @return 実行結果
     * @throws FidoRepositoryException リクエストもしくはパースエラー
     */
    suspend fun requestAttestationResult(
        body: String,
        cookie: String
    ): AttestationResultResponse {
        // Unlike the other passport calls, the body arrives as a ready-made string and is sent
        // unchanged.
        val headers = HttpHeaders().apply {
            put("Cookie", cookie)
        }
        val result = requestPassport("https://login.weltalin.co.jp/passport/v1/attestation/result", body, headers)
        return kotlin.runCatching {
            json.decodeFromString(AttestationResultResponse.serializer(), result)
        }.getOrElse {
            throw FidoRepositoryException(FidoRepositoryError.PARSE_RESPONSE_ERROR)
        }
    }

    /**
     * passportへのリクエストを実行する.
     * @param url リクエスト先
     * @param body リクエストボディ
     * @param headers リクエストヘッダ
     * @return レスポンスボディ
     * @throws FidoRepositoryException リクエストエラー
     */
    @Throws(FidoRepositoryException::class)
    private suspend fun requestPassport(
        url: String,
        body: String,
        headers: HttpHeaders?
    ): String {
        val client = YConnectHttpClient()
        kotlin.runCatching {
            withContext(Dispatchers.IO) {
                // A new OkHttp client is created and stored on the wrapper before the request is
                // built; execute() blocks, which is why this runs on the IO dispatcher.
                client.okHttpClient = client.createClient()
                // The body is sent with the JSON media type; Content-Type is also set explicitly
                // as a header below.
                val requestBody = RequestBody.create("application/json".toMediaTypeOrNull(), body)
                val request = Request.Builder()
                    .apply {
                        url(url)
                        header("Content-Type", "application/json")
                        post(body = requestBody)
                        // header() replaces any earlier value with the same name, so a caller
                        // header can override Content-Type, and entries with null values are
                        // skipped.
                        headers?.entries?.forEach { entry ->
                            entry.value?.also { value ->
                                header(entry.key, value)
                            }
                        }
                    }
                    .build()
                // use closes the response after handleResponse has processed it.
                client.okHttpClient.newCall(request).execute().use {
                    client.handleResponse(it)
                }
            }
        }.getOrElse {
            throw FidoRepositoryException(FidoRepositoryError.REQUEST_ERROR)
        }
        // The result is read from the client's responseBody after handleResponse has run, not from
        // the OkHttp response directly.
        return client.responseBody
    }
}
