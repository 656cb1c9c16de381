package jp.co.weltalin.android.haas.location.util

import java.util.Date
import jp.co.weltalin.android.haas.core.util.BaseHaasSdkState
import jp.co.weltalin.android.haas.core.util.BaseServiceType

/**
 * Every changeStatus overload passes this state's id and service, plus the current time, to the
 * listener overload that matches it.
 */
interface HaasSdkHaasState : BaseHaasSdkState {
    interface HaasSdkHaasStateListener {
        fun onChanged(stateId: Int, service: BaseServiceType, status: HaasSendStatusType, date: Date)
        fun onChanged(stateId: Int, service: BaseServiceType, status: HaasSecureSendStatusType, date: Date)
        fun onChanged(stateId: Int, service: BaseServiceType, status: HaasSaveStatusType, date: Date)
        fun onChanged(stateId: Int, service: BaseServiceType, status: HaasLastLocationStatusType, date: Date)
        fun onChanged(stateId: Int, service: BaseServiceType, status: HaasSurroundingStatusType, date: Date)
        fun onChanged(stateId: Int, service: BaseServiceType, status: HaasUserBasicInfoStatusType, date: Date)
        /**
         * savedTime comes from the caller, and date is the moment sendLocation runs.
         */
        fun onSentLocation(stateId: Int, service: BaseServiceType, savedTime: Date, date: Date)
    }

    /**
     * When this returns null, status changes and sent-location reports are dropped without any
     * error.
     */
    fun getListener(): HaasSdkHaasStateListener?

    fun changeStatus(type: HaasSendStatusType) {
        getListener()?.onChanged(this.getStateId(), this.getService(), type, Date())
    }

    fun changeStatus(type: HaasSecureSendStatusType) {
        getListener()?.onChanged(this.getStateId(), this.getService(), type, Date())
    }

    fun changeStatus(type: HaasSaveStatusType) {
        getListener()?.onChanged(this.getStateId(), this.getService(), type, Date())
    }

    fun changeStatus(type: HaasLastLocationStatusType) {
        getListener()?.onChanged(this.getStateId(), this.getService(), type, Date())
    }

    fun changeStatus(type: HaasSurroundingStatusType) {
        getListener()?.onChanged(this.getStateId(), this.getService(), type, Date())
    }

    fun changeStatus(type: HaasUserBasicInfoStatusType) {
        getListener()?.onChanged(this.getStateId(), this.getService(), type, Date())
    }

    fun sendLocation(savedTime: Date) {
        getListener()?.onSentLocation(this.getStateId(), this.getService(), savedTime, Date())
    }
}
