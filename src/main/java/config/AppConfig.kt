package config

import javax.inject.Inject
import javax.inject.Singleton

/**
 * What the app sends to identify itself to the weather APIs. The app id is the placeholder that
 * the code itself writes in its requests ("YOUR_APP_ID"): no key is made here.
 */
@Singleton
class AppConfig @Inject constructor() {
    val appId: String = "AppVersion:10.1.0; Example AppID: YOUR_APP_ID"
    val appIdHeader: String = appId

    /** The app's major version (10.1.0): the remote configuration names version ranges in hundreds of it. */
    val appVersion: Int = 10
    val userAgent: String = appId
    val pushRegisterAuthHeader: String = "Yahoo AppID: YOUR_APP_ID"

    fun getYahooAppIdAuthorizationToken(): String = "Yahoo AppID: YOUR_APP_ID"
}
