/*
 * Runs one speed measurement for the networkType held in params and writes its results back into
 * params. It records seven radio and power fields from params into networkSnapshot just before the
 * measurement and again, under "end"-prefixed keys, after two 1.5 s waits. Between the waits it
 * publishes a cell-info update event on the event bus. Because params is read again at the end,
 * values placed in it during the waits are picked up. releaseResource() cancels a measurement that
 * is in progress.
 */
package jp.co.lorrara.networkreachability.task;

import androidx.core.content.ContextCompat;

import static jp.co.lorrara.networkreachability.utils.Logger2.logMessage;
import static jp.co.lorrara.networkreachability.utils.Logger2.logWarn;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.lorrara.networkreachability.eventbus.EventSubject;
import jp.co.lorrara.networkreachability.throughput.SpeedResult;
import jp.co.lorrara.networkreachability.throughput.ThroughputManager;
import jp.co.lorrara.networkreachability.throughput.spms.SpmsTools;
import jp.co.lorrara.networkreachability.utils.Logger2;


/**
 * 通信速度計測Task
 */
public final class ThroughputTask2 extends ReleasableTask {

    public final Context context;
    public final Map params;
    public final EventSubject eventBus;
    public ThroughputManager speedTester;
    /**
     * Receives the before and after copies; keys missing from params are stored as null.
     */
    public final HashMap networkSnapshot;

    public ThroughputTask2(Context context, EventSubject eventBus, HashMap networkSnapshot, Map params) {
        this.context = context;
        this.networkSnapshot = networkSnapshot;
        this.params = params;
        this.eventBus = eventBus;
    }


    /**
     * paramsをnetworkSnapshotにコピー
     * @param isEnd 計測終了後か
     */
    public final void saveNetworkSnapshot(final boolean isEnd) {
        // Example: with isEnd true, params "networkType" is stored as "endNetworkType"; with
        // false, it is stored as "networkType".
        if (isEnd) {
            networkSnapshot.put("endRadioNetworkType", params.get("radioNetworkType"));
            networkSnapshot.put("endNetworkType", params.get("networkType"));
            networkSnapshot.put("endLteRsrpV2", params.get("lteRsrpV2"));
            networkSnapshot.put("endLteRsrqV2", params.get("lteRsrqV2"));
            networkSnapshot.put("endDozeMode", params.get("dozeMode"));
            networkSnapshot.put("endPowerSaveMode", params.get("powerSaveMode"));
            networkSnapshot.put("endEcgi", params.get("ecgi"));
        } else {
            networkSnapshot.put("radioNetworkType", params.get("radioNetworkType"));
            networkSnapshot.put("networkType", params.get("networkType"));
            networkSnapshot.put("lteRsrpV2", params.get("lteRsrpV2"));
            networkSnapshot.put("lteRsrqV2", params.get("lteRsrqV2"));
            networkSnapshot.put("dozeMode", params.get("dozeMode"));
            networkSnapshot.put("powerSaveMode", params.get("powerSaveMode"));
            networkSnapshot.put("ecgi", params.get("ecgi"));
        }
    }

    @Override
    public final void run() {
        if (isReleased()) {
            return;
        }
        logMessage("m0", "run");

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
            logWarn("m0", "INTERNET permission is required.");
            return;
        }

        final SpeedResult speedResult;
        // 計測前の電波情報を記録.
        saveNetworkSnapshot(false);

        // Without networkType no measurement runs, speedResult stays null and only the waits, the
        // event and the snapshots happen.
        final Object apiLevel = params.get("networkType");

        if (apiLevel != null) {
            speedTester = new ThroughputManager(context);

            // Unboxing requires an Integer here; any other type throws ClassCastException.
            final int netType = (int) apiLevel;
            logMessage("m0", "NetworkType:" + netType);
            speedResult = speedTester.startMeasurement(netType, 1);

            if (speedResult != null) {
                params.put("speedParameterKey", speedResult.measureKey);
                params.put("speedStartAt", speedResult.startDate);
                params.put("speedEndAt", speedResult.endDate);
                // With both dates present, speedTime is recomputed as end minus start in
                // milliseconds, e.g. start 1000 and end 3500 give 2500; otherwise it keeps the
                // value the measurement left.
                if (speedResult.startDate != null && speedResult.endDate != null) {
                    speedResult.time = speedResult.endDate.getTime() - speedResult.startDate.getTime();
                }
                params.put("speedTime", speedResult.time);
                params.put("speedStatus", speedResult.status);
                params.put("speedValue", speedResult.speed);
                params.put("speedErrorCode", speedResult.errorStatus);
                params.put("speedPacketLossRate", speedResult.packetLossRate);
                params.put("speedApiVer", speedResult.apiVersion);

                params.put("speedSize", speedResult.downloadedBytes);
                final Double timeDouble = speedResult.procTime;
                // speedRunTime is written only for a positive processing time; null or 0 leaves
                // the key out.
                if (timeDouble != null && timeDouble > 0) {
                    params.put("speedRunTime", speedResult.procTime);
                }
            }
        }else{
            speedResult = null;
        }

        try {
            // Together with the second wait, the end snapshot is taken at least 3 s after the
            // measurement. An interrupt ends the task and the thread's interrupt status is kept.
            Thread.sleep(1500);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
            return;
        }
        Logger2.logInfo("EVENT_TAG", "UploadTask update cell info.(two)");
        // セル情報の更新を通知する
        final Date sendTime = (speedResult != null && speedResult.endDate != null) ? speedResult.endDate : new Date();
        eventBus.notifySubscribers(CellInfoTask2.UPDATE_CELL_INFO_ACTION, sendTime.getTime());

        try {
            Thread.sleep(1500L);
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
            return;
        }
        logMessage("m0", "RF Wait time end.");

        // 計測後の電波情報を記録.
        saveNetworkSnapshot(true);
    }

    @Override
    public final void releaseResource() {
        logMessage("m0",  "releaseResource");
        // speedTester is created only when a measurement ran, so cancel is skipped if none was
        // started.
        if (speedTester != null) {
            SpmsTools.INSTANCE.cancel();
        }
    }

}
