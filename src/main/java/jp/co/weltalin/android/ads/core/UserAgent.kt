/*
 * Builds a user-agent string from the mutable prefix, a space, and the SDK version.
 */
package jp.co.weltalin.android.ads.core

internal object UserAgent {
    var prefix = ""

    fun buildUserAgent(version: String) = "$prefix YJAd-ANDROID/$version"
}
