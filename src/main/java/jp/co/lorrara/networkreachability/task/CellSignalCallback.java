/*
 * Forwards cell location, service state and signal strength events to the owning CellInfoTask2.
 * Each handler logs, passes the payload to the matching owner update method and then calls
 * fillPhoneState, so the owner refreshes its phone state after every single change.
 */
package jp.co.lorrara.networkreachability.task;

import android.telephony.CellLocation;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyCallback;

import jp.co.lorrara.networkreachability.utils.Logger2;

public final class CellSignalCallback extends TelephonyCallback implements TelephonyCallback.ServiceStateListener, TelephonyCallback.SignalStrengthsListener, TelephonyCallback.CellLocationListener {
    public final CellInfoTask2 owner;

    public CellSignalCallback(CellInfoTask2 cellInfoTask2) {
        this.owner = cellInfoTask2;
    }

    @Override
    public final void onCellLocationChanged(CellLocation location) {
        Logger2.logInfo(CellInfoTask2.TAG, "Android12 onCellLocationChanged");
        // A SecurityException from the update or from fillPhoneState is swallowed, and
        // fillPhoneState does not run for that event if the update threw. Other exceptions still
        // propagate.
        try {
            this.owner.updateCellLocation(location);
            this.owner.fillPhoneState();
        } catch (SecurityException unused) {
        }
    }

    @Override
    public final void onServiceStateChanged(ServiceState serviceState) {
        Logger2.logInfo(CellInfoTask2.TAG, "Android12 onServiceStateChanged");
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
