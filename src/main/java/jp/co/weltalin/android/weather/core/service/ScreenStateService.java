/*
 * Watches the screen turning on and off and, on each change, counts per widget type the registered
 * points whose stored forecast reference time is newer than lastRefTime, then broadcasts those
 * counts. A single receiver is registered on the application context in onCreate and unregistered
 * in onDestroy. Screen off also raises lastRefTime to the newest stored reference time. Screen on
 * decides from the current hour and stored timestamps whether to broadcast a widget update, and
 * broadcasts a per-widget update for widget types 6 and 8 every 20 minutes at most. onStartCommand
 * fills actionByWidgetType from extras or from a comma-separated "type:action" preference that
 * saveUpdateTarget appends to, so the mapping survives a restart.
 */
package jp.co.weltalin.android.weather.core.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherForecastBean;
import jp.co.weltalin.android.weather.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.core.db.ForecastDao;
import jp.co.weltalin.android.weather.core.db.RegisteredPointDao;

/**
 * スクリーンのON/OFF状態を受け取るBroadcastReceiverの登録を行う
 */
public class ScreenStateService extends Service {
    public static final String TAG = ScreenStateService.class.getSimpleName();

    // 更新対象のウィジェットタイプ
    private Map<Integer, String> actionByWidgetType;

    // 最後に確認した予報の発表時刻
    private String lastRefTime = "";

