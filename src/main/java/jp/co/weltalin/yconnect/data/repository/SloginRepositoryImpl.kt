/*
 * Runs a blocking HTTP requester on the IO dispatcher, catching any exception into a Result.
 * fetchCookie sends a GET and returns the requester's cookies, while login posts the parameters to
 * a fixed endpoint and returns the Location header. Both read the shared requester's state after
 * its latest request.
 */
package jp.co.weltalin.yconnect.data.repository

import android.text.TextUtils
import jp.co.weltalin.yconnect.core.http.HttpHeaders
import jp.co.weltalin.yconnect.core.http.HttpParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.HttpRequester
import unnamed.LoginParams

class SloginRepositoryImpl(private val httpClient: HttpRequester) {
    private val sloginUrl = "https://yjapp.auth.login.weltalin.co.jp/yconnect/v2/slogin"

    suspend fun fetchCookie(url: String, cookie: String?): Result<List<Cookie>> {
        return runCatching { // 注: 同期APIを内部で呼んでいるので一旦withContextでラップする
            withContext(Dispatchers.IO) {
                val headers = HttpHeaders().apply {
                    // A null or empty cookie adds no Cookie header.
                    if (!TextUtils.isEmpty(cookie)) {
                        put("Cookie", cookie)
                    }
                }
                httpClient.get(url, null, headers)
                httpClient.cookies
            }
        }
    }

    suspend fun login(params: LoginParams): Result<String?> {
        return runCatching { // 注: 同期APIを内部で呼んでいるので一旦withContextでラップする
            withContext(Dispatchers.IO) {
                val body = HttpParameters()
                body.put("token", params.token)
                body.put("snonce", params.snonce)
                body.put("login_type", params.loginType)
                body.put("client_id", params.clientId)
                body.put("sdk", "7.7.1a")
                body.put("login_type_detail", params.loginTypeDetail.value)
                body.put("redirect_uri", params.redirectUri)

                httpClient.post(sloginUrl, body, null)
                // The outcome comes from the Location redirect header, not the response body, and
                // it can be null, matching the String? result.
                httpClient.responseHeaders["Location"]
            }
        }
    }
}
