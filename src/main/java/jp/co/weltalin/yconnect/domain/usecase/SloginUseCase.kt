/*
 * Logs in by posting the parameters, checking the redirect URL it returns, then fetching that URL
 * with the current session cookie and storing the cookies it yields. Each step's failure is thrown
 * as a SloginException, which runCatching, like any other exception, returns as a failed Result.
 */
package jp.co.weltalin.yconnect.domain.usecase

import android.net.Uri
import jp.co.weltalin.yconnect.data.repository.SloginRepositoryImpl
import jp.co.weltalin.yconnect.infrastructure.websession.WebSessionGatewayImpl
import unnamed.CookieList
import unnamed.LoginParams

class SloginUseCase(
    private val sloginRepository: SloginRepositoryImpl,
    private val webSessionClient: WebSessionGatewayImpl
) {
    suspend operator fun invoke(params: LoginParams): Result<Unit> = runCatching {
        // visits login api
        val sloginResult = sloginRepository.login(params)
        if (sloginResult.isFailure) {
            throw SloginException.NetworkError
        }
        val responseUrl = sloginResult.getOrNull()
        if (responseUrl.isNullOrEmpty()) {
            throw SloginException.EmptyResponseUrlError
        } else if (responseUrl.contains("/yconnect/v2/slogin/error")) {
            val errorCode = Uri.parse(responseUrl).getQueryParameter("code")
            // For example, code=10500 gives NeedReLoginError, while code=12000 or no code gives
            // SystemServerError; a non-numeric code makes toInt throw NumberFormatException, which
            // becomes the Result failure instead.
            if (errorCode != null && errorCode.toInt() < 11000) {
                throw SloginException.ResponseUrlError.NeedReLoginError
            } else {
                throw SloginException.ResponseUrlError.SystemServerError
            }
        }

        // TODO: current Cookieが必要？？
        val currentCookie = webSessionClient.getYahooCookie()
        val currentCookieValue: String? = currentCookie?.value
        val cookieResult = sloginRepository.fetchCookie(responseUrl, currentCookieValue)
        if (cookieResult.isFailure) {
            throw SloginException.NetworkError
        }
        val cookies = cookieResult.getOrThrow()
        // An empty list means the session cookie was not refreshed, so nothing is stored.
        if (cookies.isEmpty()) {
            throw SloginException.EmptyCookieError
        }
        webSessionClient.setLoginYahooCookie(CookieList(cookies))
    }
}