    /**
     * One receiver instance serves both actions; onDestroy's single unregisterReceiver call
     * removes both of its registrations.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            WeatherUtils.log(TAG, "onReceive");
            // The receiver is only registered for the two screen actions, so state is always one
            // of them and the branches below cover every case.
            String state = intent.getAction();
            WeatherUtils.log(TAG, "Action:" + state);

            //PVを送るIntentを送信
            sendPvBroadcasts(context);

            // PV counting runs before either branch, so on screen off the loop below starts from a
            // lastRefTime that sendPvBroadcasts may already have advanced.
            if(state.equals(Intent.ACTION_SCREEN_OFF)) {
                //スクリーンオフ
                RegisteredPointDao dao = new RegisteredPointDao(getApplicationContext());
                List<WeatherBean> registeredPointList = dao.select(new HashMap<String, String>());
                int jisCode = 0;
                for (WeatherBean weatherBean : registeredPointList) {
                    WeatherRegisteredPointBean registeredPoint = (WeatherRegisteredPointBean) weatherBean;
                    if (registeredPoint.getRegisteredPointId() == 0) {
                        // 現在地agentの場合は最後にUpdateしたJISコードを使う
                        jisCode = WeatherUtils.getIntPreference(context.getApplicationContext(), "SHARED_KEY_LAST_JIS_CODE", 0);
                    } else {
                        jisCode = registeredPoint.getJisCode();
                    }
                    WeatherUtils.log(TAG, "widget type:" + registeredPoint.getWidgetType() + " widget id:" + registeredPoint.getWidgetId() + " jis_code:" + jisCode);
                    // ForecastのDBがないと表示データが無い為、その時のRefDatetimeは取得しない
                    Map<String, String> searchParams = new HashMap<String, String>();
                    searchParams.put("jis_code", String.valueOf(jisCode));
                    ForecastDao forecastDao = new ForecastDao(context.getApplicationContext());
                    List<WeatherBean> forecastList = forecastDao.select(searchParams);
                    if (forecastList != null) {
                        // Only the reference time of the first row returned for this jis_code is
                        // used.
                        WeatherForecastBean forecastBean = (WeatherForecastBean) forecastList.get(0);
                        String refTime = forecastBean.getRefDatetime();
                        // Reference times are compared as strings, so the order is lexicographic;
                        // for example, with lastRefTime "0930" and refTime "1015", compareTo is
                        // negative and lastRefTime becomes "1015". An empty lastRefTime always
                        // takes the first value seen.
                        if (lastRefTime.equals("") || lastRefTime.compareTo(refTime) < 0) {
                            lastRefTime = refTime;
                        }
                        // Written for every point that has a forecast, even when nothing changed,
                        // so after the loop the preference equals lastRefTime.
                        WeatherUtils.putStringPreference(context.getApplicationContext(), "SHARED_KEY_LAST_SCREEN_UPDATE_TIME", lastRefTime);
                    } else {
                        WeatherUtils.log(TAG, "ForecastList is null. Can't update_mLastRefTime ");
                    }
                }
            } else if(state.equals(Intent.ACTION_SCREEN_ON)) {
                //スクリーンオン
                // 前回のUpdate時刻と現在時刻から、Updateが必要かを判定する
                Calendar cal = Calendar.getInstance();
                int nowHour = cal.get(Calendar.HOUR_OF_DAY);
                long lastGetTime = WeatherUtils.getLongPreference(getApplicationContext(), "SHARED_KEY_WIDGET_LAST_UPDATE_TIME", 0L);
                int interval = WeatherUtils.getIntPreference(getApplicationContext(), "SHARED_KEY_WIDGET_UPDATE_INTERVAL", 1);
                // 現在地の更新有無
                boolean isUpdateCurrent = WeatherUtils.getBooleanPreference(getApplicationContext(), "SHARED_KEY_UPDATE_CURRENT_LOCATION", false);
                // -1 means no widget update time is stored yet; it fails lastHour < 17 only when
                // the stored hour is 17 or later.
                int lastHour = -1;
                if (lastGetTime != 0) {
                    cal.setTimeInMillis(lastGetTime);
                    lastHour = cal.get(Calendar.HOUR_OF_DAY);
                }
                // 前回のUpdateから次の時間が来たかを判定
                boolean isUpdateTime = (nowHour % interval == 0 && lastHour != nowHour) ? true : false;
                // (17時から23時台で、lastHourが17時より前)もしくは(0時から16時台で、lastHourが17時から23時台かstatusがない場合)もしくは 更新間隔の時刻になった場合
                WeatherUtils.log(TAG, "nowHour:" + nowHour + " lastHour:" + lastHour);
                // 更新タイミングか、設定を変更された直後の場合
                if ((nowHour >= 17  && nowHour <= 23 && lastHour < 17)  || (nowHour >= 0 && nowHour < 17  && (lastHour >= 17 && lastHour <= 23 || lastHour == -1)) || isUpdateTime || isUpdateCurrent) {
                    // The condition also fires on crossing the 17:00 boundary in either direction.
                    // For example, nowHour 18 with lastHour 9 matches the first clause, and
                    // nowHour 8 with lastHour 20 matches the second. With no stored time (lastHour
                    // -1), every screen on fires: the first clause matches from 17 on and the
                    // second before 17.
                    Intent intent2 = new Intent(WeatherUtils.getWidgetUpdateAction(getApplicationContext()));
                    sendBroadcast(intent2);
                    // This timestamp is where lastHour is read from on the next screen on, so it
                    // keeps the same hour from firing twice.
                    WeatherUtils.putLongPreference(getApplicationContext(), "SHARED_KEY_WIDGET_LAST_UPDATE_TIME", System.currentTimeMillis());
                    // 強制更新したフラグをoff
                    WeatherUtils.putBooleanPreference(getApplicationContext(), "SHARED_KEY_UPDATE_CURRENT_LOCATION", false);
                    // Resetting the per-widget timestamp here means the 20-minute check below
                    // fails right after a full update, so those widgets are not updated twice.
                    WeatherUtils.putLongPreference(getApplicationContext(), "SHARED_KEY_RADAR_WIDGET_LAST_UPDATE_TIME", System.currentTimeMillis());
                }

                RegisteredPointDao dao = new RegisteredPointDao(getApplicationContext());
                List<WeatherBean> registeredPointList = dao.select(new HashMap<String, String>());
                // With no registered points, no per-widget update is sent and the timestamp stays
                // as it is.
                if (registeredPointList != null && registeredPointList.size() > 0) {
                    boolean isRadarIntentSend = false;
                    long currentTime = System.currentTimeMillis();
                    long lastRadarWidgetGetTime = WeatherUtils.getLongPreference(getApplicationContext(), "SHARED_KEY_RADAR_WIDGET_LAST_UPDATE_TIME", 0L);
                    // 20分経過していたらUpdateする
                    if (currentTime - lastRadarWidgetGetTime >= 20 * 60 * 1000L) {
                        // 20 * 60 * 1000 = 1,200,000 ms. A missing timestamp reads as 0, so the
                        // first check always passes.
                        isRadarIntentSend = true;
                    }
                    if (isRadarIntentSend) {
                        for (WeatherBean weatherBean : registeredPointList) {
                            WeatherRegisteredPointBean registeredPoint = (WeatherRegisteredPointBean) weatherBean;
                            int type = registeredPoint.getWidgetType();
                            // レーダーウィジェットのみ対象
                            if (type == 6 || type == 8) {
                                WeatherUtils.log(TAG, "update radar widget");
                                //スリープ復帰後にUpdate
                                Intent intent3 = new Intent(WeatherUtils.getRadarWidgetUpdateAction(getApplicationContext()));
                                // Each broadcast names one widget by appWidgetId and carries its
                                // type.
                                intent3.putExtra("appWidgetId", registeredPoint.getWidgetId());
                                intent3.putExtra("EXTRA_KEY_WIDGET_TYPE", type);
                                //送信
                                sendBroadcast(intent3);
                            }
                        }
                        // Updateしたので更新日時を変える
                        WeatherUtils.putLongPreference(getApplicationContext(), "SHARED_KEY_RADAR_WIDGET_LAST_UPDATE_TIME", currentTime);
                    }
                }
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound and runs only as a started service.
        return null;
    }

    @Override
    public void onCreate() {
        WeatherUtils.log(TAG, "onCreate");
        super.onCreate();
        // The map is created before the receiver is registered because onReceive reaches
        // sendPvBroadcasts, which iterates it.
        actionByWidgetType = new HashMap<Integer, String>();
        getApplicationContext().registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        getApplicationContext().registerReceiver(screenReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        // Clearing the stored baseline means the next start reads an empty lastRefTime, so the
        // first count after a restart includes every point that has a forecast.
        WeatherUtils.putStringPreference(getApplicationContext(), "SHARED_KEY_LAST_SCREEN_UPDATE_TIME", "");
        getApplicationContext().unregisterReceiver(screenReceiver);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        WeatherUtils.log(TAG, "onStartCommand");
        //ウィジェットが追加、削除があった場合に情報を受け取る
        if (intent == null) {
            // A null intent arrives when the system restarts the service without a start intent,
            // so the map and baseline are rebuilt from preferences.
            WeatherUtils.log(TAG, "intent is null, get SharedPreferences");
            //preferenceより取得
            String strTargets = WeatherUtils.getStringPreference(getApplicationContext(), "SHARED_KEY_SCREEN_UPDATE_TARGET", "");
            WeatherUtils.log(TAG, "UPDATE TARGET:" + strTargets);
            if (!WeatherUtils.isEmpty(strTargets)) {
                // The stored format is "type:action" pairs joined by commas; for example,
                // "6:a.b.C,8:a.b.D" maps 6 to "a.b.C" and 8 to "a.b.D". A non-numeric type part
                // makes Integer.valueOf throw.
                String[] strTarget = strTargets.split(",");
                for (String str : strTarget) {
                    String[] strKey = str.split(":");
                    // Each pair is already in the preference, so saveUpdateTarget only refills the
                    // map and returns before writing.
                    saveUpdateTarget(Integer.valueOf(strKey[0]), strKey[1]);
                }
            }
            // The baseline is restored before counting, so PV counts compare against the last
            // persisted reference time.
            lastRefTime = WeatherUtils.getStringPreference(getApplicationContext(), "SHARED_KEY_LAST_SCREEN_UPDATE_TIME", "");
            sendPvBroadcasts(getApplicationContext());
        } else {
            // 再生成直後は保存済みのターゲットを復元
            if (actionByWidgetType.isEmpty()) {
                // Refills only the in-memory map and does not rewrite the preference.
                String strTargets = WeatherUtils.getStringPreference(getApplicationContext(), "SHARED_KEY_SCREEN_UPDATE_TARGET", "");
                if (!WeatherUtils.isEmpty(strTargets)) {
                    for (String str : strTargets.split(",")) {
                        String[] strKey = str.split(":");
                        actionByWidgetType.put(Integer.valueOf(strKey[0]), strKey[1]);
                    }
                }
            }
            if (intent.getExtras() != null) {
                String intentString = intent.getExtras().getString("intentString");
                // A missing "type" extra reads as 0 through getInt, and that type is still stored
                // together with whatever "intentString" holds.
                saveUpdateTarget(intent.getExtras().getInt("type"), intentString);
            }
            // 前回更新時刻を設定
            if (lastRefTime.equals("")) {
                // The baseline is loaded from preferences only while lastRefTime is still empty,
                // so an in-memory value is never overwritten.
                lastRefTime = WeatherUtils.getStringPreference(getApplicationContext(), "SHARED_KEY_LAST_SCREEN_UPDATE_TIME", "");
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * widget updateで変更があった場合、数値を一時退避、保存
     */
    private void saveUpdateTarget(int type, String intentStr) {
        // The map is always updated, but the preference is appended to only when the exact
        // "type:action" text is missing. For example, with "3:x" stored, calling it with (3, "y")
        // saves "3:x,3:y", and a later restore maps 3 to "y" because the later put wins.
        actionByWidgetType.put(type, intentStr);
        String targets = WeatherUtils.getStringPreference(getApplicationContext(), "SHARED_KEY_SCREEN_UPDATE_TARGET", "");
        StringBuilder sb = new StringBuilder();
        sb.append(Integer.toString(type));
        sb.append(":");
        sb.append(intentStr);
        String setTarget = "";
        if (!targets.equals("")) {
            // 登録処理
            String strTargets[] = targets.split(",");
            boolean isExist = false;
            for (String str : strTargets) {
                if (str.equals(sb.toString())) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {
                // The existing targets string is prefixed, so new pairs always go at the end.
                sb.insert(0, targets + ",");
                setTarget = sb.toString();
            } else {
                // 既に登録済みなので抜ける
                return;
            }
        } else {
            setTarget = sb.toString();
        }
        // setする
        WeatherUtils.putStringPreference(getApplicationContext(), "SHARED_KEY_SCREEN_UPDATE_TARGET", setTarget);
        WeatherUtils.log(TAG, "save TARGET:" + setTarget);
    }

    // PVをカウント
    private void sendPvBroadcasts(Context context) {
        WeatherUtils.log(TAG, "_sendPvIntent");
        WeatherUtils.log(TAG, "_mLastRefTime:" + lastRefTime);
        RegisteredPointDao dao = new RegisteredPointDao(getApplicationContext());
        List<WeatherBean> registeredPointList = dao.select(new HashMap<String, String>());
        String forecastDateDay2 = "";
        // The formatted date is only used in the log line below.
        forecastDateDay2 = WeatherUtils.formatCurrentDate("yyyy-MM-dd");
        int jisCode = 0;
        String updateRefTime = null;
        // There are twelve counters indexed directly by widget type.
        int[] pvCount = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        for (WeatherBean weatherBean : registeredPointList) {
            WeatherRegisteredPointBean registeredPoint = (WeatherRegisteredPointBean) weatherBean;
            if (registeredPoint.getRegisteredPointId() == 0) {
                // 現在地agentの場合は最後にUpdateしたJISコードを使う
                jisCode = WeatherUtils.getIntPreference(context.getApplicationContext(), "SHARED_KEY_LAST_JIS_CODE", 0);
            } else {
                jisCode = registeredPoint.getJisCode();
            }
            WeatherUtils.log(TAG, "jis_code:" + jisCode + " forecast_date:" + forecastDateDay2);

            Map<String, String> searchParams = new HashMap<String, String>();
            searchParams.put("jis_code", String.valueOf(jisCode));
            ForecastDao forecastDao = new ForecastDao(context.getApplicationContext());
            List<WeatherBean> forecastList = forecastDao.select(searchParams);
            if (forecastList != null) {
                WeatherForecastBean forecastBean = (WeatherForecastBean) forecastList.get(0);
                String refTime = forecastBean.getRefDatetime();
                WeatherUtils.log(TAG, "widget_id:" + registeredPoint.getWidgetId() + " widget_type:" + registeredPoint.getWidgetType() + " refTime:" + refTime + " _mLastRefTime:" + lastRefTime);
                // Counts a point only when its forecast is newer than the recorded baseline.
                // updateRefTime ends as the latest refTime among the counted points.
                if (lastRefTime.equals("") || lastRefTime.compareTo(refTime) < 0) {
                    // 値が更新された場合のみカウントする
                    int type = registeredPoint.getWidgetType();
                    // Each counted point adds one to its type's counter, so two widgets of the
                    // same type with newer forecasts give that type a pv of 2.
                    pvCount[type]++;
                    WeatherUtils.log(TAG, "pvCount type:" + type + " pv:" + pvCount[type]);
                    // For example, counted refTimes "1000" then "0900" leave updateRefTime at
                    // "1000".
                    if (updateRefTime == null || updateRefTime.compareTo(refTime) < 0) {
                        updateRefTime = refTime;
                    }
                }
            } else {
                WeatherUtils.log(TAG, "ForecastList is null. Can't update_mLastRefTime ");
            }
        }
        // updateRefTime is still null when no point was counted, in which case the baseline and
        // preference stay unchanged.
        if (!WeatherUtils.isEmpty(updateRefTime)) {
            WeatherUtils.log(TAG, "_mLastRefTime:" + lastRefTime + " updateRefTime:" + updateRefTime);
            // Every counted refTime was greater than the old baseline, so lastRefTime only moves
            // forward.
            lastRefTime = updateRefTime;
            WeatherUtils.putStringPreference(context.getApplicationContext(), "SHARED_KEY_LAST_SCREEN_UPDATE_TIME", lastRefTime);
        }
        // Intentを送信
        for (Map.Entry<Integer, String> item : actionByWidgetType.entrySet()) {
            // A broadcast goes only to types that have a registered action and a nonzero count;
            // counts for types missing from the map are dropped.
            Intent intentAction = new Intent(item.getValue());
            int type = item.getKey();
            if (pvCount[type] > 0) {
                intentAction.putExtra("pv", pvCount[type]);
                intentAction.putExtra("EXTRA_KEY_WIDGET_TYPE", item.getKey());
                sendBroadcast(intentAction);
                WeatherUtils.log(TAG, "sendBroadcast widget_type:" + item.getKey() + " pv:" + pvCount[type]);
            }
        }
    }

}
