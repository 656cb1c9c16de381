/*
 * Runs WeatherUpdater either as queued work or from a repeating schedule registered under id 1. On
 * Lollipop and newer the schedule names the JobService variant; below that it passes null.
 */
package jp.co.weltalin.android.weather.type1.core.service;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.JobIntentService;

import jp.co.weltalin.android.weather.type1.core.service.job.WeatherUpdateJob;

import common.AppPrefs;
import common.ServiceJobScheduler;
import common.WeatherUpdater;

public class WeatherUpdateService extends JobIntentService {

    private static final String TAG = WeatherUpdateService.class.getSimpleName();

    @Override
    protected void onHandleWork(Intent intent) {
        AppPrefs.trace();
        // The schedule interval is the stored hour count times INTERVAL_HOUR, so a stored 3 gives
        // 10,800,000 ms and an unset value defaults to one hour.
        WeatherUpdater updater = new WeatherUpdater();
        updater.update(getApplicationContext());
    }

    /**
     * 天気情報の定期更新をスケジューリングする
     */
    public static void scheduleUpdate(Context context) {
        // 更新間隔は設定値（時間単位）
        ServiceJobScheduler.schedule(context,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? WeatherUpdateJob.class : null,
                new Intent(context, WeatherUpdateService.class),
                AppPrefs.getInt(context, "SHARED_KEY_WIDGET_UPDATE_INTERVAL", 1) * AlarmManager.INTERVAL_HOUR,
                1);
    }
}
