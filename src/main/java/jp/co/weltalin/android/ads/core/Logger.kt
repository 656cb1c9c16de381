package jp.co.weltalin.android.ads.core

import android.util.Log

/** The SDK's log: debug lines only while [isDebug], errors always. */
internal object Logger {
    private const val TAG = "YJAdSDK"

    @JvmField
    var isDebug = false

    fun debug(message: String) {
        if (isDebug) Log.d(TAG, message)
    }

    fun error(message: String) {
        Log.e(TAG, message)
    }
}
