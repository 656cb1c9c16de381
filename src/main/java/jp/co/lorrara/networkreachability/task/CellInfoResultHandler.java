/*
 * Hands the result of an asynchronous cell-info request to listener.owner through
 * updateCellInfoList. On success the delivered list is passed on as received. On error, a warning
 * naming the error kind is logged when reporter is non-null. The owner then gets
 * provider.telephonyManager.getAllCellInfo() instead, so it is updated on both paths.
 */
package jp.co.lorrara.networkreachability.task;

import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

import jp.co.lorrara.networkreachability.utils.Logger2;

public final class CellInfoResultHandler extends TelephonyManager.CellInfoCallback {
    public final CellInfoTask2 provider; // 元データ提供主
    public final OwnerHolder listener;
    /**
     * Only checked against null here, where it switches the warning log in onError on or off.
     */
    public final TaskPlaceholder reporter;

    public CellInfoResultHandler(CellInfoTask2 l, OwnerHolder a, TaskPlaceholder b) {
        provider = l;
        listener = a;
        reporter = b;
    }

    @Override
    public final void onCellInfo(List<CellInfo> list) {
        listener.owner.updateCellInfoList(list);

    }

    @Override
    public final void onError(int errorCode, Throwable throwable) {
        super.onError(errorCode, throwable);

        if (reporter != null) {
            // ERROR_MODEM_ERROR logs "MODEM_ERROR" and ERROR_TIMEOUT logs "TIMEOUT". Any other
            // code, including ones added later, logs "UNKNOWN".
            Logger2.logWarn(
                    CellInfoTask2.TAG,
                    errorCode == TelephonyManager.CellInfoCallback.ERROR_MODEM_ERROR
                            ? "MODEM_ERROR"
                            : errorCode == TelephonyManager.CellInfoCallback.ERROR_TIMEOUT
                            ? "TIMEOUT"
                            : "UNKNOWN"
            );
        }

        // Fall back to the synchronously cached cell info
        listener.owner.updateCellInfoList(provider.telephonyManager.getAllCellInfo());
    }
}
