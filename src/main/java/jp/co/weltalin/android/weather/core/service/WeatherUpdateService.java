/*
 * Refreshes weather data on a repeating AlarmManager schedule and on single-widget requests. The
 * alarm is a PendingIntent back to this service carrying ALARM_PROCESS_FLG, and scheduleAlarm
 * cancels the matching one before setting it, so only one is pending. onStartCommand dispatches on
 * extras: a stop flag of false reschedules from one minute ahead, a stop flag of true cancels, and
 * the alarm flag fetches every registered point plus current-location targets and then schedules
 * the next alarm. Any other request with widget identifiers fetches one point or the current
 * location. updateWeather's callbacks stop the service on success or error.
 */
package jp.co.weltalin.android.weather.core.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherForecastBean;
import jp.co.weltalin.android.weather.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.core.location.GeoLocationListener;
import jp.co.weltalin.android.weather.core.location.CurrentLocationFetcher;
import jp.co.weltalin.android.weather.core.db.RegisteredPointListDao;
import jp.co.weltalin.android.weather.core.db.RegisteredPointDao;
import jp.co.weltalin.android.weather.core.request.WeatherFetcher;
import jp.co.weltalin.android.weather.core.request.PushSettingCallback;

/**
 * 全体アラームを扱う
 */
public class WeatherUpdateService extends Service {
    private static final String TAG = WeatherUpdateService.class.getSimpleName();

    /**
     * 現在時刻基準でアラームを開始する
     * @param context
     */
    private void scheduleAlarm(Context context) {
        // The baseline is the current time, so the alarm fires one interval from now.
        scheduleAlarm(context, System.currentTimeMillis());
    }

