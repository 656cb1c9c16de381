/*
 * Reacts to an install broadcast that carries a referrer extra. A referrer equal to the last one
 * seen is dropped. A new one is handed to the InstallTracker executor as an InstallTask and
 * forwarded to an InstallReceiver instance. For the install-referrer action it is also saved in
 * preferences and sent inside a ping URL.
 */
package jp.co.weltalin.android.weather.type1.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.dalrizo.fox.InstallReceiver;

import common.InstallTask;
import common.InstallTracker;
import common.Logger;
import common.TaskRunner;
import common.AppPrefs;

public class InstallReferrerReceiver extends BroadcastReceiver {

    private static final String TAG = InstallReferrerReceiver.class.getSimpleName();

    /**
     * Created once per receiver instance in the constructor; it receives every intent that passes
     * the duplicate check, even when queueing the tracker task failed.
     */
    private InstallReceiver installReceiver;

    /**
     * Static, so duplicate suppression works across receiver instances in the same process; only
     * the most recent referrer is kept, and it is lost when the process ends.
     */
    private static String lastReferrer;

    /**
     * コンストラクタ。
     */
    public InstallReferrerReceiver() {
        super();
        installReceiver = new InstallReceiver();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return;
        }

        String referrer = intent.getStringExtra("referrer");
        if (referrer == null || referrer.equals(lastReferrer)) {
            // リファラーがないまたはすでに受信済
            return;
        }
        lastReferrer = referrer;

        InstallTracker tracker = InstallTracker.getInstance();
        // Any exception while creating or submitting the task is logged and swallowed, so the
        // forwarding and saving below still run.
        try {
            TaskRunner runner = tracker.taskRunner;
            InstallTask task = new InstallTask(tracker, context, intent);
            runner.executor.submit(task);
        } catch (Exception e) {
            Logger.error("onReceive error.", e);
        }

        installReceiver.onReceive(context, intent);
        String action = intent.getAction();

        Context appContext = context.getApplicationContext();

        AppPrefs.logTrace();

        if (action.equals("com.android.vending.INSTALL_REFERRER")) {
            // Googleのインストールリファラーを保存する
            AppPrefs.setString(appContext, "SHARED_KEY_INSTALL_REFERER", referrer);
            AppPrefs.logTrace();
            try {
                // The raw referrer is appended to a fixed path. Exceptions from formatting or
                // sending the ping are ignored, after the referrer has already been saved.
                String url = String.format("https://rdsig.example/%s/RV=1/RU=%s",
                        "weather/app/android/type1/" + "common/install_referrer/" + referrer,
                        "aHR0cDovL2kueWltZy5qcC9pbWFnZXMvY2xlYXIuZ2lm");
                AppPrefs.logTrace();
                AppPrefs.sendPing(appContext, url);
            } catch (Exception e) {
                // 処理無し
            }
        }
    }

}
