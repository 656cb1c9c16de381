/*
 * Measures network reachability once and fills the data map with the results, between two
 * snapshots of radio and power state copied from info. run takes the start snapshot, picks a probe
 * URL, and optionally times three TCP connects to the probe host. It then calls
 * LatencyProber.measureDownload and copies its timings, size, status and errors into data. Next it
 * waits, publishes UPDATE_CELL_INFO_ACTION on the event bus with the probe's recorded time, waits
 * again and takes the end snapshot into the end-prefixed keys.
 */
package jp.co.lorrara.networkreachability.task;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.lorrara.networkreachability.eventbus.EventSubject;
import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.PrefsStore;

public final class LatencyTestTask extends ReleasableTask {
    public final Context context;
    /**
     * Output map that run and record write into; it is filled in place, and the field is never
     * reassigned.
     */
    public final HashMap data;
    public final EventSubject eventBus;
    /**
     * Source of the radio and power values copied by record, and of the networkType read when
     * choosing the probe URL.
     */
    public final Map info;
    /**
     * Compared with 12 to choose the alternative probe URL.
     */
    public final int radioType;

    public LatencyTestTask(Context context, EventSubject eventSubject, HashMap data, int radioType, Map info) {
        this.context = context;
        this.data = data;
        this.radioType = radioType;
        this.info = info;
        this.eventBus = eventSubject;
    }

    /**
     * Copies seven keys from info into data. When isData is false the keys keep their own names;
     * when true they get an end prefix with a capitalised first letter, so lteRsrpV2 becomes
     * endLteRsrpV2. A key missing from info is stored as a null value, since HashMap accepts
     * nulls.
     */
    public final void record(boolean isData) {
        Map<String, Object> info = this.info;
        Map<String, Object> data = this.data;
        if (isData) {
            data.put("endRadioNetworkType", info.get("radioNetworkType"));
            data.put("endNetworkType", info.get("networkType"));
            data.put("endLteRsrpV2", info.get("lteRsrpV2"));
            data.put("endLteRsrqV2", info.get("lteRsrqV2"));
            data.put("endDozeMode", info.get("dozeMode"));
            data.put("endPowerSaveMode", info.get("powerSaveMode"));
            data.put("endEcgi", info.get("ecgi"));
            return;
        }
        data.put("radioNetworkType", info.get("radioNetworkType"));
        data.put("networkType", info.get("networkType"));
        data.put("lteRsrpV2", info.get("lteRsrpV2"));
        data.put("lteRsrqV2", info.get("lteRsrqV2"));
        data.put("dozeMode", info.get("dozeMode"));
        data.put("powerSaveMode", info.get("powerSaveMode"));
        data.put("ecgi", info.get("ecgi"));
    }

