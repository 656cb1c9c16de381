/*
 * Forwards polygon logs to an optional listener, and when the listener is null each log passed to
 * log() is dropped.
 */
package jp.co.weltalin.android.haas.storevisit.predict.polygon.util

import jp.co.weltalin.android.haas.storevisit.predict.polygon.model.PolygonLog

/**
 * SVポリゴンのログをリスナーへ通知するクラスです。SDK内専用です。
 */
internal class HaasSdkSvPolygonState(
    private val listener: HaasSdkSvPolygonListener?
) {
    fun log(log: PolygonLog) {
        listener?.onLog(log)
    }

    /**
     * SDK向けのポリゴンログ受信を受け取るためのリスナーです。SDK内専用です。
     */
    interface HaasSdkSvPolygonListener {
        /**
         * Invoked synchronously from log(), on the caller's thread.
         */
        fun onLog(log: PolygonLog)
    }
}
