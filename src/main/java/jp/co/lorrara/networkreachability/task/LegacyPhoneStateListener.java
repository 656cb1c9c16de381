/*
 * Receives cell location, service state and signal strength through the older PhoneStateListener
 * API and feeds them to the owning CellInfoTask2. Each handler calls the superclass handler, logs,
 * then passes the payload to the matching owner update method and calls fillPhoneState. Only cell
 * location is gated on a permission.
 */
package jp.co.lorrara.networkreachability.task;

import android.content.pm.PackageManager;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import androidx.core.content.ContextCompat;
import jp.co.lorrara.networkreachability.utils.Logger2;

public final class LegacyPhoneStateListener extends PhoneStateListener {
    public final CellInfoTask2 owner;

    public LegacyPhoneStateListener(CellInfoTask2 cellInfoTask2) {
        this.owner = cellInfoTask2;
    }

    @Override // android.telephony.PhoneStateListener
    public final void onCellLocationChanged(CellLocation cellLocation) {
        CellInfoTask2 cellInfoTask2 = this.owner;
        // Checked on every event: if fine location permission is not granted at that moment, the
        // event is dropped before the superclass handler or the owner sees it.
        if (ContextCompat.checkSelfPermission(cellInfoTask2.appContext, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        super.onCellLocationChanged(cellLocation);
        Logger2.logMessage(CellInfoTask2.TAG, "onCellLocationChanged");
        // A SecurityException from the owner is swallowed, so fillPhoneState is skipped for this
        // event if the update threw.
        try {
            cellInfoTask2.updateCellLocation(cellLocation);
            cellInfoTask2.fillPhoneState();
        } catch (SecurityException unused) {
        }
    }

    @Override // android.telephony.PhoneStateListener
    public final void onServiceStateChanged(ServiceState serviceState) {
        super.onServiceStateChanged(serviceState);
        Logger2.logMessage(CellInfoTask2.TAG, "onServiceStateChanged");
        try {
            this.owner.updateServiceState(serviceState);
            this.owner.fillPhoneState();
        } catch (SecurityException unused) {
        }
    }

    @Override // android.telephony.PhoneStateListener
    public final void onSignalStrengthsChanged(SignalStrength signalStrength) {
        super.onSignalStrengthsChanged(signalStrength);
        Logger2.logMessage(CellInfoTask2.TAG, "onSignalStrengthsChanged");
        try {
            this.owner.updateSignalStrength(signalStrength);
            this.owner.fillPhoneState();
        } catch (SecurityException unused) {
        }
    }
}
