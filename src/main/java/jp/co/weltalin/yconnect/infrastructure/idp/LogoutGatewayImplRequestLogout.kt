/*
 * Sends a logout request to the given URI with a User-Agent and any stored cookies, then picks a
 * redirect target from the reply. A 200 or 302 reply with Set-Cookie headers stores each cookie,
 * flushes, and yields Success with the target. Any other status, a reply without Set-Cookie, or
 * any other exception yields Failure, while cancellation propagates.
 */
package jp.co.weltalin.yconnect.infrastructure.idp

import android.content.Context
import android.net.Uri
import android.webkit.WebSettings
import java.io.IOException
import java.util.concurrent.CancellationException
import unnamed.Failure
import unnamed.HttpHeader
import unnamed.HttpHeaders
import unnamed.Request
import unnamed.ServiceUrl
import unnamed.Session
import unnamed.Success
import unnamed.UnexpectedError

// Used when the logout response names no redirect target.
private const val DEFAULT_REDIRECT_URL = "https://www.weltalin.co.jp/"

suspend fun requestLogout(uri: Uri, dependencies: IdpLogoutGateway): Any? {
    val urlString = uri.toString()

    val headers: MutableList<HttpHeader> = mutableListOf()

    // The agent is the platform's default WebView string, a space, then the store's suffix.
    val userAgent = (WebSettings.getDefaultUserAgent(dependencies.tokenStore.context as Context)
            + " "
            + dependencies.tokenStore.userAgentSuffix())
    headers.add(HttpHeader("User-Agent", userAgent))

    val cookieString = dependencies.cookieManager.getCookie(uri.toString())
    // With no stored cookie the request carries only User-Agent.
    if (cookieString != null) {
        headers.add(HttpHeader("Cookie", cookieString))
    }

    val request = Request(urlString, HttpHeaders(headers, 1.toByte()))

    return try {
        val response = Session.execute(request)
        val redirectUrl: String
        // Example: a 200 for a URI with .done=X targets X, and a 302 targets its Location header;
        // if either is absent, the default is used.
        if (response.statusCode == 200) {
            val redirectString = uri.getQueryParameter(".done")
            redirectUrl = redirectString ?: DEFAULT_REDIRECT_URL
        } else if (response.statusCode == 302) {
            val redirectString = response.headers.get("Location")
            redirectUrl = redirectString ?: DEFAULT_REDIRECT_URL
        } else {
            throw IOException("Unexpected response code ${response.statusCode} from logout request.")
        }
        val cookies = response.headers.getAll("Set-Cookie")
        if (cookies.isNotEmpty()) {
            for (c in cookies) {
                dependencies.cookieManager.setCookie(request.url, c)
            }
            dependencies.cookieManager.flush()
        } else {
            throw IllegalStateException("Logout response is missing Set-Cookie header.")
        }
        return Success(ServiceUrl(redirectUrl))
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Exception) {
        val error = UnexpectedError(ex)
        Failure(error)
    }
}
