package unnamed

object UserAgents {
    /** The web view's user agent with the app's name and version, which the service's pages read. */
    @JvmStatic
    fun appendAppInfo(userAgent: String): String {
        val suffix = "YJApp-ANDROID jp.co.weltalin.android.weather.type1/10.6.1"
        return if (userAgent.contains(suffix)) userAgent else "$userAgent $suffix"
    }
}
