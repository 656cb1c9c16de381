/*
 * Keeps an ongoing weather notification in the status bar for one location: a registered point, a
 * direct JIS code, or the current location (point id -1). onHandleWork decides whether to cancel
 * or show. With a cached forecast it shows at once; otherwise loadForecastAndShow fetches the
 * forecast and shows it from the callback. createBuilder fills a custom RemoteViews layout from
 * the WeatherMenuBean carried as MENU_BEAN and copies the point id, weather code and precipitation
 * into fields. getWeatherIcon, createContentIntent and getNotificationTag read those fields, so
 * they must run after createBuilder. Each location uses its own tag with the shared id 3.
 */
package jp.co.weltalin.android.weather.type1.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.WeatherDetail;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherForecastBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherMenuBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;

import common.AppPrefs;
import common.RegisteredPointLoader;
import common.AreaSearchListener;
import common.ClimeDataRequest;

/**
 * ステータスバーに通知を表示する通知。
 */
public class StatusService extends JobIntentService {

    private static final String TAG = StatusService.class.getSimpleName();

    /**
     * Per-run state shared between methods. viewSort and registeredPointId are set in
     * onHandleWork, and registeredPointId is overwritten in createBuilder from the menu bean.
     * weatherCode and precip choose the small icon, and notification mirrors the intent flag.
     */
    private int viewSort;
    private int registeredPointId;
    private int precip;
    private int weatherCode;
    private boolean notification;

    /**
     * Every status notification uses this id and is told apart by its tag, so notify and cancel
     * with a tag touch only that location's entry.
     */
    private static final int NOTIFICATION_ID_STATUS = 3;

    /**
     * ステータス通知を表示する。
     *
     * @param intent インテント
     */
    @Override
    protected void onHandleWork(Intent intent) {
        // A point id of 0 means none was given and a JIS code of -1 means none was given; a point
        // id of -1 means the current location.
        int registeredPointId = intent.getIntExtra("EXTRA_KEY_REGISTERED_POINT_ID", 0);
        int jisCode = intent.getIntExtra("EXTRA_KEY_JIS_CODE", -1);
        boolean notification = intent.getBooleanExtra("EXTRA_NOTIFICATION", false);

        AppPrefs.logTrace();

        // Returns early when notifications are off or no location is given, but only the off case
        // cancels the shown entry. For example, point 0 with code -1 and notification true just
        // returns and leaves any existing entry.
        if (!notification || (registeredPointId == 0 && jisCode == -1)) {
            // 通知可能な状態でのみ通知する
            if (!notification) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel(getNotificationTag(intent), NOTIFICATION_ID_STATUS);
            }
            return;
        }

        Map<String, String> params = new HashMap<>();


        // The current location (-1) is not above 0, so it gets jis_code, but its branch below
        // returns before params are used.
        if (registeredPointId > 0) { // 登録地点
            // IDを設定する
            params.put("registered_point_id", String.valueOf(registeredPointId));
        } else { // 直接指定
            // JISコードを設定する
            params.put("jis_code", String.valueOf(jisCode));
        }

        // For the current location, the last resolved JIS code and name come from preferences, and
        // a stored code of 0 shows nothing. When that code is already a notified registered point,
        // the current-location entry is cancelled instead of shown.
        if (registeredPointId == -1) { // 現在地
            this.viewSort = 0;
            this.registeredPointId = -1;

            if (!isLastLocationRegistered()) {
                // 現在地が登録されていないときのみ現在地通知をする

                int lastJisCode = AppPrefs.getInt(getApplicationContext(), "SHARED_KEY_LAST_JIS_CODE", 0);
                String lastJisName = AppPrefs.getString(getApplicationContext(), "SHARED_KEY_LAST_JIS_NAME", "");

                if (lastJisCode != 0) {
                    loadForecastAndShow(lastJisCode, lastJisName, intent);
                }
            } else {
                if (isLastLocationRegistered()) {
                    // 登録されているときは現在地の通知を削除
                    NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.cancel(getNotificationTag(intent), NOTIFICATION_ID_STATUS);
                }
            }
            return;
        }

