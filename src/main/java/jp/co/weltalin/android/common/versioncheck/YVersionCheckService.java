/*
 * Runs as a started Android service that downloads an update XML on a timer, hands it to the
 * shared VersionChecker and broadcasts results to a receiver class. Activities call
 * showUpdateDialogWithOptions. When no timer exists, it first starts the service with the
 * VersionCheckConfig bundle, then sends a second start carrying the show-dialog action. Every
 * start intent goes through handleIntent: the config start sets the URL, interval, timeout and
 * checker options and schedules a Timer. Each timer tick or force-download action runs an
 * XmlDownloadTask, whose completion or timeout is broadcast. versionChecker, receiverClass and
 * timer are static, so they are shared by all instances of the service.
 */
package jp.co.weltalin.android.common.versioncheck;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import jp.co.weltalin.android.common.XmlDownloadTask;

/**
 * バージョンチェックサービス。
 *
 * <p>ServiceなのでManifestファイルに以下を追記してください。
 *
 * <pre>
 * &lt;service android:name="jp.co.weltalin.android.common.versioncheck.YVersionCheckService" /&gt;
 * </pre>
 *
 */
public class YVersionCheckService extends Service {
    /**
     * Assigned in onCreate; handleIntent and the download callbacks read it, so they depend on
     * onCreate having run first.
     */
    private static VersionChecker versionChecker;

    /**
     * When null, createActionIntent falls back to YVersionCheckReceiver; onDestroy resets it to
     * null.
     */
    private static Class<? extends YVersionCheckReceiver> receiverClass;

    /**
     * 定期ダウンロード間隔 (ミリ秒)
     */
    private long downloadIntervalMsec;

    /**
     * ダウンロードのタイムアウト (ミリ秒)
     */
    private int timeoutMsec;

    /**
     * Static so the static showUpdateDialogWithOptions can test it without a service instance;
     * non-null means a schedule exists and the config start is skipped.
     */
    private static Timer timer;

    /**
     * Taken from the "udpate_xml_url" extra; a null or empty value makes scheduleUpdateCheck
     * return without scheduling anything.
     */
    private String updateXmlUrl;

    /**
     * Passed as the ignoreDialogShown argument on show-dialog requests; broadcastDownloadCompleted
     * sets it back to false after each download.
     */
    private boolean dialogShown = false;

    /**
     * サービスが投げるブロードキャストアクション用のIntentを生成
     *
     * @param action      立てたいアクション
     * @return アクションが設定されたIntent
     */
    private Intent createActionIntent(String action) {
        Intent intent;
        // Broadcasts are explicit, naming the receiver class, so they reach that component rather
        // than any listener for the action.
        if (receiverClass != null) {
            intent = new Intent(getApplicationContext(), receiverClass);
        } else {
            intent = new Intent(getApplicationContext(), YVersionCheckReceiver.class);
        }
        intent.setAction(action);
        return intent;
    }

    /**
     * バージョン情報を取得します。
     */
    private YVersionData getVersionData(boolean ignoreDialogShown) {
        return versionChecker.getVersionData(ignoreDialogShown);
    }

    /**
     * アップデートダイアログを表示します。 このメソッドをUIスレッドから呼ぶと、サービスは非同期でアップデートを行うため UIスレッドはブロックされません。
     *
     * @param context Activityインスタンス
     */
    public static void showUpdateDialog(Activity context) {
        showUpdateDialogWithOptions(context, false, false);
    }

    /**
     * オプション付きでアップデートダイアログを表示します。 このメソッドをUIスレッドから呼ぶと、サービスは非同期でアップデートを行うため UIスレッドはブロックされません。
     *
     * @param context              Activityインスタンス
     * @param showAsVertical       ダイアログを縦向きで表示するかどうか
     * @param usesDefaultSkipEvent スキップボタンの動作設定
     */
    public static void showUpdateDialogWithOptions(Activity context,
                                                   boolean showAsVertical, boolean usesDefaultSkipEvent) {
        // The static timer stays set while a schedule is running, so repeated calls send the
        // configuration start only once until onDestroy clears it.
        if (timer == null) {
            Intent intent = new Intent(context, YVersionCheckService.class);
            intent.putExtras(new VersionCheckConfig(context.getApplicationContext()).toBundle());
            context.startService(intent);
        }
        // This second start is sent in every case and carries the layout option, the skip-button
        // option and the caller's class name, which handleIntent copies into the broadcast.
        Intent intent = new Intent(context, YVersionCheckService.class);
        intent.setAction("jp.co.weltalin.android.common.versioncheck.showupdatedialog");
        intent.putExtra("is_vertical", showAsVertical);
        intent.putExtra("skip_button_action", usesDefaultSkipEvent);
        intent.putExtra("calling_activity_name", context.getClass().getName());
        context.startService(intent);
    }