    @Override
    public final void run() {
        // A task released before starting does nothing. released is checked only once more, just
        // before the download probe.
        if (released) {
            return;
        }
        Logger2.logMessage("i", "run");
        if (ContextCompat.checkSelfPermission(context, "android.permission.INTERNET") != PackageManager.PERMISSION_GRANTED) {
            Logger2.logWarn("i", "INTERNET permission is required.");
            return;
        }
        // The start snapshot is taken before any network activity, so it describes the radio state
        // going into the test.
        record(false);
        Object networkType = info.get("networkType");
        String probeUrl = "https://probe.example/test.gif";
        // The alternative URL needs radioType 12 and an Integer networkType other than 1. For
        // example, 12 with 13 switches, while a missing networkType, a non-Integer one or 1 keeps
        // the default.
        if (radioType == 12 && networkType instanceof Integer && ((Integer) networkType).intValue() != 1) {
            probeUrl = "https://probe.example/latency_test/latency_file.dat";
        }
        Logger2.logMessage("i", probeUrl);
        URL url = null;
        try {
            url = new URL(probeUrl);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // url stays null only if the URL constructor threw. Then no measurement runs and only the
        // warning below is logged, though the start snapshot is already in data.
        if (url != null) {
            PingResult pingResult = null;
            // Ping is off unless the preference is set. With it off, pingResult stays null and no
            // ping keys are written.
            if (new PrefsStore(context).prefs.getBoolean("pref_enable_ping_test", false)) {
                pingResult = new PingResult();
                int i = 0;
                PingResult pingResult2 = pingResult;
                // TCP connect to port 80 as a ping; only the last of three attempts is kept
                while (i < 3) {
                    Socket socket = new Socket();
                    String host = url.getHost();
                    long rttNanos = 0L;
                    String errorCode = "0";
                    String errorInfo = null;
                    long nanoTime = System.nanoTime();
                    // Port 80 of the probe URL's host is used, whatever scheme the URL has.
                    InetSocketAddress inetSocketAddress = new InetSocketAddress(host, 80);
                    try {
                        try {
                            socket.connect(inetSocketAddress, 2000);
                            rttNanos = System.nanoTime() - nanoTime;
                            try {
                                socket.close();
                            } catch (IOException e2) {
                                errorInfo = "SK:" + e2.toString();
                            }
                        } catch (SocketTimeoutException e3) {
                            // On a timeout or other failure, rttNanos is the time until the failure, so
                            // the recorded RTT can reach about 2000 ms.
                            errorInfo = "SK:" + e3.toString();
                            rttNanos = System.nanoTime() - nanoTime;
                            errorCode = "-3001";
                            try {
                                socket.close();
                            } catch (IOException e6) {
                                errorInfo = "SK:" + e6.toString();
                            }
                        } catch (Exception e4) {
                            errorInfo = "SK:" + e4.toString();
                            rttNanos = System.nanoTime() - nanoTime;
                            errorCode = "-3002";
                            try {
                                socket.close();
                            } catch (IOException e7) {
                                errorInfo = "SK:" + e7.toString();
                            }
                        }
                    } catch (Throwable th) {
                        // Reached only for throwables the inner catches let through, such as
                        // Errors. The socket is closed and the throwable rethrown, which ends run.
                        try {
                            socket.close();
                        } catch (IOException e5) {
                            e5.toString();
                        }
                        throw th;
                    }
                    PingResult pingResult3 = new PingResult();
                    pingResult3.rttNanos = Long.valueOf(rttNanos);
                    // Integer division truncates, so 1,999,999 ns gives 1 ms.
                    pingResult3.rttMs = Long.valueOf(rttNanos / 1000000);
                    pingResult3.errorCode = errorCode;
                    pingResult3.errorInfo = errorInfo;
                    pingResult2 = pingResult3;
                    i++;
                }
                pingResult = pingResult2;
            }
            // A release during the ping skips the download probe and everything after it.
            if (released) {
                return;
            }
            // The probe's fields are copied as returned, null or not, except the two error fields
            // below, which are written only when non-null.
            NetworkStateRecord probeResult = LatencyProber.measureDownload(context, probeUrl);
            data.put("latencyTime", probeResult.latency);
            data.put("latencyUrl", probeResult.redirectUrl);
            data.put("responseCode", probeResult.responseStatus);
            data.put("latencyRunTime", probeResult.runTime);
            Logger2.logMessage("i", "latencyRunTime:" + data.get("latencyRunTime"));
            data.put("connectionRunTime", probeResult.connectLatency);
            Logger2.logMessage("i", "connectionRunTime:" + data.get("connectionRunTime"));
            data.put("speedSize", probeResult.downloadSize);
            Logger2.logMessage("i", "speedSize:" + data.get("speedSize"));
            String probeErrorCode = probeResult.errorCode;
            if (probeErrorCode != null) {
                data.put("errorCode", probeErrorCode);
            }
            String probeErrorInfo = probeResult.errorMessage;
            if (probeErrorInfo != null) {
                data.put("errorInfo", probeErrorInfo);
                Logger2.logMessage("i", "errorInfo:" + data.get("errorInfo"));
            }
            // Ping errors only fill keys not already in data, so the probe's error wins. A clean
            // ping still writes errorCode "0" when nothing else set one.
            if (pingResult != null) {
                if (pingResult.errorInfo != null && !data.containsKey("errorInfo")) {
                    data.put("errorInfo", pingResult.errorInfo);
                    Logger2.logMessage("i", "pingErrorInfo:" + data.get("errorInfo"));
                }
                if (pingResult.errorCode != null && !data.containsKey("errorCode")) {
                    data.put("errorCode", pingResult.errorCode);
                    Logger2.logMessage("i", "pingErrorCode:" + data.get("errorCode"));
                }
                // Maps the ping error code to pingResult: -3002 gives 11, -3001 gives 12 and -3999
                // gives 100. "0", any other code, or a null or empty code gives 8.
                int pingResultCode = 8;
                if (!TextUtils.isEmpty(pingResult.errorCode)) {
                    if (pingResult.errorCode.equals("-3002")) {
                        pingResultCode = 11;
                    } else if (pingResult.errorCode.equals("-3001")) {
                        pingResultCode = 12;
                    } else if (pingResult.errorCode.equals("-3999")) {
                        pingResultCode = 100;
                    }
                }
                data.put("pingResult", pingResultCode);
                Logger2.logMessage("i", "pingResult:" + data.get("pingResult"));
                Object pingRtt = null;
                Long rttMs = pingResult.rttMs;
                // pingRtt stays null unless the millisecond RTT is non-negative, while the
                // nanosecond value is stored unchecked.
                if (rttMs != null && rttMs.longValue() >= 0) {
                    pingRtt = pingResult.rttMs;
                }
                data.put("pingRtt", pingRtt);
                Logger2.logMessage("i", "pingRtt:" + data.get("pingRtt"));
                data.put("pingRttNanoTime", pingResult.rttNanos);
            }
            // The end snapshot is taken about 1500 ms after the cell info update is published, and
            // that publish comes about 1500 ms after the probe. An interrupt ends the task and the
            // thread's interrupt status is kept.
            try {
                Thread.sleep(1500L);
            } catch (InterruptedException unused) {
                Thread.currentThread().interrupt();
                return;
            }
            Logger2.logInfo("EVENT_TAG", "NetworkTask update cell info.(two)");
            // The event carries the probe's recorded time in epoch milliseconds, or the current
            // time when the probe has none.
            Date date = probeResult.recordedAt;
            if (date == null) {
                date = new Date();
            }
            eventBus.notifySubscribers(CellInfoTask2.UPDATE_CELL_INFO_ACTION, date.getTime());
            try {
                Thread.sleep(1500L);
            } catch (InterruptedException unused2) {
                Thread.currentThread().interrupt();
                return;
            }
            Logger2.logMessage("i", "RF Wait time end.");
            // The end snapshot leaves the start keys intact. An interrupt during either wait
            // returns before this line, so the end keys are then absent.
            record(true);
        } else {
            Logger2.logWarn("i", "Wrong URL format.");
        }
    }
}
