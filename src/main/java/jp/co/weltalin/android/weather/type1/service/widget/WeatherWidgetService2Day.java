/*
 * Draws a two-column forecast widget: the widget type picks the layout, the icon prefix and the
 * text colors, and each column is filled from the list entry with the same index. The static
 * startUpdate only queues work through the base class, which later calls updateWidget with the
 * loaded entries. Inside updateWidget the variable wb carries the last fetched entry out of the
 * loop, and that entry supplies the area name and the point id for the tap intent that opens
 * WeatherDetail. A list with nothing usable gets the deleted-point layout instead, and after the
 * views are handed to updateAndUnregisterWidget the service stops itself.
 */
package jp.co.weltalin.android.weather.type1.service.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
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

/**
 * Subclass for the two-day widget; getWidgetType returns 2, and the same number is sent to
 * WeatherDetail as the widget type extra.
 */
public class WeatherWidgetService2Day extends WeatherWidgetService {

    private static final String TAG11 = WeatherWidgetService2Day.class.getSimpleName();

    /**
     * Queues startIntent under job id 202; the four-day service uses 203, so the two kinds of
     * update are queued under different ids.
     */
    public static void startUpdate(Context context, Intent startIntent) {

        WeatherWidgetService.enqueueWork(context, WeatherWidgetService2Day.class, 202, startIntent);
    }
    /**
     * Update widget
     */
    @Override
    protected final void updateWidget(Context context, AppWidgetManager appWidgetManager, List<WeatherBean> rWeather, int appWidgetId, int widgetType) {
        RemoteViews remoteView = null;

        Resources res = context.getResources();
        String packageName = context.getPackageName();
        // The layout name ends in the widget type, so type 5 loads widget_1_2_5; getIdentifier
        // returns 0 when no such layout exists.
        int layout_id = res.getIdentifier("widget_1_2_"+String.valueOf(widgetType), "layout", packageName);

        String weather_icon_name = "";
        // Defaults kept by any type the switch does not list: white date text and the *_black
        // weekday and temperature colors.
        int date_color = ContextCompat.getColor(getApplicationContext(), R.color.white);
        int saturday_color = ContextCompat.getColor(getApplicationContext(), R.color.saturday_black);
        int sunday_color = ContextCompat.getColor(getApplicationContext(), R.color.sunday_black);
        int max_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.max_black);
        int min_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.min_black);
        // Types 1, 2 and 4 invert the defaults to black date text and *_white colors; 5, 7 and 10
        // paint all text in widget_flat_bk_text and 6 and 8 in widget_flat_wh_text, so those flat
        // types give Saturday, Sunday and the temperatures no color of their own.
        switch (widgetType) {
            case 1:
            case 2:
            case 4:
                // The prefix goes to getWeatherIconId together with each weather code to choose
                // the icon drawable.
                weather_icon_name = "icon_widget_old_";
                date_color = ContextCompat.getColor(getApplicationContext(), R.color.black);
                saturday_color = ContextCompat.getColor(getApplicationContext(), R.color.saturday_white);
                sunday_color = ContextCompat.getColor(getApplicationContext(), R.color.sunday_white);
                max_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.max_white);
                min_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.min_white);
                break;
            case 5:
            case 7:
                weather_icon_name = "icon_widget_ft_wh_";
                date_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                saturday_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                sunday_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                max_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                min_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                break;
            case 6:
            case 8:
                weather_icon_name = "icon_widget_ft_bk_";
                date_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_wh_text);
                saturday_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_wh_text);
                sunday_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_wh_text);
                max_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_wh_text);
                min_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_wh_text);
                break;
            // Takes the same colors as types 1, 2 and 4.
            case 9:
                date_color = ContextCompat.getColor(getApplicationContext(), R.color.black);
                saturday_color = ContextCompat.getColor(getApplicationContext(), R.color.saturday_white);
                sunday_color = ContextCompat.getColor(getApplicationContext(), R.color.sunday_white);
                max_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.max_white);
                min_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.min_white);
                break;
            case 10:
                weather_icon_name = "icon_widget_ft_nw_wh_";
                date_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                saturday_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                sunday_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                max_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                min_temp_color = ContextCompat.getColor(getApplicationContext(), R.color.widget_flat_bk_text);
                break;
            // Any other type, for example 3, keeps the default colors set above.
            default:
                weather_icon_name = "icon_widget_old_";
                break;
        }

        remoteView = new RemoteViews(context.getPackageName(), layout_id);

        // アプリウィジェットの更新
        WeatherMenuBean wb = null;
        // Column i uses entry i and the views whose ids end in _0(i+1), so entry 0 fills the _01
        // views and entry 1 the _02 views; entries past the second are never read.
        for(int i = 0; i < 2; i++) {
            // A column is drawn only when the list has an entry for it. Columns without an entry
            // are left as the layout has them.
            if(rWeather != null && rWeather.size() > i ){

                int viewId_date = res.getIdentifier("widget_date_0" + (i + 1), "id", packageName);
                int viewId_weekday = res.getIdentifier("widget_weekday_0" + (i + 1), "id", packageName);

                int viewId_weekday_left = res.getIdentifier("widget_weekday_left_0" + (i + 1), "id", packageName);
                int viewId_weekday_right = res.getIdentifier("widget_weekday_right_0" + (i + 1), "id", packageName);

                int viewIcon = res.getIdentifier("widget_weather_icon_0" + (i + 1), "id", packageName);

                int viewId_precip = res.getIdentifier("widget_precip_0" + (i + 1), "id", packageName);
                int viewId_precip_unit = res.getIdentifier("widget_precip_unit_0" + (i + 1), "id", packageName);

                int viewId_max_temp = res.getIdentifier("widget_max_temp_0" + (i + 1), "id", packageName);
                int viewId_min_temp = res.getIdentifier("widget_min_temp_0" + (i + 1), "id", packageName);

                int viewId_max_temp_unit = res.getIdentifier("widget_max_temp_unit_0" + (i + 1), "id", packageName);
                int viewId_min_temp_unit = res.getIdentifier("widget_min_temp_unit_0" + (i + 1), "id", packageName);

                // wb is overwritten on every pass, even by a null entry, so after the loop it
                // holds entry 1 when the list has two or more entries and entry 0 when it has one.
                wb = (WeatherMenuBean) rWeather.get(i);
                if(null != wb && null != wb.getForecastDate()) {
                    // An entry dated "--/--" shows that text and "(-)" as weekday in the plain
                    // date color, without any date parsing.
                    if(wb.getForecastDate().equals("--/--")) {
                        remoteView.setTextViewText(viewId_date, "--/--");
                        remoteView.setTextViewText(viewId_weekday, "(-)");
                        remoteView.setTextColor(viewId_weekday, date_color);
                    } else {
                        // Rewrites the yyyy-MM-dd forecast date into the M/d pattern for display.
                        remoteView.setTextViewText(viewId_date, AppPrefs.formatDate(wb.getForecastDate(), "yyyy-MM-dd", "M/d"));
                        remoteView.setTextViewText(viewId_weekday, AppPrefs.getWeekday(wb.getForecastDate()));
                        // The weekday text is looked up in SchemeHosts.WEEKDAYS: index 6 gets the
                        // Saturday color, index 0 or a national holiday gets the Sunday color,
                        // anything else the date color. The Saturday test runs first, so a holiday
                        // at index 6 still shows the Saturday color.
                        if (Arrays.asList(SchemeHosts.WEEKDAYS).lastIndexOf(AppPrefs.getWeekday(wb.getForecastDate())) == 6) {
                            remoteView.setTextColor(viewId_weekday, saturday_color);
                        } else if (Arrays.asList(SchemeHosts.WEEKDAYS).lastIndexOf(AppPrefs.getWeekday(wb.getForecastDate())) == 0 || wb.isNationalHoliday()){
                            remoteView.setTextColor(viewId_weekday, sunday_color);
                        } else {
                            remoteView.setTextColor(viewId_weekday, date_color);
                        }
                    }
                    // The date and the views on either side of the weekday always take the date
                    // color, whichever branch ran above.
                    remoteView.setTextColor(viewId_date, date_color);
                    remoteView.setTextColor(viewId_weekday_left, date_color);
                    remoteView.setTextColor(viewId_weekday_right, date_color);

                    // 天気アイコン
                    int icon = getWeatherIconId(context, wb.getWeatherCode(), weather_icon_name, i == 0);
                    // The icon id comes from the weather code and the type's prefix; the last
                    // argument tells getWeatherIconId whether this is the first column.
                    remoteView.setImageViewResource(viewIcon, icon);

                    // 降水確率
                    if (wb.getPrecip() != 999) {
                        // A value of 999 is shown as "---" instead of a number; the same check
                        // guards both temperatures below.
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
                    // The maximum and its unit share max_temp_color, which only types 1, 2, 4, 9
                    // and the default case take from a max_* color resource.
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
            // A new RemoteViews discards everything set above. This only happens when the list is
            // null or empty, or when neither the last drawn entry nor the first one is there.
            remoteView = new RemoteViews(context.getPackageName(),R.layout.widget_deleted);
        } else {
            // wb is null here only when the last fetched entry was null while entry 0 exists; for
            // example, two entries with the second null fall back to entry 0.
            if(wb == null) {
                // Used when no entry was drawn.
                wb = (WeatherMenuBean) rWeather.get(0);
            }

            // 地点名
            remoteView.setTextViewText(R.id.widget_point_name, AppPrefs.truncate(wb.getAreaName(),12));
            // The area name, passed through AppPrefs.truncate with a limit of 12, takes the date
            // color like the rest of the text.
            remoteView.setTextColor(R.id.widget_point_name, date_color);

            // PendingIntentの作成(アプリ起動用)
            Intent intentW1 = new Intent(context, WeatherDetail.class); // 遷移先画面の指定
            // Needed because the activity is started from a widget click, outside any existing
            // activity task.
            intentW1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            intentW1.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", wb.getRegisteredPointId());
            intentW1.putExtra("appWidgetId",appWidgetId);
            // The data URI embeds the point id and the widget id; together with the request code
            // appWidgetId it keeps each widget's PendingIntent distinct, since PendingIntent
            // matching ignores extras.
            intentW1.setData(Uri.withAppendedPath(Uri.parse("yjweather://widget/id/#WIDGET" + wb.getRegisteredPointId()),String.valueOf(appWidgetId)));
            intentW1.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", wb.getRegisteredPointId());

            // 2 matches getWidgetType here; the four-day service sends 3.
            intentW1.putExtra("EXTRA_KEY_WIDGET_TYPE", 2);
            intentW1.putExtra("EXTRA_KEY_ULT_REFERER", "widget");

            // FLAG_UPDATE_CURRENT makes a later update for the same widget and point replace the
            // extras of the existing PendingIntent.
            PendingIntent pendingIntentW1 = PendingIntent.getActivity(context, appWidgetId, intentW1, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteView.setOnClickPendingIntent(R.id.MainFrame, pendingIntentW1);
        }

        // ウィジェットの更新(全ての設定が終わった後に画面反映)
        try {
            // stopSelf below runs whether or not this call throws, because the catch swallows
            // every Exception.
            updateAndUnregisterWidget(context, appWidgetManager, remoteView, appWidgetId);
        } catch (Exception e) {
            // 反映に失敗した場合は無視する
        }
        stopSelf();

    }

    @Override
    protected final int getWidgetType() {
        // Same value as the EXTRA_KEY_WIDGET_TYPE extra set in updateWidget.
        return 2;
    }
}
