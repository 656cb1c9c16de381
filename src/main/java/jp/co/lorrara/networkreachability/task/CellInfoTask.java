/*
 * Copies seven radio and power values from a shared cell-info map into a result map, runs one
 * throughput measurement chosen by the map's network type, and then copies the same values again
 * under "end" keys. The measurement results are written back into cellInfo. Between two fixed
 * 1.5-second waits, subscribers are notified with a timestamp. The end copy reads cellInfo only
 * after that event and a further wait. The released flag is checked at the start and after each
 * wait, so a release stops the remaining steps. Both maps come from the caller and are written in
 * place.
 */
package jp.co.lorrara.networkreachability.task;

import androidx.core.content.ContextCompat;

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


public final class CellInfoTask extends ReleasableTask {
    /**
     * Set only in run when a network type is present; releaseResource checks it to decide whether
     * a measurement may need cancelling.
     */
    public ThroughputManager throughputTester;
    public final Context context;
    public final HashMap resultMap;
    public final Map cellInfo;
    public final EventSubject eventBus;

    public CellInfoTask(Context context, EventSubject eventBus, HashMap resultMap, Map cellInfo) {
        this.context = context;
        this.resultMap = resultMap;
        this.cellInfo = cellInfo;
        this.eventBus = eventBus;
    }

    /**
     * Copies the same seven keys each time; with isEnd true each key gets an "end" prefix, so the
     * start and end values sit side by side. A key missing from cellInfo is stored as a null
     * value.
     */
    public final void putCellInfo(boolean isEnd) {
        if (isEnd) {
            this.resultMap.put("endRadioNetworkType", this.cellInfo.get("radioNetworkType"));
            this.resultMap.put("endNetworkType", this.cellInfo.get("networkType"));
            this.resultMap.put("endLteRsrpV2", this.cellInfo.get("lteRsrpV2"));
            this.resultMap.put("endLteRsrqV2", this.cellInfo.get("lteRsrqV2"));
            this.resultMap.put("endDozeMode", this.cellInfo.get("dozeMode"));
            this.resultMap.put("endPowerSaveMode", this.cellInfo.get("powerSaveMode"));
            this.resultMap.put("endEcgi", this.cellInfo.get("ecgi"));
            return;
        }
        this.resultMap.put("radioNetworkType", this.cellInfo.get("radioNetworkType"));
        this.resultMap.put("networkType", this.cellInfo.get("networkType"));
        this.resultMap.put("lteRsrpV2", this.cellInfo.get("lteRsrpV2"));
        this.resultMap.put("lteRsrqV2", this.cellInfo.get("lteRsrqV2"));
        this.resultMap.put("dozeMode", this.cellInfo.get("dozeMode"));
        this.resultMap.put("powerSaveMode", this.cellInfo.get("powerSaveMode"));
        this.resultMap.put("ecgi", this.cellInfo.get("ecgi"));
    }

    @Override
    public final void releaseResource() {
        Logger2.logMessage("c", "releaseResource");
        if (this.throughputTester != null) {
            SpmsTools.INSTANCE.cancel();
        }
    }

    @Override
    public final void run() {
        if (released) {
            return;
        }
        Logger2.logMessage("c", "run");
        // Without the permission, run returns before the start copy, so resultMap receives none of
        // these keys.
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED) {
            Logger2.logWarn("c", "INTERNET permission is required.");
            return;
        }
        putCellInfo(false);
        SpeedResult speedResult = null;
        // The value must be an Integer or the cast below throws; when it is absent, no measurement
        // runs and speedResult stays null.
        Object obj = this.cellInfo.get("networkType");
        if (obj != null) {
            this.throughputTester = new ThroughputManager(this.context);
            Integer networkType = (Integer) obj;
            Logger2.logMessage("c", "NetworkType:" + networkType);
            SpeedResult startMeasurement = this.throughputTester.startMeasurement(networkType.intValue(), 0);
            if (startMeasurement != null) {
                this.cellInfo.put("speedParameterKey", startMeasurement.measureKey);
                this.cellInfo.put("speedStartAt", startMeasurement.startDate);
                this.cellInfo.put("speedEndAt", startMeasurement.endDate);
                // Duration in milliseconds, for example an end of 4500 and a start of 1000 give
                // 3500. If either date is missing, the time already in the result is kept.
                if (startMeasurement.startDate != null && startMeasurement.endDate != null) {
                    startMeasurement.time = startMeasurement.endDate.getTime() - startMeasurement.startDate.getTime();
                }
                this.cellInfo.put("speedTime", startMeasurement.time);
                this.cellInfo.put("speedStatus", startMeasurement.status);
                this.cellInfo.put("speedValue", startMeasurement.speed);
                this.cellInfo.put("speedErrorCode", startMeasurement.errorStatus);
                this.cellInfo.put("speedPacketLossRate", startMeasurement.packetLossRate);
                this.cellInfo.put("speedApiVer", startMeasurement.apiVersion);
                this.cellInfo.put("speedSize", startMeasurement.downloadedBytes);
                this.cellInfo.put("speedPhase", startMeasurement.responseTime);
                // speedRunTime is stored only when positive, so a null or zero processing time
                // leaves the key absent.
                if (startMeasurement.procTime != null && startMeasurement.procTime > 0.0d) {
                    this.cellInfo.put("speedRunTime", startMeasurement.procTime);
                }
            }
            speedResult = startMeasurement;
        }
        try {
            // An interrupt ends the task and the thread's interrupt status is kept.
            Thread.sleep(1500L);
        } catch (InterruptedException unused) {
            Thread.currentThread().interrupt();
            return;
        }
        if (released) {
            return;
        }
        Logger2.logInfo("EVENT_TAG", "DownloadTask update cell info.(two)");
        Date date;
        // The event timestamp is the measurement end when there is one, otherwise the current
        // time.
        if (speedResult == null || (date = speedResult.endDate) == null) {
            date = new Date();
        }
        Logger2.logInfo("EVENT_TAG", "DownloadTask update cell info.(two)");
        this.eventBus.notifySubscribers(EventType.CELL_AFTER_DOWNLOAD, date.getTime());
        // The second wait separates the event from the end copy; an interrupt here also skips the
        // end copy.
        try {
            Thread.sleep(1500L);
        } catch (InterruptedException unused2) {
            Thread.currentThread().interrupt();
            return;
        }
        if (released) {
            return;
        }
        Logger2.logMessage("c", "RF Wait time end.");
        // Reads cellInfo as it stands now, so values changed since the start copy show up under
        // the end keys.
        putCellInfo(true);
    }
}
