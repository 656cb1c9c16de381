/*
 * Keeps the current-location rain-radar push subscription following the device. onStartCommand
 * reads stored push settings and the intent's flags, then takes one path. The start path fetches
 * the location, registers and schedules the first alarm in 15 minutes. The stop path cancels the
 * alarm and clears the last radar JIS code. The alarm path fetches the location, registers and
 * schedules the next alarm. Any other case stops the service. A location result leads to
 * registerRadarPush, which rebuilds the push settings list, broadcasts a load request for the new
 * point and syncs the list through PushSettingSyncTask, whose callbacks stop the service.
 */
package jp.co.weltalin.android.weather.core.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherPushSettingBean;
import jp.co.weltalin.android.weather.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.core.location.CurrentLocationFetcher;
import jp.co.weltalin.android.weather.core.location.GeoLocationListener;
import jp.co.weltalin.android.weather.core.request.GcmRegisterTask;
import jp.co.weltalin.android.weather.core.request.GcmRegisterTask.GcmRegisterCallback;
import jp.co.weltalin.android.weather.core.request.PushSettingCallback;
import jp.co.weltalin.android.weather.core.request.PushSettingSyncTask;

/**
 * 現在地情報を定期取得するためのServiceクラス
 */
public class GeoLocationUpdateService extends Service {
    private static final String tag = GeoLocationUpdateService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WeatherUtils.logDebug(tag, "onHandleIntent");
        // The value from Service.onStartCommand is returned unchanged at the end.
        int startId2 = super.onStartCommand(intent, flags, startId);
        boolean isAlarm = false;
        List<WeatherBean> pushList = PushSettingSyncTask.loadPushSettings(getApplicationContext(), new HashMap<String, String>());
        // The loop below only ever sets this to true, so the branches depend on the stored
        // preference alone.
        boolean isGeoLocationPush = WeatherUtils.isGeoLocationPushEnabled(getApplicationContext(), true);
        boolean start_flg = false;
        boolean stop_flg = false;
        // A null intent, as on a restart without a redelivered intent, leaves all three flags
        // false and ends in stopSelf(startId).
        if (intent != null) {
            // サービス起動フラグ
            start_flg = intent.getBooleanExtra("EXTRA_KEY_SERVICE_START_FLG", false);
            // サービス停止フラグ
            stop_flg = intent.getBooleanExtra("EXTRA_KEY_SERVICE_STOP_FLG", false);
            // アラームフラグ
            isAlarm = intent.getBooleanExtra("ALARM_PROCESS_FLG", false);
        }
        WeatherPushSettingBean pushSetting = null;
        // A setting with registered point id 0 and push type 3 is the current-location radar
        // entry; if none is found, pushSetting stays null.
        if (isGeoLocationPush && pushList != null) {
            // 現在地設定のものを探す（最後に見つかったものを使う）
            for (WeatherBean mBean : pushList) {
                WeatherPushSettingBean pushBean = (WeatherPushSettingBean) mBean;
                if (pushBean.getRegisteredPointId() == 0 && pushBean.getPushType() == 3) {
                    pushSetting = pushBean;
                    isGeoLocationPush = true;
                }
            }
        }
        WeatherUtils.logDebug(tag, "onStartCommand isGeoLocationPush:" + isGeoLocationPush);
        WeatherUtils.logDebug(tag, "start_flg:" + start_flg + " stop_flg:" + stop_flg);
        // Start takes priority over stop and alarm when several flags are set.
        if (start_flg) {
            // 現在地連動を登録
            WeatherUtils.logDebug(tag, "\u73fe\u5728\u5730\u9023\u52d5\u3092\u767b\u9332\u3059\u308b");
            requestLocationAndRegister(pushSetting, true);
            // 15分後にアラームを設定
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MINUTE, 15);
            // scheduleAlarm adds the interval to baseTime, so it is taken off here and the first
            // alarm fires 15 minutes from now.
            scheduleAlarm(getApplicationContext(), cal.getTimeInMillis() - getAlarmInterval());
            stopSelf();
        } else if (stop_flg && isGeoLocationPush == false) {
            // Pushの設定が残っていなければアラームを解除する
            cancelAlarm(getApplicationContext());
            // Resetting to 0 keeps the same-point check in registerRadarPush from skipping the
            // next registration.
            WeatherUtils.putSharedInt(getApplicationContext(), "SHARED_KEY_PUSH_RADAR_LAST_JIS_CODE", 0);
            stopSelf();
        } else if (isAlarm && isGeoLocationPush == true) {
            // 定期取得
            // Pushの設定があるならば、定期取得だけ行う
            WeatherUtils.logDebug(tag, "\u73fe\u5728\u5730\u9023\u52d5\u306e\u305f\u3081\u3001\u5b9a\u671f\u53d6\u5f97\u3092\u5b9f\u884c");
            requestLocationAndRegister(pushSetting, false);
            // Each alarm is one-shot, so every alarm run schedules the next one and keeps the
            // chain going.
            startAlarm(getApplicationContext());
        } else {
            // stopSelf(startId) stops the service only if no later start request has arrived.
            stopSelf(startId);
        }
        return startId2;
    }

    private void startAlarm(Context context) {
        // 次回アラーム起動時間を設定
        scheduleAlarm(context, System.currentTimeMillis());
    }

    /**
     * Cancelling first leaves at most one pending alarm, because every call builds the same
     * PendingIntent.
     */
    private void scheduleAlarm(Context context, Long baseTime) {
        // 既存のアラームを解除
        cancelAlarm(context);

        long interval = getAlarmInterval();
        long nextAlarmTime = baseTime + interval;

        WeatherUtils.logDebug(tag, "\u30a2\u30e9\u30fc\u30e0\u958b\u59cb now:" + baseTime + " interval:" + interval);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = createAlarmIntent(context);
        // On M and later the alarm fires even in Doze; from KitKat set is inexact, so setExact is
        // used there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextAlarmTime, alarmIntent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setExact(AlarmManager.RTC_WAKEUP, nextAlarmTime, alarmIntent);
        } else {
            am.set(AlarmManager.RTC_WAKEUP, nextAlarmTime, alarmIntent);
        }
    }

    /**
     * レーダー設定のgcm設定
     *
     * @param pushSetting    プッシュ設定
     * @param currentPointId 現在地の地点
     */
    private void registerRadarPush(final WeatherPushSettingBean pushSetting, final WeatherRegisteredPointBean currentPointId) {
        // Registration runs asynchronously and its result is only logged; the rest of this method
        // does not wait for it.
        GcmRegisterTask gcmTask = new GcmRegisterTask(getApplicationContext(), "YOUR_GCM_SENDER_ID", new GcmRegisterCallback() {
            @Override
            public void onRegistered(String registrationId) {
                WeatherUtils.logDebug(tag, "REGISTRATION ID:" + registrationId);
            }

            @Override
            public void onError() {
                WeatherUtils.logDebug(tag, "REGISTRATION ID: Error");
            }
        });
        gcmTask.execute(true);
        List<WeatherBean> pushList = PushSettingSyncTask.loadPushSettings(getApplicationContext(), new HashMap<String, String>());
        List<WeatherBean> list = new ArrayList<>();
        Map<String, String> where = new HashMap<>();
        where.put("jis_code", String.valueOf(currentPointId.getJisCode()));
        // This lookup is filtered to the current point's JIS code, while pushList above holds
        // every setting.
        List<WeatherBean> currentPushList = PushSettingSyncTask.loadPushSettings(getApplicationContext(), where);
        int lastJisCode = WeatherUtils.getSharedInt(getApplicationContext(), "SHARED_KEY_PUSH_RADAR_LAST_JIS_CODE", 0);
        WeatherUtils.logDebug(tag, "last_jis_code:" + lastJisCode + " jis_code:" + currentPointId.getJisCode());
        // With the same point as the last successful sync and settings already stored for it,
        // nothing is broadcast or synced.
        if (lastJisCode == currentPointId.getJisCode() && currentPushList != null && currentPushList.size() != 0) {
            // 前回と同じ地点で設定済みなら何もしない
            stopSelf();
            return;
        }
        boolean isFoundTarget = false;
        if (pushList != null) {
            for (WeatherBean mBean : pushList) {
                WeatherPushSettingBean bean = (WeatherPushSettingBean) mBean;
                // Settings other than current-location radar are kept. A topic id is rebuilt only when it matches
                // the weather2 pattern, with the code padded to 5 digits, e.g. 1234 becomes
                // "01234".
                if (bean.getPushType() != 3 || bean.getRegisteredPointId() != 0) {
                    String regex = "weather2_([0-9]{4})_([0-9]{4})_([0-9]{1})";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher m = pattern.matcher(bean.getPushTopicId());
                    if (m.find()) {
                        String topicId = "weather2_" + bean.getPushTime() + "_" + WeatherUtils.padLeft(bean.getJisCode() + "", 5, "0") + "_" + bean.getPushCondition();
                        bean.setPushTopicId(topicId);
                    }
                    list.add(bean);
                } else if (pushSetting != null) {
                    isFoundTarget = true;
                    bean.setJisCode(currentPointId.getJisCode());
                    // The topic is "rain1_", the zero-padded five-digit code and the stored push
                    // time, e.g. code 13101 and time "1" give "rain1_13101_1".
                    bean.setPushTopicId("rain1_" + WeatherUtils.zeroPad(currentPointId.getJisCode() + "", 5) + "_" + pushSetting.getPushTime());
                    list.add(bean);
                }
            }
        }
        // The default entry uses type 3, time "1", condition 0 and point id 0, the same markers
        // the search in onStartCommand looks for.
        if (isFoundTarget == false) {
            WeatherUtils.logDebug(tag, "registerRadarPush jis_code:" + currentPointId.getJisCode());
            String jisCode = WeatherUtils.zeroPad(currentPointId.getJisCode() + "", 5);
            WeatherPushSettingBean bean = new WeatherPushSettingBean();
            bean.setJisCode(currentPointId.getJisCode());
            bean.setPushType(3);
            bean.setPushTime("1");
            bean.setPushCondition(0);
            bean.setPushTopicId("rain1_" + jisCode + "_1");
            bean.setRegisteredPointId(0);
            list.add(bean);
        }

        // The load broadcast goes out before the sync starts and is sent whatever the sync's
        // outcome.
        Intent load = new Intent();
        load.setAction(WeatherUtils.getLoadAction(getApplicationContext()));
        load.putExtra("EXTRA_KEY_JIS_CODE", currentPointId.getJisCode());
        load.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", -1);
        getApplicationContext().sendBroadcast(load);

        // Only success stores the JIS code, so after an error the next run does not skip and tries
        // again.
        PushSettingSyncTask task = new PushSettingSyncTask(getApplicationContext(), new PushSettingCallback() {
            @Override
            public void onSuccess(List<WeatherBean> pushSettingList) {
                WeatherUtils.putSharedInt(getApplicationContext(), "SHARED_KEY_PUSH_RADAR_LAST_JIS_CODE", currentPointId.getJisCode());
                stopSelf();

            }

            @Override
            public void onError(int error) {
                stopSelf();
            }
        }, true);
        task.execute(list);
    }

    /**
     * 現在地を取得し、取得した地点でレーダーPushを登録する
     */
    private void requestLocationAndRegister(final WeatherPushSettingBean pushSetting, boolean isForcedRegisteredGps) {
        // The start path passes isForcedRegisteredGps true, which fetches the location even when
        // the preference is off.
        final boolean isLocationInfoEnabled = WeatherUtils.isGeoLocationPushEnabled(getApplicationContext(), true);
        if (isLocationInfoEnabled || isForcedRegisteredGps) {
            // The location arrives asynchronously; a found point goes to registerRadarPush, and an
            // error stops the service.
            new CurrentLocationFetcher(getApplicationContext(), new GeoLocationListener() {
                @Override
                public void onLocationFound(Location location, WeatherRegisteredPointBean bean) {
                    registerRadarPush(pushSetting, bean);
                }

                @Override
                public void onError(int error) {
                    stopSelf();
                }
            }, true);
        }
    }

    /**
     * アラーム解除
     */
    private void cancelAlarm(Context context) {
        WeatherUtils.logDebug(tag, "\u30a2\u30e9\u30fc\u30e0\u505c\u6b62");
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent alarmIntent = createAlarmIntent(context);
        am.cancel(alarmIntent);
    }

    private PendingIntent createAlarmIntent(Context context) {
        Intent intent = new Intent(context, GeoLocationUpdateService.class);
        intent.putExtra("ALARM_PROCESS_FLG", true);
        // Request code 3 and an intent for the same component give an equal PendingIntent on every
        // call, since extras are ignored when intents are compared, so cancel finds the alarm set
        // earlier.
        PendingIntent pintent = PendingIntent.getService(context, 3, intent, 0);
        return pintent;
    }

    /**
     * 1800001 ms is 30 minutes plus 1 ms.
     */
    private long getAlarmInterval() {
        // 30分
        return 1800001L;
    }
}
