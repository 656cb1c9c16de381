/*
 * Holds state shared across the store-visit, location and Lorrara modules: one object implements
 * all three state interfaces, so each module reads the same service, listener, stateId and
 * svSendSuccessAny flag. Status changes go through changeStatus, which forwards them to a listener
 * whose interface extends the three module listeners. Each call adds the stateId, the service and
 * a fresh timestamp.
 */
package jp.co.weltalin.android.haas.util

import java.util.Date
import java.util.Random

import jp.co.weltalin.android.haas.lorrara.util.HaasSdkLorraraState
import jp.co.weltalin.android.haas.core.util.BaseServiceType
import jp.co.weltalin.android.haas.location.util.HaasSdkHaasState
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState
import jp.co.weltalin.android.haas.storevisit.common.util.HaasSdkSvState.HaasSdkSvStateListener
import jp.co.weltalin.android.haas.location.util.HaasSdkHaasState.HaasSdkHaasStateListener
import jp.co.weltalin.android.haas.lorrara.util.HaasSdkLorraraState.HaasSdkLorraraStateListener

internal class HaasSdkState (
    override val service: ServiceType,
    override val listener: HaasSdkStateListener?
) : HaasSdkSvState, HaasSdkHaasState, HaasSdkLorraraState {
    /**
     * nextInt(8999) gives 0 to 8998, so stateId falls in 1000 to 9998; it is fixed for the life of
     * the instance and tags every event this object sends.
     */
    override val stateId: Int = Random().nextInt(8999) + 1000

    override var svSendSuccessAny: Boolean = false
    //-----------------------------------------------------------------------
    // Public.
    //-----------------------------------------------------------------------
    interface HaasSdkStateListener : HaasSdkSvStateListener, HaasSdkHaasStateListener, HaasSdkLorraraStateListener {
        fun onChanged(stateId: Int, service: BaseServiceType, status: CheckLocationOptInStatusType, date: Date)
        fun onChanged(stateId: Int, service: BaseServiceType, status: ForceStopStatusType, date: Date)
    }
    //-----------------------------------------------------------------------
    // Status.
    //-----------------------------------------------------------------------
    fun changeStatus(type: CheckLocationOptInStatusType) {
        // With a null listener this does nothing; each call stamps its own Date at the moment of
        // the change.
        listener?.onChanged(stateId, service, type, Date())
    }
    fun changeStatus(type: ForceStopStatusType) {
        listener?.onChanged(stateId, service, type, Date())
    }
}
