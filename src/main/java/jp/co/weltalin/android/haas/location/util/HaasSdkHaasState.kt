/*
 * Lets location-domain code report progress to an optional listener. Each changeStatus overload
 * forwards one status enum, together with the inherited stateId and service and a fresh Date, to
 * the matching listener method. sendLocation does the same for a sent location, passing the
 * caller's savedTime along with the time of the call. When listener is null, every method here
 * does nothing.
 */
package jp.co.weltalin.android.haas.location.util

import java.util.Date
import jp.co.weltalin.android.haas.core.util.BaseHaasSdkState
import jp.co.weltalin.android.haas.core.util.BaseServiceType

interface HaasSdkHaasState : BaseHaasSdkState {
    /**
     * Has one onChanged overload per status enum, and Kotlin picks the overload from the
     * argument's static type. Each date is the moment of notification, not of the event.
     */
    interface HaasSdkHaasStateListener {
        fun onChanged(stateId: Int, service: BaseServiceType, status: HaasSendStatusType, date: Date)
        fun onChanged(stateId: Int, service: BaseServiceType, status: HaasSecureSendStatusType, date: Date)
        fun onChanged(stateId: Int, service: BaseServiceType, status: HaasSaveStatusType, date: Date)
        fun onChanged(stateId: Int, service: BaseServiceType, status: HaasLastLocationStatusType, date: Date)
        fun onChanged(stateId: Int, service: BaseServiceType, status: HaasSurroundingStatusType, date: Date)
        fun onChanged(stateId: Int, service: BaseServiceType, status: HaasUserBasicInfoStatusType, date: Date)
        fun onSentLocation(stateId: Int, service: BaseServiceType, savedTime: Date, date: Date)
    }

    /**
     * Null means status changes are silently dropped.
     */
    val listener: HaasSdkHaasStateListener?

    fun changeStatus(type: HaasSendStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    fun changeStatus(type: HaasSecureSendStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    fun changeStatus(type: HaasSaveStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    fun changeStatus(type: HaasLastLocationStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    fun changeStatus(type: HaasSurroundingStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    fun changeStatus(type: HaasUserBasicInfoStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }

    /**
     * Passes two times: savedTime from the caller and Date() for when the notification is made.
     */
    fun sendLocation(savedTime: Date) {
        listener?.onSentLocation(stateId, service, savedTime, Date())
    }
}
