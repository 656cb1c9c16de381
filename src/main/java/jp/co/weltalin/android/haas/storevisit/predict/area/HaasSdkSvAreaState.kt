package jp.co.weltalin.android.haas.storevisit.predict.area

import jp.co.weltalin.android.haas.storevisit.predict.area.model.AreaLog

/**
 * Hands each area-prediction log to the listener, when there is one.
 */
internal class HaasSdkSvAreaState(
    private val listener: HaasSdkSvAreaListener?
) {
    fun log(log: AreaLog) {
        listener?.onLog(log)
    }

    interface HaasSdkSvAreaListener {
        fun onLog(log: AreaLog)
    }
}
