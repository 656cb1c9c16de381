/*
 * Receives telephony callbacks for service state, signal strength, cell location and display info,
 * and writes what they carry into the shared state of the owning CellInfoTask2. The first three
 * events each pass their payload to the matching owner update method and then call fillPhoneState,
 * in that order. Display info is handled here: it writes overrideNetworkType, radioNetworkType and
 * networkType into the owner's resultMap and keeps the owner's radioNetworkType field in step with
 * the map. All handlers write to the one owner given to the constructor.
 */
package jp.co.lorrara.networkreachability.task;

import android.telephony.CellLocation;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;

import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.PrefsHelper;

public final class Android12TelephonyCallback extends TelephonyCallback implements TelephonyCallback.ServiceStateListener, TelephonyCallback.SignalStrengthsListener, TelephonyCallback.CellLocationListener, TelephonyCallback.DisplayInfoListener {
    /**
     * Task whose resultMap, radioNetworkType field and update methods every handler here writes
     * to.
     */
    public final CellInfoTask2 owner;

    public Android12TelephonyCallback(CellInfoTask2 cellInfoTask2) {
        this.owner = cellInfoTask2;
    }

    @Override
    public final void onCellLocationChanged(CellLocation location) {
        Logger2.logInfo(CellInfoTask2.TAG, "Android12 onCellLocationChanged");
        // A SecurityException from either call is swallowed. If the update throws, fillPhoneState
        // is skipped for this event and the callback returns normally.
        try {
            this.owner.updateCellLocation(location);
            this.owner.fillPhoneState();
        } catch (SecurityException unused) {
        }
    }

    @Override
    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        Logger2.logInfo(CellInfoTask2.TAG, "Android12 onDisplayInfoChanged");
        Logger2.logMessage(CellInfoTask2.TAG, telephonyDisplayInfo.toString());
        // Written on every display info event, before the network type branch, so it reflects the
        // latest event even when the type below is not taken.
        this.owner.resultMap.put("overrideNetworkType", Integer.valueOf(telephonyDisplayInfo.getOverrideNetworkType()));
        int networkType = telephonyDisplayInfo.getNetworkType();
        CellInfoTask2 cellInfoTask2 = this.owner;
        // A reported type of 20 always overwrites radioNetworkType with 21, whatever was stored
        // before. For example, stored 13 and reported 20 leaves 21 in both the field and
        // resultMap.
        if (networkType == 20) {
            cellInfoTask2.radioNetworkType = 21;
            cellInfoTask2.resultMap.put("radioNetworkType", Integer.valueOf(21));
            CellInfoTask2 cellInfoTask22 = this.owner;
            int mapToNetworkType = cellInfoTask22.mapToNetworkType(cellInfoTask22.radioNetworkType);
            this.owner.resultMap.put("networkType", Integer.valueOf(mapToNetworkType));
            // onDataCleansed runs only when the preference check holds and the mapped type equals
            // 1; otherwise the handler just returns.
            if (PrefsHelper.isCleansingLogsExcluded(this.owner.appContext) && mapToNetworkType == 1) {
                this.owner.networkProcess.onDataCleansed();
                return;
            }
            return;
        }
        // Any other type is taken only while radioNetworkType is still 0, so the first nonzero
        // value stored wins. For example, stored 13 and reported 3 leaves 13, and networkType is
        // not rewritten.
        if (cellInfoTask2.radioNetworkType == 0) {
            cellInfoTask2.radioNetworkType = networkType;
            cellInfoTask2.resultMap.put("radioNetworkType", Integer.valueOf(networkType));
            int mapToNetworkType2 = this.owner.mapToNetworkType(networkType);
            this.owner.resultMap.put("networkType", Integer.valueOf(mapToNetworkType2));
            if (PrefsHelper.isCleansingLogsExcluded(this.owner.appContext) && mapToNetworkType2 == 1) {
                this.owner.networkProcess.onDataCleansed();
            }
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
