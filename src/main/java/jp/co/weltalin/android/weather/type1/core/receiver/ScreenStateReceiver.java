/*
 * Receives system broadcasts and sorts them by action string, but no branch acts on what it
 * receives. Screen-on, time-change and configuration-change fall into one empty branch, and
 * reboot, shutdown and screen-off fall into another. On API 23 or later, a device-idle change
 * reads the power manager's idle flag and discards it. Nothing past the first trace runs while the
 * listener field is null.
 */
package jp.co.weltalin.android.weather.type1.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import common.AppPrefs;

/**
 * 画面ON/OFFなどのブロードキャストを受け取るレシーバ
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    private static final String TAG = ScreenStateReceiver.class.getSimpleName();

    private ScreenStateListener listener;

    public interface ScreenStateListener {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPrefs.trace();

        // Returns right after the first trace whenever no listener is set, so none of the action
        // checks run.
        if (listener == null) {
            return;
        }

        String action = intent.getAction();
        AppPrefs.trace();
        // 1 - 画面ON
        // 2 - 時刻変更
        // 3 - 設定変更
        if(Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)
                || Intent.ACTION_CONFIGURATION_CHANGED.equals(action)) {
            // 何もしない

        } else if(Intent.ACTION_REBOOT.equals(action) ||
                Intent.ACTION_SHUTDOWN.equals(action) ||
                Intent.ACTION_SCREEN_OFF.equals(action)) {
            // 再起動
            // シャットダウン
            // 画面OFF
            // 何もしない

        } else if (Build.VERSION.SDK_INT >= 23 && PowerManager.ACTION_DEVICE_IDLE_MODE_CHANGED.equals(action)) {
            // getSystemService(Class) exists only from API 23, which the SDK_INT check on this
            // branch guarantees.
            PowerManager manager = context.getSystemService(PowerManager.class);
            manager.isDeviceIdleMode();
            AppPrefs.trace();
        }
    }
}
