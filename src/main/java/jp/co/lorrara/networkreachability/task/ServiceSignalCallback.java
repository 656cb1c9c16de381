/*
 * Forwards service state and signal strength events to the owning CellInfoTask2. Each handler
 * logs, calls the matching update method, then calls fillPhoneState.
 */
package jp.co.lorrara.networkreachability.task;

import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyCallback;

import jp.co.lorrara.networkreachability.utils.Logger2;

public final class ServiceSignalCallback extends TelephonyCallback implements TelephonyCallback.ServiceStateListener, TelephonyCallback.SignalStrengthsListener {
    public final CellInfoTask2 owner;

    public ServiceSignalCallback(CellInfoTask2 cellInfoTask2) {
        this.owner = cellInfoTask2;
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        Logger2.logInfo(CellInfoTask2.TAG, "Android12 onServiceStateChanged");
        // A SecurityException from either owner call is swallowed. If the update throws,
        // fillPhoneState does not run for that event.
        try {
            this.owner.updateServiceState(serviceState);
            this.owner.fillPhoneState();
        } catch (SecurityException unused) {
        }
    }

    @Override
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        Logger2.logInfo(CellInfoTask2.TAG, "Android12 onSignalStrengthsChanged");
        try {
            this.owner.updateSignalStrength(signalStrength);
            this.owner.fillPhoneState();
        } catch (SecurityException unused) {
        }
    }
}