    /**
     * 指定時刻基準でアラームを開始する
     * @param context コンテキスト
     * @param baseTime アラームトリガの基準時刻
     */
    private void scheduleAlarm(Context context, Long baseTime) {
        // Cancelling first replaces any pending alarm built from the same PendingIntent, so
        // repeated calls never stack alarms.
        cancelAlarm(context);
        long interval = getUpdateIntervalMillis();
        // With an interval of 3 hours, firstTime = baseTime + 10,800,000. From the stop-flag path,
        // baseTime is already one minute ahead, so the alarm fires 3 hours 1 minute later.
        long firstTime = baseTime + interval;
        WeatherUtils.log(TAG, "アラーム開始 interval:" + (interval / 60 / 1000) + "分後");

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        PendingIntent pendingIntent = createAlarmIntent(context);

        // API 23 and later uses setExactAndAllowWhileIdle so the alarm can fire in Doze, API 19 to
        // 22 uses setExact, and older versions use set.
        if (Build.VERSION.SDK_INT >= 23) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, firstTime, pendingIntent);
        } else if (Build.VERSION.SDK_INT >= 19) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, firstTime, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, firstTime, pendingIntent);
        }
    }

    /**
     * WidgetUpdate間隔の取得
     * @return 更新間隔（ミリ秒）
     */
    private long getUpdateIntervalMillis() {
        // The interval preference is in hours: the default 1 gives 3,600,000 ms.
        return WeatherUtils.getIntPreference(getApplicationContext(), "SHARED_KEY_WIDGET_UPDATE_INTERVAL", 1) * 3600000L;
    }

    /**
     * アラームを止める
     * @param context
     */
    private void cancelAlarm(Context context) {
        WeatherUtils.log(TAG, "アラーム停止");
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        alarmManager.cancel(createAlarmIntent(context));
    }

    /**
     * アラームにセットするPendingIntentの生成
     * @param context
     * @return PendingIntent
     */
    private PendingIntent createAlarmIntent(Context context) {
        Intent intent = new Intent(context, WeatherUpdateService.class);
        intent.putExtra("ALARM_PROCESS_FLG", true);
        // The fixed request code 1 and identical intent make every call yield a matching
        // PendingIntent, which is what lets cancel find the alarm that was set.
        return PendingIntent.getService(context, 1, intent, 0);
    }

    /**
     * code is sent as area_code or jis depending on the area-code mode. updateLastGetTime is true
     * on the alarm paths and false for single-widget updates.
     */
    protected void updateWeather(String code, final boolean updateLastGetTime) {
        Map<String, String> searchParamsWeather = new HashMap<String, String>();
        boolean isAreacode = false;
        if (WeatherUtils.isAreaCodeMode(getApplicationContext())) {
            searchParamsWeather.put("area_code", code);
            isAreacode = true;
        } else {
            searchParamsWeather.put("jis", code);
        }
        WeatherFetcher fetcher = new WeatherFetcher(getApplicationContext(), new PushSettingCallback() {
            @Override
            public void onError(int statusCode) {
                // Both callbacks call stopSelf(), so the service stops when a fetch finishes,
                // whatever its outcome.
                stopSelf();
            }

            @Override
            public void onSuccess(List<WeatherBean> weatherForecastList) {
                WeatherForecastBean forecastBean = (WeatherForecastBean) weatherForecastList.get(0);
                WeatherUtils.log(TAG, "updated jis_code:" + forecastBean.getJisCode() + " jis_name:" + forecastBean.getJisName());
                // Emopaの対象地点が更新された場合は通知する
                int emopaJisCode = WeatherUtils.getIntPreference(getApplicationContext(), "SHARED_KEY_EMOPA_JIS_CODE", 0);
                // A stored code of 0 means no such point is set, so the broadcast fires only for a
                // nonzero code that matches the first returned forecast.
                if (emopaJisCode != 0 && emopaJisCode == forecastBean.getJisCode()) {
                    WeatherUtils.log(TAG, "sendBroadcast to Emopa jisCode:" + emopaJisCode);
                    Intent intent = new Intent();
                    intent.setAction("jp.co.weltalin.android.yjwidget.intent.action.update_weather");
                    sendBroadcast(intent);
                }
                if (updateLastGetTime) {
                    long lastGetTime = System.currentTimeMillis();
                    // Only alarm-driven fetches record SHARED_KEY_LAST_GET_TIME.
                    WeatherUtils.putLongPreference(getApplicationContext(), "SHARED_KEY_LAST_GET_TIME", lastGetTime);
                    WeatherUtils.log(TAG, "update LAST_GET_TIME");
                }
                stopSelf();
            }
        }, true, isAreacode);
        fetcher.fetch(searchParamsWeather);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WeatherUtils.log(TAG, "onHandleIntent");
        // Requests without extras return early without scheduling or stopping anything.
        if (intent == null || intent.getExtras() == null || intent.getExtras().isEmpty()) {
            return START_STICKY_COMPATIBILITY;
        }
        Bundle bundle = intent.getExtras();
        // This local is a RegisteredPointListDao despite its name; after new and in declarations,
        // the same name still refers to the RegisteredPointDao class.
        final RegisteredPointListDao RegisteredPointDao = new RegisteredPointListDao(getApplicationContext());

        int widgetId = 0;
        int widgetType = 0;
        int registeredPontId = 0;
        if (bundle != null && !bundle.isEmpty()) {
            // A missing widget id reads as INVALID_APPWIDGET_ID, which is 0 and so fails the
            // widgetId > 0 check below.
            widgetId = bundle.getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID);
            widgetType = bundle.getInt("EXTRA_KEY_WIDGET_TYPE", 0);
            registeredPontId = bundle.getInt("EXTRA_KEY_REGISTERED_POINT_ID", 0);
        }

        // A stop flag that is present and false reschedules the alarm; a stop flag that is absent
        // falls through to the update paths.
        if (intent.hasExtra("EXTRA_KEY_SERVICE_STOP_FLG") && intent.getBooleanExtra("EXTRA_KEY_SERVICE_STOP_FLG", false) == false) {
            // 1分後を基準にアラームを再設定して停止する
            Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MINUTE, 1);
            scheduleAlarm(getApplicationContext(), cal.getTimeInMillis());
            stopSelf();
        } else if (intent.hasExtra("EXTRA_KEY_SERVICE_STOP_FLG") && intent.getBooleanExtra("EXTRA_KEY_SERVICE_STOP_FLG", false)) {
            // アラームを解除して停止する
            cancelAlarm(getApplicationContext());
            stopSelf();
        } else {
            WeatherUtils.log(TAG, "widget_id:" + widgetId + " widget_type:" + widgetType + " registered_point_id:" + registeredPontId);
            // Only createAlarmIntent sets this flag, so this branch runs when the scheduled alarm
            // fires.
            if (intent.getBooleanExtra("ALARM_PROCESS_FLG", false)) {
                // 全体Update
                WeatherUtils.log(TAG, "全体Update 開始");
                List<WeatherBean> registeredPointList = RegisteredPointDao.select(new HashMap<String, String>());
                // isUpdating records whether any fetch was started, because those fetches'
                // callbacks are then responsible for stopping the service.
                boolean isUpdating = registeredPointList != null && registeredPointList.size() > 0;
                if (isUpdating) {
                    // 登録地点ごとに更新
                    for (WeatherBean weatherBean : registeredPointList) {
                        WeatherRegisteredPointBean registeredPoint = (WeatherRegisteredPointBean) weatherBean;
                        String jisCode = String.valueOf(registeredPoint.getJisCode());
                        WeatherUtils.log(TAG, "全体Update 現在地以外 対象市区町村：" + registeredPoint.getJisCode());
                        // Each registered point gets its own fetch.
                        updateWeather(jisCode, true);
                    }
                }
                if (WeatherUtils.isLocationAvailable(getApplicationContext())) {
                    // 現在地を使う設定やウィジェットがある場合は現在地も更新する
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("geo_location", "1");
                    RegisteredPointDao dao = new RegisteredPointDao(getApplicationContext());
                    List<WeatherBean> geoLocationList = dao.select(params);
                    boolean isGeoLocation = geoLocationList != null && geoLocationList.size() != 0 ? true : false;
                    // Any one of four conditions is enough: the current-location setting, two
                    // preferences (one defaulting to true), or a registered point marked
                    // geo_location.
                    if (WeatherUtils.isCurrentLocationEnabled(getApplicationContext(), true) || WeatherUtils.getBooleanPreference(getApplicationContext(), "SHARED_KEY_CURRENT_SHOW_ON_OFF", true) || WeatherUtils.getBooleanPreference(getApplicationContext(), "SHARED_KEY_STATUS_CURRENT_POSITION", false) || isGeoLocation) {
                        isUpdating = true;
                        new CurrentLocationFetcher(getApplicationContext(), new GeoLocationListener() {
                            @Override
                            public void onError(int statusCode) {
                                stopSelf();
                            }

                            @Override
                            public void onLocationFound(Location location, WeatherRegisteredPointBean registeredPoint) {
                                WeatherUtils.log(TAG, "全体Update 現在地 対象市区町村：" + registeredPoint.getJisCode());
                                // Id 0 marks the bean as the current-location entry, matching the
                                // id ScreenStateService checks for.
                                registeredPoint.setRegisteredPointId(0);
                                updateWeather(String.valueOf(registeredPoint.getJisCode()), true);
                            }
                        });

                        // Emopaの対象地点も更新する
                        int emopaJisCode = WeatherUtils.getIntPreference(getApplicationContext(), "SHARED_KEY_EMOPA_JIS_CODE", 0);
                        // The point stored under SHARED_KEY_EMOPA_JIS_CODE is fetched too, unless
                        // it is 0.
                        if (emopaJisCode != 0) {
                            updateWeather(String.valueOf(emopaJisCode), true);
                        }
                    }
                }

                // The next alarm is scheduled here, from the current time, whether or not the
                // current location is updated.
                scheduleAlarm(getApplicationContext());
                // When no fetch was started, no callback will stop the service, so it stops itself
                // here.
                if (!isUpdating) {
                    stopSelf();
                }
            } else {
                // A single update needs at least one identifier; otherwise the request goes to the
                // default handling.
                if (widgetId > 0 || widgetType > 0 || registeredPontId != 0) {
                    WeatherUtils.log(TAG, "個別Update 開始");
                    Map<String, String> searchParams = new HashMap<String, String>();
                    // A nonzero point id selects a database lookup; otherwise the current location
                    // is resolved.
                    if (registeredPontId != 0) {
                        searchParams.put("registered_point_id", String.valueOf(registeredPontId));
                        List<WeatherBean> registeredPointList = RegisteredPointDao.select(searchParams);

                        if (registeredPointList != null && registeredPointList.size() > 0) {
                            WeatherRegisteredPointBean registeredPoint = (WeatherRegisteredPointBean) registeredPointList.get(0);
                            String jisCode = String.valueOf(registeredPoint.getJisCode());
                            registeredPoint.setWidgetId(widgetId);
                            registeredPoint.setWidgetType(widgetType);
                            WeatherUtils.log(TAG, "個別Update 現在地以外 対象市区町村：" + registeredPoint.getJisCode());
                            updateWeather(jisCode, false);
                        } else {
                            // An unknown point id starts no fetch, so the service stops here.
                            stopSelf();
                        }
                    } else {
                        // The anonymous listener can only capture effectively final locals, so the
                        // ids are copied.
                        final int widgetIdCopy = widgetId;
                        final int widgetTypeCopy = widgetType;
                        // 現在地
                        new CurrentLocationFetcher(getApplicationContext(), new GeoLocationListener() {
                            @Override
                            public void onError(int statusCode) {
                                stopSelf();
                            }

                            @Override
                            public void onLocationFound(Location location, WeatherRegisteredPointBean registeredPoint) {
                                WeatherUtils.log(TAG, "個別Update 現在地 対象市区町村：" + registeredPoint.getJisCode());
                                registeredPoint.setRegisteredPointId(0);
                                registeredPoint.setWidgetId(widgetIdCopy);
                                registeredPoint.setWidgetType(widgetTypeCopy);
                                updateWeather(String.valueOf(registeredPoint.getJisCode()), false);
                            }
                        });
                    }
                } else {
                    //それ以外のインテント
                    return super.onStartCommand(intent, flags, startId);
                }
            }
        }
        // START_STICKY_COMPATIBILITY is returned on every path except the default handling.
        return START_STICKY_COMPATIBILITY;
    }

}
