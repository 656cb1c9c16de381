/*
 * Draws a four-column forecast widget, much as the two-day service does, but fills the columns
 * only when the list holds at least four entries and adds an extra top icon for some widget types.
 * The widget type chooses the layout, the icon prefix, the text colors and whether that icon is
 * set. After the loop, the last fetched entry, or else entry 0, supplies the area name and the
 * point id for the tap intent that opens WeatherDetail, while the top icon's tap goes wherever
 * createLaunchIntent points. The views are handed to updateAndUnregisterWidget, then the service
 * stops.
 */
package jp.co.weltalin.android.weather.type1.service.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.WeatherDetail;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherMenuBean;

import util.AppPrefs;
import util.SchemeHosts;

public class WeatherWidgetService4Day extends WeatherWidgetService {

    private static final String TAG = WeatherWidgetService4Day.class.getSimpleName();

    /**
     * Queues startIntent under job id 203, apart from the 202 used by the two-day service.
     */
    public static void startUpdate(Context context, Intent startIntent) {

        WeatherWidgetService.enqueueWork(context, WeatherWidgetService4Day.class, 203, startIntent);
    }

    /**
     * Update widget
     */
    @Override
    protected final void updateWidget(Context context, AppWidgetManager appWidgetManager, List<WeatherBean> rWeather, int appWidgetId, int widgetType) {
        RemoteViews remoteView = null;

        Resources res = context.getResources();
        String packageName = context.getPackageName();
        // Type 7 loads widget_1_4_7; a name with no matching layout makes getIdentifier return 0.
        int layout_id = res.getIdentifier("widget_1_4_"+String.valueOf(widgetType), "layout", packageName);

        // Drawable for the extra top icon, where 0 means no icon setup. Only types 1, 2, 4 and the
        // default branch set it, so types 5 to 10 keep 0.
        int y_icon = 0;
        String weater_icon_name = "";
        int date_color = ContextCompat.getColor(getApplicationContext(), R.color.white);
        int saturday_color = ContextCompat.getColor(getApplicationContext(), R.color.saturday_black);
        int sunday_color = ContextCompat.getColor(getApplicationContext(), R.color.sunday_black);
        int max_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.max_black);
        int min_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.min_black);
        // Colors and icon prefixes follow the same table as the two-day widget; this switch also
        // chooses y_icon, icon_widget_y_w for 1, 2 and 4 and icon_widget_y_b for the default
        // branch.
        switch (widgetType) {
            case 1:
            case 2:
            case 4:
                y_icon = R.drawable.icon_widget_y_w;
                weater_icon_name = "icon_widget_old_";
                date_color = ContextCompat.getColor(getApplicationContext(), R.color.black);
                saturday_color = ContextCompat.getColor(getApplicationContext(), R.color.saturday_white);
                sunday_color = ContextCompat.getColor(getApplicationContext(), R.color.sunday_white);
                max_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.max_white);
                min_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.min_white);
                break;
            case 5:
            case 7:
                weater_icon_name = "icon_widget_ft_wh_";
                date_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                saturday_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                sunday_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                max_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                min_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                break;
            case 6:
            case 8:
                weater_icon_name = "icon_widget_ft_bk_";
                date_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_wh_text);
                saturday_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_wh_text);
                sunday_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_wh_text);
                max_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_wh_text);
                min_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_wh_text);
                break;
            case 9:
                date_color = ContextCompat.getColor(getApplicationContext(), R.color.black);
                saturday_color = ContextCompat.getColor(getApplicationContext(), R.color.saturday_white);
                sunday_color = ContextCompat.getColor(getApplicationContext(), R.color.sunday_white);
                max_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.max_white);
                min_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.min_white);
                break;
            case 10:
                // Set to 0 explicitly, so type 10 skips the top icon setup.
                y_icon = 0;
                weater_icon_name = "icon_widget_ft_nw_wh_";
                date_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                saturday_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                sunday_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                max_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                min_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                break;
            default:
                // Types not listed, for example 3, keep the default colors and get
                // icon_widget_y_b.
                y_icon = R.drawable.icon_widget_y_b;
                weater_icon_name = "icon_widget_old_";
                break;
        }

        remoteView = new RemoteViews(context.getPackageName(), layout_id);

        // アプリウィジェットの更新
        WeatherMenuBean wb = null;

        // Column i reads entry i and the views ending in _0(i+1), from _01 up to _04.
        for(int i = 0; i < 4; i++) {
            // Unlike the two-day service, columns are drawn only when the list has at least four
            // entries; with three or fewer no column is filled, wb stays null, and only the area
            // name and tap actions are set, from entry 0.
            if(rWeather != null && rWeather.size() > 3 ){

                int viewId_date = res.getIdentifier("widget_date_0" + (i + 1), "id", packageName);
                int viewId_weekday = res.getIdentifier("widget_weekday_0" + (i + 1), "id", packageName);

                int viewId_weekday_left = res.getIdentifier("widget_weekday_left_0" + (i + 1), "id", packageName);
                int viewId_weekday_right = res.getIdentifier("widget_weekday_right_0" + (i + 1), "id", packageName);

                int viewIcon = res.getIdentifier("widget_weather_icon_0" + (i + 1), "id", packageName);

                int viewId_precip = res.getIdentifier("widget_precip_0" + (i + 1), "id", packageName);

                int viewId_max_temp = res.getIdentifier("widget_max_temp_0" + (i + 1), "id", packageName);
                int viewId_min_temp = res.getIdentifier("widget_min_temp_0" + (i + 1), "id", packageName);

                int viewId_precip_unit = res.getIdentifier("widget_precip_unit_0" + (i + 1), "id", packageName);
                int viewId_max_temp_unit = res.getIdentifier("widget_max_temp_unit_0" + (i + 1), "id", packageName);
                int viewId_min_temp_unit = res.getIdentifier("widget_min_temp_unit_0" + (i + 1), "id", packageName);

                // wb is reassigned on every pass even by a null entry, so after a full loop it
                // holds entry 3.
                wb = (WeatherMenuBean) rWeather.get(i);
                if(null != wb && null != wb.getForecastDate()) {
                    // The "--/--" placeholder skips date parsing and shows "(-)" as weekday.
                    if(wb.getForecastDate().equals("--/--")) {
                        remoteView.setTextViewText(viewId_date, "--/--");
                        remoteView.setTextViewText(viewId_weekday, "(-)");
                        remoteView.setTextColor(viewId_weekday, date_color);
                    } else {
                        remoteView.setTextViewText(viewId_date, AppPrefs.formatDate(wb.getForecastDate(), "yyyy-MM-dd", "M/d"));
                        remoteView.setTextViewText(viewId_weekday, AppPrefs.getWeekday(wb.getForecastDate()));
                        // Index 6 of SchemeHosts.WEEKDAYS takes the Saturday color before the
                        // holiday test runs; index 0 or a holiday takes the Sunday color; any
                        // other weekday the date color.
                        if (Arrays.asList(SchemeHosts.WEEKDAYS).lastIndexOf(AppPrefs.getWeekday(wb.getForecastDate())) == 6) {
                            remoteView.setTextColor(viewId_weekday, saturday_color);
                        } else if (Arrays.asList(SchemeHosts.WEEKDAYS).lastIndexOf(AppPrefs.getWeekday(wb.getForecastDate())) == 0 || wb.isNationalHoliday()){
                            remoteView.setTextColor(viewId_weekday, sunday_color);
                        } else {
                            remoteView.setTextColor(viewId_weekday, date_color);
                        }
                    }
                    // These three always take the date color, whether the placeholder or the
                    // parsed date was shown.
                    remoteView.setTextColor(viewId_date, date_color);
                    remoteView.setTextColor(viewId_weekday_left, date_color);
                    remoteView.setTextColor(viewId_weekday_right, date_color);

                    // 天気アイコン
                    int icon = getWeatherIconId(context, wb.getWeatherCode(), weater_icon_name, i == 0);
                    // getWeatherIconId gets the type's prefix and a flag that is true only for the
                    // first column.
                    remoteView.setImageViewResource(viewIcon, icon);


                    // 降水確率
                    if (wb.getPrecip() != 999) {
                        // 999 prints "---" instead of a number; both temperatures below use the
                        // same rule.
                        remoteView.setTextViewText(viewId_precip, String.valueOf(wb.getPrecip()));
                    } else {
                        remoteView.setTextViewText(viewId_precip, "---");
                    }
                    remoteView.setTextColor(viewId_precip, date_color);
                    remoteView.setTextColor(viewId_precip_unit, date_color);

                    // 最高気温
                    if (wb.getMaxTemperature() != 999) {
                        remoteView.setTextViewText(viewId_max_temp, String.valueOf(wb.getMaxTemperature()));
                    } else {
                        remoteView.setTextViewText(viewId_max_temp, "---");
                    }
                    // Only types 1, 2, 4, 9 and the default case give the maximum a max_* color
                    // resource of its own.
                    remoteView.setTextColor(viewId_max_temp, max_temp_color);
                    remoteView.setTextColor(viewId_max_temp_unit, max_temp_color);

                    // 最低気温
                    if (wb.getMinTemperature() != 999) {
                        remoteView.setTextViewText(viewId_min_temp, String.valueOf(wb.getMinTemperature()));
                    } else {
                        remoteView.setTextViewText(viewId_min_temp, "---");
                    }
                    remoteView.setTextColor(viewId_min_temp, min_temp_color);
                    remoteView.setTextColor(viewId_min_temp_unit, min_temp_color);
                }
            }
        }

        // 削除された地点に対応するウィジェットの場合は、「利用不可」を表示する
        if(wb == null && (null == rWeather || rWeather.size() <= 0 || null == rWeather.get(0))) {
            // A new RemoteViews drops everything set above. This happens only for a null or empty
            // list, or when neither the last drawn entry nor the first one is there.
            remoteView = new RemoteViews(context.getPackageName(), R.layout.widget_deleted);
        } else {
            // Reached when no column ran because the list had three or fewer entries, or when
            // entry 3 was null, as long as entry 0 exists.
            if(wb == null) {
                wb = (WeatherMenuBean) rWeather.get(0);
            }

            // 地点名
            remoteView.setTextViewText(R.id.widget_point_name, wb.getAreaName());
            // The area name is set in full, with no length limit, in the date color.
            remoteView.setTextColor(R.id.widget_point_name, date_color);

            // Only a non-zero drawable is set, so types with y_icon 0 leave WidgetYtopIcon as the
            // layout has it, without a click action.
            if(y_icon > 0) {
                remoteView.setImageViewResource(R.id.WidgetYtopIcon, y_icon);
                // YJアプリ遷移用PendingIntent作成
                PendingIntent pendingIntentW2 = PendingIntent.getActivity(this.getApplicationContext(), appWidgetId, createLaunchIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
                remoteView.setOnClickPendingIntent(R.id.WidgetYtopIcon, pendingIntentW2);
            }

            Intent intentW1 = new Intent(context, WeatherDetail.class); // 遷移先画面の指定
            intentW1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intentW1.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", wb.getRegisteredPointId());
            intentW1.putExtra("appWidgetId",appWidgetId);
            // The data URI holds the point id and the widget id, which with the request code keeps
            // each widget's PendingIntent apart, since matching ignores extras.
            intentW1.setData(Uri.withAppendedPath(Uri.parse("yjweather://widget/id/#WIDGET" + wb.getRegisteredPointId()),String.valueOf(appWidgetId)));
            intentW1.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", wb.getRegisteredPointId());

            // 3 matches getWidgetType.
            intentW1.putExtra("EXTRA_KEY_WIDGET_TYPE", 3);
            intentW1.putExtra("EXTRA_KEY_ULT_REFERER", "widget");

            // FLAG_UPDATE_CURRENT lets a repeat update for the same widget and point replace the
            // existing PendingIntent's extras.
            PendingIntent pendingIntentW1 = PendingIntent.getActivity(context, appWidgetId, intentW1, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteView.setOnClickPendingIntent(R.id.MainFrame, pendingIntentW1);
        }

        // ウィジェットの更新(全ての設定が終わった後に画面反映)
        try {
            // Any Exception is swallowed, so stopSelf below still runs.
            updateAndUnregisterWidget(context, appWidgetManager, remoteView, appWidgetId);
        } catch (Exception e) {
            // 反映に失敗した場合は無視する
        }
        stopSelf();

    }

    @Override
    protected final int getWidgetType() {
        // Same value as the EXTRA_KEY_WIDGET_TYPE extra set in updateWidget.
        return 3;
    }

    /**
     * Returns the launch intent of the package named below when it is installed and its enabled
     * setting is the default, otherwise a VIEW intent for a web page. It runs on every update, so
     * a change in that package's state takes effect at the next refresh.
     */
    private Intent createLaunchIntent() {
        // YJアプリがインストールされている場合は、YJアプリを起動
        // YJアプリのインストールがある場合でも有効状態が既定でない場合はweb版遷移
        try{
            PackageManager pManager = this.getPackageManager();
            // Only a probe: getApplicationInfo throws NameNotFoundException when the package is
            // missing, which leads to the web fallback; the returned info is not used.
            pManager.getApplicationInfo("jp.co.weltalin.android.yjtop", PackageManager.GET_META_DATA);
            // Any explicit setting, enabled as well as disabled, also falls through to the web
            // intent.
            if(pManager.getApplicationEnabledSetting("jp.co.weltalin.android.yjtop") == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT) {
                // Copies the package's launch intent, so setting the flags does not alter the one
                // returned by the package manager.
                Intent launchIntent = new Intent(pManager.getLaunchIntentForPackage("jp.co.weltalin.android.yjtop"));
                // NEW_TASK lets the app start in its own task from this service; CLEAR_TOP removes
                // any activities above the target when it is already in that task.
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                return launchIntent;
            }
        } catch(PackageManager.NameNotFoundException nne) {
            //インストールされていない
        }

        //---- Webのトップから遷移
        Intent webIntent = new Intent(Intent.ACTION_VIEW);
        // The page opens in whatever app handles ACTION_VIEW for this URI.
        webIntent.setData(Uri.parse("https://m.portal.example?sab=on&srv=wtr_wdgt"));
        webIntent.setAction(Intent.ACTION_VIEW);
        // Same flags as the app launch path, so both targets open in a new task.
        webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        return webIntent;
    }
}
