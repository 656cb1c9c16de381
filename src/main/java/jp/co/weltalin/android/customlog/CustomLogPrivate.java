/*
 * Holds the SDK's process-wide configuration and send state, and builds and routes log events.
 * init must run first: it keeps the application context, makes sure the ClbSender singleton
 * exists, applies the Properties settings, starts StartTask on the single-thread executor and
 * marks the instance initialized. addLog and addLogWithCallback add device data to the page values
 * and wrap them in a LogEvent. The event goes to the transmitter on the executor when a
 * transmitter exists and says it is time to send; otherwise it is queued straight on ClbSender.
 * sendBufferedLogs drains the transmitter into one JSON batch for ClbSender and uses ClbSender's
 * sending flag so only one batch is in flight.
 */
package jp.co.weltalin.android.customlog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Deflater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import jp.co.weltalin.android.customlog.logger.LoggerProvider;

public final class CustomLogPrivate {
    /**
     * Created lazily by getInstance.
     */
    public static CustomLogPrivate instance = null;
    /**
     * Volatile, so other threads see true once init has finished.
     */
    public volatile boolean initialized = false;
    public ClbSender logStore = null;
    public ObserverHub sessionWriter = null;
    public String appHierarchyId = "";
    public String customUserAgent = "";
    /**
     * setSDKConfigs accepts values from 0 to 40 only; otherwise 20 stays.
     */
    public long flushIntervalSeconds = 20;
    public Integer maxDatabaseBufferRows = 256;
    /**
     * -1 is Deflater.DEFAULT_COMPRESSION.
     */
    public Integer compressionLevel = -1;
    public boolean secureTransport = true;
    public String logDestination = "production";
    public boolean consoleLogEnabled = false;
    public boolean logReportEnabled = false;
    public long startTime = 0;

    /**
     * Epoch seconds. It is volatile because the executor thread also updates it.
     */
    public volatile long lastSentTime = 0; // last send time.
    public Context context = null;
    /**
     * Null until initTransmitter keeps a buffer; while it is null, events are queued straight on
     * logStore.
     */
    public EventBuffer transmitter = null;
    public boolean firstLaunchPending = false;
    public boolean firstLaunchRecorded = false;
    /**
     * One thread per instance, so StartTask, dispatch tasks and buffered sends run in submission
     * order.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public synchronized static CustomLogPrivate getInstance() {
        if (instance == null) {
            instance = new CustomLogPrivate();
        }
        return instance;
    }

    /**
     * context must not be null, because its application context is taken first. A null config
     * skips setSDKConfigs, so the fields keep their current values and ClbSender.host is not set
     * here.
     */
    public synchronized void init(Context context, Properties config) {
        this.context = context.getApplicationContext();

        // instantiate singleton
        if (ClbSender.instance == null) {
            ClbSender.instance = new ClbSender();
        }
        this.logStore = ClbSender.instance;

        // セッションストアを初期化しておく
        EntryRegistry sessionstore = EntryRegistry.INSTANCE;

        if (config != null) {
            setSDKConfigs(config);
        }

        // StartTask is queued before initialized is set, so it can start running while this method
        // is still finishing.
        executor.execute(new StartTask(this));

        lastSentTime = System.currentTimeMillis() / 1000;

        sessionWriter = new ObserverHub();

        initialized = true;

        return;
    }

