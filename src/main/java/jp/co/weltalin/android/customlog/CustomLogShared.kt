// shared: the smallest forms of the logging SDK's CustomLogger and CustomLogEICookieManager that the
// location SDK calls (part "login-ads" owns the SDK; its CustomLogger.java and
// CustomLogEICookieManager.java stay out of the build until the SDK comes in, and then replace this
// file). The SDK is not started: it reports no user agent and holds no cookie, as it does before
// start().
package jp.co.weltalin.android.customlog

class CustomLogger private constructor() {
    val userAgent: String get() = ""

    companion object {
        private val instance = CustomLogger()

        @JvmStatic
        fun getInstance(): CustomLogger = instance
    }
}

class CustomLogEICookieManager(context: android.content.Context?) {
    fun getEICookie(): String? = null
}
