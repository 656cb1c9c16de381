/*
 * Holds a constant version string and exposes it through a static getter for Java callers.
 */
package jp.co.weltalin.android.ads.video

internal object VideoAdSdkInfo {
    @JvmStatic
    val version: String
        get() = "7.0.3"
}