    /**
     * A non-numeric buffer rows, flush interval or compression value is skipped, and later keys
     * are still read. Console log and log report can only be switched on here, never off.
     */
    private void setSDKConfigs(Properties config) {
        try {
            // db buffer settings.
            Object maxbufrows = config.get(KEY_MAX_DATABASE_BUFFER_ROWS);
            if (maxbufrows != null) {
                try {
                    this.maxDatabaseBufferRows = Integer.valueOf(maxbufrows.toString());
                } catch (NumberFormatException e) {
                    CustomLogUtil.reportException("CustomLogPrivate.setSDKConfigs", e);
                }
            }

            // flush interval
            Object flushIntSec = config.get(KEY_FLUSH_INTERVAL_SECONDS);
            if (flushIntSec != null) {
                try {
                    long interval = Long.valueOf(flushIntSec.toString());
                    // For example, "60" or "-1" is ignored, while "0" and "40" are accepted.
                    if (0L <= interval && interval <= 40L) {
                        this.flushIntervalSeconds = interval;
                    }
                } catch (NumberFormatException e) {
                    CustomLogUtil.reportException("CustomLogPrivate.setSDKConfigs", e);
                }
            }

            // console log flag
            Object conslogflag = config.get(KEY_CONSOLE_LOG);
            if (conslogflag != null && conslogflag.toString().equals("1")) {
                this.consoleLogEnabled = true;
            }

            // hierarchyid
            Object hierarchyid = config.get(KEY_APP_HIERARCHYID);
            if (hierarchyid != null) {
                this.appHierarchyId = hierarchyid.toString();
            }

            // customUA
            Object cusua = config.get(CONFIG_KEY_CUSTOMUSERAGENT);
            if (cusua != null) {
                this.customUserAgent = cusua.toString();
            }

            // compression level
            Object compobj = config.get(KEY_COMPRESSION);
            if (compobj != null) {
                // Only 9 (best compression) and 1 (best speed) are kept; any other number, or a
                // value that fails to parse, becomes -1, so "5" gives -1.
                int x = Deflater.DEFAULT_COMPRESSION;
                try {
                    x = Integer.valueOf(compobj.toString());
                } catch (NumberFormatException e) {
                    CustomLogUtil.reportException("CustomLogPrivate.setSDKConfigs", e);
                }
                if (x == Deflater.BEST_COMPRESSION) {
                    this.compressionLevel = Deflater.BEST_COMPRESSION;
                } else if (x == Deflater.BEST_SPEED) {
                    this.compressionLevel = Deflater.BEST_SPEED;
                } else {
                    this.compressionLevel = Deflater.DEFAULT_COMPRESSION;
                }
            } else {
                this.compressionLevel = Deflater.DEFAULT_COMPRESSION;
            }

            // sendto
            Object value = config.get(CONFIG_KEY_LOG_DESTINATION_PRODUCTION);
            if (value != null) {
                logDestination = value.toString();
            }
            // "production", an empty value or a missing key selects the built-in host; any other
            // value is itself used as the host.
            if (CustomLogUtil.isNotEmpty(logDestination)) {
                if (logDestination.equals("production")) {
                    ClbSender.host = "clb.collector.example";
                } else {
                    ClbSender.host = logDestination;
                }
            } else {
                ClbSender.host = "clb.collector.example";
            }

            // secure transport
            Object stransport = config.get(KEY_SECURE_TRANSPORT);
            // A missing key or "1" turns secure transport on and any other value turns it off;
            // unlike the log flags, this is recomputed on every call.
            if (stransport != null && !stransport.toString().equals("1")) {
                this.secureTransport = false;
            } else {
                this.secureTransport = true;
            }

            // log report
            Object logReport = config.get(CONFIG_KEY_LOG_REPORT);
            if (logReport != null) {
                if (logReport.toString().equals("1")) {
                    this.logReportEnabled = true;
                }
            }

        } catch (Exception e) {
            CustomLogUtil.reportException("CustomLogPrivate.setSDKConfigs", e);
        }
    }

