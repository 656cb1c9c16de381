/*
 * Adds an optional listener to the base SDK state; changeStatus passes it the inherited stateId
 * and service with a new status.
 */
package jp.co.weltalin.android.haas.lorrara.util

import java.util.Date
import jp.co.weltalin.android.haas.core.util.BaseHaasSdkState
import jp.co.weltalin.android.haas.core.util.BaseServiceType

public interface HaasSdkLorraraState : BaseHaasSdkState {

    public val listener: HaasSdkLorraraStateListener?

    public interface HaasSdkLorraraStateListener {
        public fun onChanged(stateId: Int, service: BaseServiceType, status: LorraraSendStatusType, date: Date)
    }

    public fun changeStatus(type: LorraraSendStatusType) {
        // Stamps the current time at call time; does nothing while listener is null.
        listener?.onChanged(stateId = stateId, service = service, status = type, date = Date())
    }
}
