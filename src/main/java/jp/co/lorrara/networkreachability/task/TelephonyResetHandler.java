/*
 * Rebuilds the telephony listening of a CellInfoTask2 when the handler receives message 1001. It
 * unregisters the phone-state listener and, on Android 12 (S) or later, the telephony callback,
 * then clears cellIdUpdated. After that it rebinds, refreshes the phone state and requests cell
 * info again, in that order.
 */
package jp.co.lorrara.networkreachability.task;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.telephony.PhoneStateListener;

import jp.co.lorrara.networkreachability.utils.Logger2;

public final class TelephonyResetHandler implements Handler.Callback {
    public final CellInfoTask2 owner;

    public TelephonyResetHandler(CellInfoTask2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        if (msg.what == 1001) {
            Logger2.logMessage(CellInfoTask2.TAG, "ResetTelephonyManager");
            if (owner.telephonyManager != null && owner.phoneStateListener != null) {
                owner.telephonyManager.listen(owner.phoneStateListener, PhoneStateListener.LISTEN_NONE);
            }
            if (owner.telephonyManager != null && owner.telephonyCallback != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                owner.telephonyManager.unregisterTelephonyCallback(owner.telephonyCallback);
                owner.telephonyCallback = null;
            }
            owner.cellIdUpdated = false;
            owner.bindTelephonyManager();
            owner.fillPhoneState();
            owner.requestCellInfo();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
