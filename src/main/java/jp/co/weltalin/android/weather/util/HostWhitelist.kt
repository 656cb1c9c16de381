package jp.co.weltalin.android.weather.util

import unnamed.AllowedHosts

/** The hosts whose pages open in the in-app browser: the service's own ([AllowedHosts]). */
object HostWhitelist {
    fun isWhiteListed(host: String?): Boolean =
        host != null && (host in AllowedHosts.hosts || AllowedHosts.suffixes.any { host.endsWith(it) })
}
