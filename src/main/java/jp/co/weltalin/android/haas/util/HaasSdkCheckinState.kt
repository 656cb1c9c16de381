/*
 * Holds the identity of one check-in run and reports its events to an optional listener. Each
 * report carries the random stateId, the service and the current time, so events from one instance
 * can be grouped. With a null listener every report does nothing.
 */
package jp.co.weltalin.android.haas.util

import jp.co.weltalin.android.haas.core.util.BaseServiceType
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState
import java.util.Date
import java.util.Random

/**
 * チェックイン状態を保持するクラスです。
 */
internal class HaasSdkCheckinState(
    override val service: CheckInServiceType,
    override val listener: HaasSdkStateListener?
) : HaasSdkSvState {
    override var svSendSuccessAny: Boolean = false
    /**
     * nextInt(8999) yields 0..8998, so ids fall in 1000..9998 and always have four digits. Two
     * instances can still draw the same id.
     */
    override val stateId: Int = Random().nextInt(8999) + 1000

    /**
     * Passes both the given save time and the moment of sending.
     */
    override fun sendPoint(savedTime: Date) {
        listener?.onSentPoint(stateId, service, savedTime, Date())
    }

    fun changeStatus(type: CheckLocationOptInStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    /**
     * The overloads split by status enum, so each status type reaches the matching onChanged
     * overload.
     */
    fun changeStatus(type: ForceStopStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    /**
     * LocationOptIn と ForceStop を処理した後のコールバックです
     */
    interface HaasSdkStateListener : HaasSdkSvState.HaasSdkSvStateListener {
        fun onChanged(stateId: Int, service: BaseServiceType, status: CheckLocationOptInStatusType, date: Date)
        fun onChanged(stateId: Int, service: BaseServiceType, status: ForceStopStatusType, date: Date)
    }
}