    /**
     * Dispatches on the action. Show-dialog broadcasts version data if there is any, and
     * force-download runs one download now. Any other action, including the config start that has
     * no action, reconfigures the service and reschedules.
     */
    private void handleIntent(Intent intent) {
        String action = intent.getAction();
        if ("jp.co.weltalin.android.common.versioncheck.showupdatedialog".equals(action)) {
            // dialogShown is read before it is set below, so the first request after a download
            // passes false and later ones pass true.
            YVersionData versionData = getVersionData(dialogShown);
            if (versionData != null) {
                Intent showVersionCheck = createActionIntent("jp.co.weltalin.android.common.versioncheck.showupdatedialog");
                showVersionCheck.putExtras(intent.getExtras());
                showVersionCheck.putExtra("version_info", versionData);
                sendBroadcast(showVersionCheck);
            }
            // Set even when no version data was found and nothing was broadcast.
            dialogShown = true;
        } else if ("jp.co.weltalin.android.common.versioncheck.forcedownload".equals(action)) {
            // Force-download only refreshes the URL and timeout; the interval, the checker options
            // and the existing timer are left as they were.
            updateXmlUrl = intent.getStringExtra("udpate_xml_url");
            timeoutMsec = intent.getIntExtra("timeout_msec", 10000);
            startXmlDownload();
        } else {
            updateXmlUrl = intent.getStringExtra("udpate_xml_url");
            // Defaults in milliseconds: 86400000 is 24 hours, 10000 is 10 seconds and 604800000 is
            // 7 days.
            downloadIntervalMsec = intent.getLongExtra("download_interval_msec", 86400000L);
            timeoutMsec = intent.getIntExtra("timeout_msec", 10000);
            versionChecker.setPreannounceIntervalMsec(intent.getLongExtra(
                    "preannounce_interval_msec", 604800000L));
            versionChecker.setIgnoreCanceledVersion(intent.getBooleanExtra("ignore_canceled_version", false));

            scheduleUpdateCheck();
        }
    }

    private void scheduleUpdateCheck() {
        // With no URL, the method returns before the cancel below, so any timer already running
        // keeps its old schedule.
        if (updateXmlUrl == null || "".equals(updateXmlUrl)) {
            return;
        }

        // バージョンチェックを定期的に行う。
        if (timer != null) {
            // Cancelling first keeps a repeated config start from leaving two schedules running
            // side by side.
            timer.cancel();
        }
        timer = new Timer();
        TimerTask task = new TimerTask() {

            @Override
            public void run() {
                startXmlDownload();
            }
        };

        // Returns 0 when update.xml is absent, so the elapsed time exceeds any positive interval
        // and the download starts at once.
        long lastModified = getUpdateXmlLastModified();
        // update.xmlの最終更新がdownloadIntervalMsecより前の場合、即時ダウンロードを行う。
        if (new Date().getTime() - lastModified > downloadIntervalMsec) {
            // Overdue case: the first run is immediate, and further runs follow every
            // downloadIntervalMsec.
            timer.schedule(task, 0, downloadIntervalMsec);
        } else {
            // Example: with an interval of 86400000 and a file written 3600000 ms ago, the elapsed
            // time is not greater than the interval, so the first run is at lastModified plus
            // 86400000 (23 hours from now), then every 24 hours.
            timer.schedule(task, new Date(lastModified + downloadIntervalMsec),
                    downloadIntervalMsec);
        }
    }

    /**
     * ダウンロード完了時のブロードキャストを行う
     */
    private void broadcastDownloadCompleted() {
        // Resetting here lets the next show-dialog request after a fresh download pass false
        // again.
        dialogShown = false;
        Intent intent = createActionIntent("jp.co.weltalin.android.common.versioncheck.downloadcompleted");
        // found_update is true exactly when the checker returns data with ignoreDialogShown set to
        // false, and that same data goes into "version_info".
        YVersionData versionData = getVersionData(false);
        if (versionData != null) {
            intent.putExtra(
                    "found_update", true);
            intent.putExtra("version_info",
                    versionData);
        } else {
            intent.putExtra(
                    "found_update", false);
        }
        sendBroadcast(intent);
    }

    /**
     * 非同期でXMLファイルをダウンロードして、VersionCheckerに登録する
     */
    private void startXmlDownload() {
        // Each call builds a new task with the current updateXmlUrl, so a URL changed by
        // force-download applies from the next run on.
        XmlDownloadTask downloadTask = new XmlDownloadTask(updateXmlUrl) {

            @Override
            public boolean processResponse() {
                // The body is saved only for HTTP 200 with a non-null body, and true is returned;
                // any other status or a null body returns false and saves nothing.
                if (getStatusCode() == HttpURLConnection.HTTP_OK) {
                    String versionXml = getBody();
                    if (versionXml != null) {
                        versionChecker.saveXml(versionXml);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onComplete() {
                // Completion triggers the broadcast, which reads the version data back from the
                // checker.
                broadcastDownloadCompleted();
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onTimeout() {
                super.onTimeout();
                // A timeout broadcasts only the action, with no extras.
                Intent intent = createActionIntent("jp.co.weltalin.android.common.versioncheck.downloadtimeout");
                sendBroadcast(intent);
            }

        };
        // Applied before execute so the task runs with the timeout from the latest config or
        // force-download intent.
        downloadTask.setTimeoutMsec(timeoutMsec);
        downloadTask.execute();
    }

    private long getUpdateXmlLastModified() {
        // Reads the app-private update.xml; its modification time is used as the time of the last
        // download.
        File file = getFileStreamPath("update.xml");
        return file.isFile() ? file.lastModified() : 0;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service: binding is not supported, so it returns null.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The checker comes from VersionChecker.getInstance with the application context and is
        // stored in the static field.
        versionChecker = VersionChecker.getInstance(getApplicationContext());
    }

    @Override
    public void onDestroy() {
        // Cancelling and nulling the timer lets the next showUpdateDialogWithOptions call send the
        // configuration start again.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        receiverClass = null;
        super.onDestroy();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId) {
        // onStartCommand is overridden without calling super, so each start reaches handleIntent
        // once rather than through both methods.
        handleIntent(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // START_NOT_STICKY: if the process is killed, the service is not recreated until another
        // start, so the timer ends with it.
        return START_NOT_STICKY;
    }
}