    /*
     * ネットワークがオンラインで送信バッファがある時に保留されたログを送る. 送信を開始した時、または送信中の時にtrueを返す.
     */
    public synchronized boolean sendBufferedLogs() {
        try {
            // Returns false when the device is offline or there is no transmitter.
            if (isNetworkAvailable() && transmitter != null) {
                if (ClbSender.isSending()) {
                    // 送信中の場合送信しない ClbSender.isSending() は擬似的なロック機構
                    LoggerProvider.getLogger();
                    return true;
                }
                // The flag is set before any work starts, so a second caller sees it and returns
                // true without sending.
                ClbSender.setSending(true);

                // On the main thread the drain moves to the executor and this method returns true
                // at once; on any other thread it runs inline.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONArray objToSend = new JSONArray();
                                ArrayList<Integer> uuids = new ArrayList<Integer>();
                                // sendLogs fills both lists. An empty batch clears the flag,
                                // because nothing is handed to logStore.
                                transmitter.sendLogs(objToSend, uuids);
                                if (objToSend.length() == 0) {
                                    // unexpected, reset flag
                                    ClbSender.setSending(false);
                                    return;
                                }
                                // After a successful handoff this method leaves the sending flag
                                // set.
                                logStore.enqueueSend(objToSend, uuids);
                                lastSentTime = System.currentTimeMillis() / 1000;
                            } catch (Throwable e) {
                                ClbSender.setSending(false);
                                CustomLogUtil.getStackTraceString(e);
                                LoggerProvider.getLogger();
                            }
                        }
                    });
                } else {
                    JSONArray objToSend = new JSONArray();
                    ArrayList<Integer> uuids = new ArrayList<Integer>();
                    transmitter.sendLogs(objToSend, uuids);
                    if (objToSend.length() == 0) {
                        // unexpected, reset flag
                        ClbSender.setSending(false);
                    } else {
                        logStore.enqueueSend(objToSend, uuids);
                        lastSentTime = System.currentTimeMillis() / 1000;
                    }
                }
                return true;
            }
            return false;
        } catch (Throwable e) {
            // Any throwable clears the sending flag, so later calls can try again.
            ClbSender.setSending(false);
            CustomLogUtil.getStackTraceString(e);
            LoggerProvider.getLogger();
            return false;
        }
    }

    public Integer getCompressionLevel() {
        return this.compressionLevel;
    }

    /**
     * Returns "1" for landscape and "0" for portrait; any other orientation, or an exception such
     * as a missing context, gives "9".
     */
    public String getOrientationCode() {
        try {
            final int orientation = context.getResources().getConfiguration().orientation;
            String dOrientation;
            switch (orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    dOrientation = "1";
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    dOrientation = "0";
                    break;
                default:
                    dOrientation = "9";
            }
            return dOrientation;
        } catch (Exception e) {
            CustomLogUtil.getStackTraceString(e);
            LoggerProvider.getLogger();
            return "9";
        }
    }

    public boolean isSecureTransport() {
        return secureTransport;
    }

    /**
     * The app must hold ACCESS_NETWORK_STATE. A denied permission, a missing service, no connected
     * active network or an exception all give false.
     */
    public boolean isNetworkAvailable() {
        try {
            PackageManager pm = context.getPackageManager();
            if (pm != null) {
                int perm = pm.checkPermission("android.permission.ACCESS_NETWORK_STATE", context.getPackageName());
                if (perm == PackageManager.PERMISSION_DENIED) {
                    LoggerProvider.getLogger();
                    return false;
                }
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm != null) {
                    NetworkInfo nw = cm.getActiveNetworkInfo();
                    if (nw != null && nw.isConnected()) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            CustomLogUtil.getStackTraceString(e);
            LoggerProvider.getLogger();
        }
        return false;
    }

    /**
     * Reads the saved first-launch record. If there is no file, no firstLaunch object or the JSON
     * is malformed, it writes a new record with ts (epoch milliseconds), the OS release and the
     * app version, and sets firstLaunchRecorded, which logPageDwell uses for __ifl.
     */
    public void setFirstLaunch() {
        CustomLogFileManagerImpl logFileManager = new CustomLogFileManagerImpl(this.context);
        HashMap<String, String> firstLaunchMap;
        synchronized (logFileManager) {
            firstLaunchMap = new HashMap<String, String>();
            String fileData = CustomLogFileManagerImpl.readFileData(logFileManager.context);
            if (fileData != null) {
                try {
                    JSONObject firstLaunch = new JSONObject(fileData).optJSONObject("firstLaunch");
                    if (firstLaunch != null) {
                        Iterator<String> keys = firstLaunch.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            firstLaunchMap.put(key, firstLaunch.get(key).toString());
                        }
                    }
                } catch (JSONException e) {
                    CustomLogUtil.reportException("CustomLogFileManagerImpl.readMap", e);
                    // A parse failure empties the map, so a fresh record is written below.
                    firstLaunchMap.clear();
                }
            }
        }
        if (firstLaunchMap.size() <= 0) {
            String ts = Long.toString(System.currentTimeMillis());
            String osver = Build.VERSION.RELEASE;
            String appver = CustomLogUltUtil.getAppVersion();

            firstLaunchMap = new HashMap<String, String>();
            firstLaunchMap.put("ts", ts);
            firstLaunchMap.put("osver", osver);
            firstLaunchMap.put("appver", appver);

            logFileManager.setFirstLaunchFileData(firstLaunchMap);
            firstLaunchRecorded = true;
        }
    }

    /**
     * Creates a buffer sized by maxDatabaseBufferRows and keeps it only if isTimeToSend is true
     * right away; otherwise transmitter is cleared and the method returns false.
     */
    public boolean initTransmitter() {
        InMemoryEventBuffer sender = new InMemoryEventBuffer(maxDatabaseBufferRows);

        transmitter = sender;

        if (sender.isTimeToSend()) {
            return true;
        }
        transmitter = null;
        return false;
    }

    /**
     * Needs a non-empty key and value and a key that passes both checks; returns true only once
     * the pair is stored in ClbSender.commonData.
     */
    public boolean setStoredValue(String key, String value) {
        // isValidTrackKey() && isValidPageParam() key combination
        ClbSender sender = this.logStore;
        if (CustomLogUtil.isNotEmpty(key) && CustomLogUtil.isNotEmpty(value)
                && CustomLogUltUtil.isValidTrackKey(key) && CustomLogUltUtil.isValidPageParam(key)) {
            // commonData is built on first use, before the lock is taken.
            if (ClbSender.commonData == null) {
                sender.buildCommonData();
            }
            try {
                synchronized (ClbSender.commonDataLock) {
                    ClbSender.commonData.put(key, value);
                    return true;
                }
            } catch (Exception e) {
                // unexpected.
                LoggerProvider.getLogger();
                CustomLogUtil.getStackTraceString(e);
                LoggerProvider.getLogger();
            }
        }
        return false;
    }

    /*
     * addLog
     */
    public boolean addLog(int logtype, long timestamp, String hid, CustomLogPageData pageData, EventList cl, EventExtras ex) {
        // On an exception the result is isSent, which is true only if the event had already been
        // handed to the executor.
        boolean isSent = false;
        try {
            // A null pageData is replaced by an empty page, so common data can still be added.
            if (pageData == null) {
                pageData = new CustomLogPageData();
            }
            addCommonData(pageData);
            final LogEvent event = new LogEvent();
            event.setup(logtype, timestamp, hid, pageData, cl, ex);

            // On this path CustomLogDispatchTask sends the event from the executor; otherwise it
            // is queued alone as a one-element batch.
            if (transmitter != null && transmitter.isTimeToSend()) {
                // sdk内送信
                executor.execute(new CustomLogDispatchTask(this, event));
                isSent = true;
                event.toJson().toString();
                LoggerProvider.getLogger();
                return true;
            }
            // return true保証.
            final JSONArray objToSend = new JSONArray();
            objToSend.put(event.toJson());
            logStore.enqueueSend(objToSend, null);
            lastSentTime = System.currentTimeMillis() / 1000;
            event.toJson().toString();
            LoggerProvider.getLogger();
            return true;
        } catch (Exception e) {
            CustomLogUtil.getStackTraceString(e);
            LoggerProvider.getLogger();
            return isSent;
        }
    }

    /*
     * addLogWithCallback
     */
    public boolean addLogWithCallback(long timestamp, CustomLogPageData pageData, Runnable callback) {
        // Always logs type 1 with no hid, list or extras. A null pageData fails in addCommonData
        // and ends in the catch, which returns false.
        try {
            addCommonData(pageData);

            final LogEvent event = new LogEvent();
            event.setup(1, timestamp, null, pageData, null, null);
            // On the transmitter path the callback travels with the event; on the direct path it
            // runs here right after queuing.
            event.callback = callback;

            if (transmitter != null && transmitter.isTimeToSend()) {
                executor.execute(() -> sendLog(event));
                event.toJson().toString();
                LoggerProvider.getLogger();
                return true;
            }
            final JSONArray outbuf = new JSONArray();
            outbuf.put(event.toJson());
            logStore.enqueueSend(outbuf, null);
            lastSentTime = System.currentTimeMillis() / 1000;
            event.toJson().toString();
            LoggerProvider.getLogger();
            if (callback != null) {
                // A callback that throws is swallowed, and the event still counts as sent.
                try {
                    callback.run();
                    return true;
                } catch (Throwable t) {
                    CustomLogUtil.getStackTraceString(t);
                    LoggerProvider.getLogger();
                    return true;
                }
            }
            return true;
        } catch (Exception e) {
            CustomLogUtil.getStackTraceString(e);
            LoggerProvider.getLogger();
            return false;
        }
    }

    /**
     * Runs on the executor; the caller has already checked that transmitter is not null.
     */
    public void sendLog(LogEvent logEvent) {
        transmitter.enqueue(logEvent);
    }

    /*
     * 端末・アプリの共通情報を付加する.
     */
    public void addCommonData(CustomLogPageData pageValues) {
        // The network state is read once, so _ol and _ct agree; _ct is added only when online and
        // non-empty.
        boolean isNetworkAvailable = isNetworkAvailable();
        pageValues._put("_ol", (isNetworkAvailable ? "on" : "off"));
        if (isNetworkAvailable) {
            String ct = CustomLogUltUtil.getNetworkType();
            if (!ct.equals("")) {
                pageValues._put("_ct", ct);
            }
        }
        pageValues._put("_do", getOrientationCode());
        pageValues._put("_an", CustomLogUltUtil.getAppLabel(this.context));
        pageValues._put("_av", CustomLogUltUtil.getAppVersionCode(this.context));
        pageValues._put("appv", CustomLogUltUtil.getAppVersion());
        pageValues._put("_osv", Build.VERSION.RELEASE);
    }

    /**
     * Does nothing until init has created sessionWriter.
     */
    public void appendJsonSession(JSONObject jsonobj) {
        ObserverHub writer = this.sessionWriter;
        if (writer != null) {
            writer.dispatch(jsonobj);
        }
    }

    /**
     * Property names that setSDKConfigs reads.
     */
    private static final String KEY_MAX_DATABASE_BUFFER_ROWS = "CONFIG_KEY_MAX_DATABASE_BUFFER_ROWS";
    private static final String KEY_FLUSH_INTERVAL_SECONDS = "CONFIG_KEY_FLUSH_INTERVAL_SECONDS";
    private static final String KEY_SECURE_TRANSPORT = "CONFIG_KEY_SECURE_TRANSPORT";
    private static final String KEY_CONSOLE_LOG = "CONFIG_KEY_CONSOLE_LOG";
    private static final String KEY_APP_HIERARCHYID = "CONFIG_KEY_APP_HIERARCHYID";
    private static final String KEY_COMPRESSION = "CONFIG_KEY_COMPRESSION";

    private static final String CONFIG_KEY_LOG_DESTINATION_PRODUCTION = "CONFIG_KEY_LOG_DESTINATION_PRODUCTION";
    private static final String CONFIG_KEY_LOG_REPORT = "CONFIG_KEY_LOG_REPORT";
    private static final String CONFIG_KEY_CUSTOMUSERAGENT = "CONFIG_KEY_CUSTOMUSERAGENT";
}