        // アプリ内の登録地点一覧を取得する
        RegisteredPointLoader loader = new RegisteredPointLoader(getApplicationContext());
        List<WeatherBean> regPointBeans = loader.find(params);
        // Only the first match is used, and the cast assumes find yields WeatherMenuBean items. A
        // null or "--/--" forecast date means no cached forecast, so the forecast is fetched;
        // otherwise the cached bean is shown synchronously.
        if (regPointBeans != null && regPointBeans.size() > 0) {
            WeatherMenuBean regPointBean = (WeatherMenuBean) regPointBeans.get(0);
            if (regPointBean.getForecastDate() != null && !"--/--".equals(regPointBean.getForecastDate())) {

                // MENU_BEAN is what createBuilder reads to fill the layout; the viewSort set here
                // feeds the ordering value computed there.
                intent.putExtra("MENU_BEAN", regPointBean);
                this.viewSort = regPointBean.getViewSort();
                this.registeredPointId = regPointBean.getRegisteredPointId();
                showNotification(intent);

            } else {

                int jisCd = regPointBean.getJisCode();
                String areaName = regPointBean.getAreaName();

                loadForecastAndShow(jisCd, areaName, intent);

            }
        }
    }

    /**
     * 天気情報を取得して通知ドロワーを表示する
     *
     * @param jisCd       JISコード
     * @param areaName    地点名
     * @param restoreData 復帰データ
     */
    private void loadForecastAndShow(final int jisCd, final String areaName, final Intent restoreData) {
        // The request is asynchronous, so the notification appears only once onLoaded runs; the
        // original work intent is reused and carries both its own extras and MENU_BEAN into
        // showNotification.
        Map<String, String> params = new HashMap<>();
        params.put("jis", String.valueOf(jisCd));

        // Always builds a fresh bean marked with point id -1. When the result list is empty, only
        // the area name and JIS code are set, and createBuilder's forecast-date check decides
        // whether the layout gets filled.
        AreaSearchListener areaSearchListener = new AreaSearchListener() {
            @Override
            public void onLoaded(List<WeatherBean> areaBeans) {
                WeatherMenuBean menuBean = new WeatherMenuBean();
                menuBean.setAreaName(areaName);
                menuBean.setJisCode(jisCd);
                menuBean.setRegisteredPointId(-1);

                if (areaBeans != null && areaBeans.size() > 0) {
                    WeatherForecastBean forecastBean = (WeatherForecastBean) areaBeans.get(0);
                    menuBean.setForecastDate(forecastBean.getForecastDate());
                    menuBean.setWeatherCode(forecastBean.getWeatherCode());
                    menuBean.setWeatherTelop(forecastBean.getWeatherTelop());
                    menuBean.setMaxTemperature(forecastBean.getMaxTemperature());
                    menuBean.setMinTemperature(forecastBean.getMinTemperature());
                    menuBean.setPrecip(forecastBean.getPrecip());
                }
                restoreData.putExtra("MENU_BEAN", menuBean);

                showNotification(restoreData);
            }

            // A failed request does nothing, so any notification already shown stays as it was.
            @Override
            public void onError(int jisCd) {
                // no result
            }
        };
        new ClimeDataRequest(getApplicationContext(), areaSearchListener, (byte) 0).execute(params);
    }

    /**
     * 通知を表示する。
     *
     * @param intent インテント
     */
    private void showNotification(Intent intent) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // createBuilder runs first because it sets weatherCode, precip and registeredPointId,
        // which the icon and the content intent read. A null builder means notifications are off
        // and the entry was already cancelled inside createBuilder.
        NotificationCompat.Builder builder = createBuilder(intent);
        PendingIntent pendingIntent = createContentIntent();
        if (builder != null && pendingIntent != null) {
            builder.setSmallIcon(getWeatherIcon());
            builder.setContentIntent(pendingIntent);

            Notification notification = builder.build();
            // FLAG_NO_CLEAR keeps the entry from being removed by the user's clear-all action.
            notification.flags |= Notification.FLAG_NO_CLEAR;

            notificationManager.notify(getNotificationTag(intent), NOTIFICATION_ID_STATUS, notification);
        }
    }

    /**
     * 天気の画面を表示するペンディングインテントを作成する。
     *
     * @return ペンディングインテント
     */
    private PendingIntent createContentIntent() {
        AppPrefs.logTrace();

        // The point id goes into the data URI twice, once after #NOTIFICATION and once as an
        // appended path segment, and it is also the request code. Distinct data makes each
        // location's intent distinct, so FLAG_UPDATE_CURRENT refreshes only that location's
        // PendingIntent.
        Intent activity = new Intent(this, WeatherDetail.class);
        activity.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", registeredPointId);
        activity.putExtra("EXTRA_KEY_ULT_REFERER", "notification");

        Uri url = Uri.parse("yjweather://notification/id/#NOTIFICATION" + registeredPointId);
        url = Uri.withAppendedPath(url, String.valueOf(registeredPointId));
        activity.setData(url);

        return PendingIntent.getActivity(this, registeredPointId,
                activity, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * 通知を作成する。
     *
     * @param intent インテント
     * @return ビルダ
     */
    private NotificationCompat.Builder createBuilder(Intent intent) {
        // Reads the flag with a default of false, so an intent without EXTRA_NOTIFICATION takes
        // the cancel branch at the end and returns null.
        notification = intent.getBooleanExtra("EXTRA_NOTIFICATION", false);

        AppPrefs.logTrace();

        int registeredPointId = intent.getIntExtra("EXTRA_KEY_REGISTERED_POINT_ID", 0);

        if (notification) {
            // When the stored current-location JIS code matches a notified registered point, the
            // separate current-location entry (tag notification_-1) is cancelled first, so the
            // place is not shown twice.
            if (isLastLocationRegistered()) {
                // 登録されているときは現在地の通知を削除
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.cancel("notification_-1", NOTIFICATION_ID_STATUS);
            }

            RegisteredPointLoader loader = new RegisteredPointLoader(getApplicationContext());
            Map<String, String> params = new HashMap<>();
            List<WeatherBean> beans = loader.query(params);
            int size = loader.count();

            // 通知ドロワーの表示順を設定する
            long when = 0;
            if (AppPrefs.isStatusEnabled(getApplicationContext())) {
                // 他の通知より1000ミリ秒未来にする
                when = 1000;
            }

            // when serves as an ordering value rather than a real time: 1000 if the status setting
            // is on, plus number when the unfiltered query returned points. For example, with
            // count 4, viewSort 2 and the setting on, number is 4 + 1 - 2 = 3 and when is 1003.
            // The current location gets 4 + 2 = 6, so its value is 1006.
            if (beans != null && beans.size() > 0) {
                // 通知の番号
                int number = size + 1;

                // 現在地の通知として追加
                if (registeredPointId == -1) {
                    number = number - (-1);
                } else {
                    number = number - viewSort;
                }

                when += (long) number;
                beans.size();
                AppPrefs.logTrace();
                AppPrefs.logTrace();
            }

            // The small icon set here uses the weatherCode and precip left from the previous
            // build; showNotification sets it again after the fields below are refreshed.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "301status");
            builder.setSmallIcon(getWeatherIcon());

            int registeredPointId1 = intent.getIntExtra("EXTRA_KEY_REGISTERED_POINT_ID", 0);
            int jisCode = intent.getIntExtra("EXTRA_KEY_JIS_CODE", -1);

            Context context = getApplicationContext();
            AppPrefs.logTrace();
            RemoteViews contentView = new RemoteViews(context.getPackageName(),
                    R.layout.custom_notification_layout);

            // Without a location, or without a MENU_BEAN whose forecast date is non-null, the
            // layout stays unfilled and the fields keep their previous values.
            if (registeredPointId1 != 0 || jisCode != -1) {
                // 地点指定（選択地点 or 登録地点 or 現在地）
                WeatherMenuBean menuBean = null;
                if (intent.hasExtra("MENU_BEAN")) {
                    // 地点名や天気情報データの取得
                    menuBean = (WeatherMenuBean) intent.getSerializableExtra("MENU_BEAN");
                }

                if (menuBean != null && menuBean.getForecastDate() != null) {

                    // 天気アイコンの取得
                    int weatherIconSub = getWeatherIconResId(context, menuBean.getWeatherCode(), "", "");

                    {
                        // 登録した地点のIDを取得
                        this.registeredPointId = menuBean.getRegisteredPointId();
                        // 天気コードを取得
                        this.weatherCode = menuBean.getWeatherCode();
                        // 降水確率を取得
                        this.precip = menuBean.getPrecip();

                        if (!intent.hasExtra("EXTRA_NOTIFICATION")) {
                            // 通知ステータスを取得
                            this.notification = menuBean.isNotification();
                        }
                    }

                    // "--/--" means no saved forecast, so default strings fill the cells while the
                    // area name and computed icon are still shown. Otherwise the date is converted
                    // from yyyy-MM-dd to M/d, which drops leading zeros from the month and day.
                    if (!"--/--".equals(menuBean.getForecastDate())) {
                        AppPrefs.logTrace();
                        // 天気保存時
                        // 日付の設定
                        contentView.setTextViewText(R.id.notification_date,
                                AppPrefs.convertDateFormat(menuBean.getForecastDate(),
                                        "yyyy-MM-dd", "M/d"));

                        // 地点名の設定
                        contentView.setTextViewText(R.id.notification_area_name,
                                menuBean.getAreaName());

                        // 天気テロップの設定
                        contentView.setTextViewText(R.id.notification_weather_telop, menuBean.getWeatherTelop());

                        // 最高気温の設定
                        contentView.setTextViewText(R.id.notification_max_temp,
                                String.valueOf(menuBean.getMaxTemperature()));

                        // 最低気温の設定
                        contentView.setTextViewText(R.id.notification_min_temp,
                                String.valueOf(menuBean.getMinTemperature()));

                        // 降水確率の設定
                        contentView.setTextViewText(R.id.notification_precip,
                                String.valueOf(menuBean.getPrecip()));

                        // 天気アイコンの設定
                        contentView.setImageViewResource(R.id.notification_weather_icon,
                                weatherIconSub);
                    } else {
                        AppPrefs.logTrace();
                        // 天気未保存時の初期表示

                        // 日付の設定
                        contentView.setTextViewText(R.id.notification_date,
                                getResources().getString(R.string.notification_weather_date_default));

                        // 地点名の設定
                        contentView.setTextViewText(R.id.notification_area_name,
                                menuBean.getAreaName());

                        // 天気テロップの設定
                        contentView.setTextViewText(R.id.notification_weather_telop,
                                getResources().getString(R.string.notification_weather_telop_default));

                        // 最高気温の設定
                        contentView.setTextViewText(R.id.notification_max_temp,
                                getResources().getString(R.string.notification_weather_max_temp_default));

                        // 最低気温の設定
                        contentView.setTextViewText(R.id.notification_min_temp,
                                getResources().getString(R.string.notification_weather_min_temp_default));

                        // 降水確率の設定
                        contentView.setTextViewText(R.id.notification_precip,
                                getResources().getString(R.string.notification_weather_precip_default));

                        // 天気アイコンの設定
                        contentView.setImageViewResource(R.id.notification_weather_icon,
                                weatherIconSub);
                    }

                    // On Lollipop and later the background and text colors are overridden; on
                    // older versions the layout's own colors apply.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Android5.0(Lollipop)以上の場合は背景色を変更
                        // 背景色の設定
                        contentView.setInt(R.id.notification_layout, "setBackgroundColor",
                                ContextCompat.getColor(context, R.color.notification_lollipop_background));
                        // 日付の設定
                        contentView.setTextColor(R.id.notification_date,
                                ContextCompat.getColor(context, R.color.notification_text_lollipop));
                        // 地点名の設定
                        contentView.setTextColor(R.id.notification_area_name,
                                ContextCompat.getColor(context, R.color.notification_text_lollipop));
                        // 天気テロップの設定
                        contentView.setTextColor(R.id.notification_weather_telop,
                                ContextCompat.getColor(context, R.color.black));
                        // 降水確率の設定
                        contentView.setTextColor(R.id.notification_precip,
                                ContextCompat.getColor(context, R.color.black));
                        // 降水確率の設定
                        contentView.setTextColor(R.id.notification_precip_percent,
                                ContextCompat.getColor(context, R.color.black));
                        // 気温の区切りの設定
                        contentView.setTextColor(R.id.notification_temp_slash,
                                ContextCompat.getColor(context, R.color.black));
                    }

                    // The badge view is made visible only when isForShDevice returns false;
                    // otherwise it keeps the layout's default visibility.
                    if (!AppPrefs.isForShDevice(context)) {
                        contentView.setImageViewResource(R.id.notification_for_sh,
                                R.drawable.icon_notification_for_sh);
                        contentView.setViewVisibility(R.id.notification_for_sh,
                                View.VISIBLE);
                    }
                }
            }

            builder.setContent(contentView);
            builder.setAutoCancel(false);
            builder.setWhen(when);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Android5.0以降でロック画面に通知を表示する
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            }

            params.put("notification", "1");   // ステータス通知登録をしてある地点
            List<WeatherBean> notificationBeans = loader.query(params);
            boolean hasCurrentPosition =
                    AppPrefs.getBoolean(getApplicationContext(), "SHARED_KEY_STATUS_CURRENT_POSITION", false);
            // From Jelly Bean up to, but not including, O, priority is raised to PRIORITY_MAX when
            // exactly one status entry exists: no notified point with the current position on, or
            // one notified point with it off. From O on, priority comes from the channel and is
            // not set here. The params map is reused with notification=1 to count notified points.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN &&
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // Android4.1以上でステータスバーの優先度を整える
                if (notificationBeans != null &&
                        (((notificationBeans.size() == 0) && hasCurrentPosition) ||
                                ((notificationBeans.size() == 1) && !hasCurrentPosition))) {

                    // 通知が1つの場合は優先度を上げる
                    builder.setPriority(NotificationCompat.PRIORITY_MAX);
                }
            }

            // The content intent is set here and again in showNotification; both read
            // registeredPointId after it was refreshed from the menu bean above.
            PendingIntent pendingIntent = createContentIntent();
            builder.setContentIntent(pendingIntent);
            return builder;

        } else {

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            notificationManager.cancel(getNotificationTag(intent), NOTIFICATION_ID_STATUS);
            return null;
        }
    }

    /**
     * 通知のアイコンを取得する
     *
     * @return ドロワブルのリソースID
     */
    private int getWeatherIcon() {
        // Builds a name like icon_notification_<icon name>_per_<precip>; for example, precip 30
        // gives the suffix _per_30. If no such drawable exists, getWeatherIconResId falls back to
        // the day name and then to the day_999 name.
        return getWeatherIconResId(getApplicationContext(), this.weatherCode, "icon_notification_", "_per_" + this.precip);
    }

    private String getNotificationTag(Intent intent) {
        String tag;
        // The tag follows the intent's point id when one is present, so -1 gives notification_-1
        // and 7 gives notification_7. Only an extra of 0 falls back to the registeredPointId field
        // set earlier in this run.
        int intExtra = intent.getIntExtra("EXTRA_KEY_REGISTERED_POINT_ID", 0);
        if (intExtra == -1) {
            tag = "notification_-1";
        } else if (intExtra != 0) {
            tag = "notification_" + intExtra;
        } else {
            tag = "notification_" + registeredPointId;
        }
        return tag;
    }

    /**
     * 天気アイコンを取得する（共通）
     *
     * @param context              コンテキスト
     * @param weatherCode          天気コード
     * @param iconName             アイコンプレフィックス
     * @param notificationIconName アイコンサフィックス
     * @return 天気アイコンID
     */
    private static int getWeatherIconResId(Context context, int weatherCode,
                                           String iconName, String notificationIconName) {
        boolean isNight;

        // 時間の取得（17時以降は夜とする）
        int hour = Integer.parseInt(AppPrefs.formatNow("H"));
        if (hour < 17 && hour >= 0) {
            isNight = false;
        } else {
            isNight = true;
        }

        // getIdentifier returns 0 for a missing name, which drives the fallback chain: the night
        // name first (only at night), then the day name, then the day_999 name. The result stays 0
        // if none of these exists.
        int weatherIcon = 0;

        // 夜のアイコンを取得する
        if (isNight) {
            String tmpIconName = iconName +
                    AppPrefs.getIconName(context, weatherCode, true) + notificationIconName;
            weatherIcon = context.getResources().getIdentifier(tmpIconName,
                    "drawable", context.getPackageName());
        }

        // 取得できていない場合は昼のアイコンを取得する
        if (weatherIcon == 0) {
            String tmpIconName = iconName +
                    AppPrefs.getIconName(context, weatherCode, false) + notificationIconName;
            weatherIcon = context.getResources().getIdentifier(tmpIconName,
                    "drawable", context.getPackageName());
        }

        // それも無い場合はエラーアイコンを取得する
        if (weatherIcon == 0) {
            String tmpIconName = iconName + "day_999" + notificationIconName;
            weatherIcon = context.getResources().getIdentifier(tmpIconName,
                    "drawable", context.getPackageName());
        }

        return weatherIcon;
    }

    /**
     * 現在地の通知が登録されているか。
     *
     * @return 登録されているときtrue
     */
    private boolean isLastLocationRegistered() {
        // A stored code of 0 means nothing was saved, yet it is still queried. Each call runs a
        // fresh query, so a single run of onHandleWork and createBuilder may query more than once.
        int lastJisCode = AppPrefs.getInt(getApplicationContext(), "SHARED_KEY_LAST_JIS_CODE", 0);

        Map<String, String> params = new HashMap<>();
        params.put("jis_code", String.valueOf(lastJisCode));
        params.put("notification", "1");   // ステータス通知登録をしてある地点

        RegisteredPointLoader loader = new RegisteredPointLoader(getApplicationContext());
        List<WeatherBean> beans = loader.query(params);
        if (beans != null && beans.size() > 0) {
            // The JIS code is compared again for each bean rather than relying on the query alone,
            // and entries whose isSearchArea is true never count; the cast assumes
            // WeatherRegisteredPointBean items.
            for (WeatherBean bean : beans) {
                WeatherRegisteredPointBean data = (WeatherRegisteredPointBean) bean;
                if ((lastJisCode == data.getJisCode()) && !data.isSearchArea()) {
                    return true;
                }
            }
        }
        return false;
    }

}
