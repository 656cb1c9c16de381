package jp.co.weltalin.android.haas.core.util

import android.util.Log

/**
 * The SDK's logger: every line goes to logcat under the tag "HaasSdk", prefixed with the caller's tag.
 */
object SdkLog {
    private const val TAG = "HaasSdk"

    @JvmStatic
    @JvmOverloads
    fun debug(tag: String, message: String, e: Throwable? = null) {
        Log.d(TAG, "[$tag] $message", e)
    }

    @JvmStatic
    @JvmOverloads
    fun info(tag: String, message: String, e: Throwable? = null) {
        Log.i(TAG, "[$tag] $message", e)
    }

    @JvmStatic
    @JvmOverloads
    fun warn(tag: String, message: String, e: Throwable? = null) {
        Log.w(TAG, "[$tag] $message", e)
    }

    @JvmStatic
    @JvmOverloads
    fun error(tag: String, message: String, e: Throwable? = null) {
        Log.e(TAG, "[$tag] $message", e)
    }
}
