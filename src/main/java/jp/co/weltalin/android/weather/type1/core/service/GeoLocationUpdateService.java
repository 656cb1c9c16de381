/*
 * Refreshes location through GeoLocationUpdater, either as queued work or on a repeating schedule.
 * scheduleUpdate registers a thirty-minute repeat under id 3, naming the JobService variant on
 * Lollipop and newer and null below that. cancelUpdate removes the schedule using the same intent
 * and id, then resets the stored push-radar JIS code to 0.
 */
package jp.co.weltalin.android.weather.type1.core.service;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.JobIntentService;

import jp.co.weltalin.android.weather.type1.core.service.job.GeoLocationUpdateJob;

import common.AppPrefs;
import common.GeoLocationUpdater;
import common.ServiceJobScheduler;

public class GeoLocationUpdateService extends JobIntentService {

    private static final String TAG = GeoLocationUpdateService.class.getSimpleName();

    @Override
    protected void onHandleWork(Intent intent) {
        AppPrefs.trace();

        GeoLocationUpdater updater = new GeoLocationUpdater();
        updater.update(getApplicationContext());
    }

    /**
     * 位置情報の定期更新をスケジューリングする（30分間隔）
     */
    public static void scheduleUpdate(Context context) {
        // 1800000 ms is 30 × 60 × 1000, that is thirty minutes; id 3 must match the one
        // cancelUpdate passes.
        ServiceJobScheduler.schedule(context,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                        ? GeoLocationUpdateJob.class : null,
                new Intent(context, GeoLocationUpdateService.class),
                1800000L,
                3);
    }

    /**
     * 位置情報の定期更新をキャンセルする
     */
    public static void cancelUpdate(Context context) {
        ServiceJobScheduler.cancel(context, new Intent(
                context, GeoLocationUpdateService.class), 3);

        // push radar に関する情報をクリア
        AppPrefs.putInt(context, "SHARED_KEY_PUSH_RADAR_LAST_JIS_CODE", 0);
    }
}
