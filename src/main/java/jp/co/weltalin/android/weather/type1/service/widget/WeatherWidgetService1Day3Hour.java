/*
 * Renders the 3-hour forecast widget: today's date and weekday, then one slot per entry of the
 * first bean's 3-hourly weather code map with an icon and a temperature, drawn in a "past" colour
 * once that time has gone by. The layout is picked by name from the design number, and the colours
 * depend on whether the design is 0 or another value. The area name and click intent come from the
 * same first bean. After pushing the views it calls stopSelf, whether or not the update succeeded.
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
import java.util.Map;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.WeatherDetail;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherMenuBean;

import util.AppPrefs;
import util.SchemeHosts;

public class WeatherWidgetService1Day3Hour extends WeatherWidgetService {
    private static final String TAG10 = WeatherWidgetService1Day3Hour.class.getSimpleName();


    /**
     * Queues work for this service through the base class with job ID 206.
     */
    public static void enqueue3HourUpdate(Context context, Intent intent) {
        WeatherWidgetService.enqueueWork(context, WeatherWidgetService1Day3Hour.class, 206, intent);
    }


    @Override
    protected final void updateWidget(Context context, AppWidgetManager appWidgetManager,
            List<WeatherBean> weatherBeanList, int appWidgetId, int widgetDesign) {
        int resId;
        RemoteViews rvs = null;
        WeatherMenuBean bean = null;
        int titleColorId;
        int mondayColorId;
        int sundayColorId;

        if ((weatherBeanList != null) && (weatherBeanList.size() > 0)) {
            bean = (WeatherMenuBean) weatherBeanList.get(0);
        }

        Resources res = context.getResources();

        // The layout is resolved by name, so design 2 loads "widget_1_3_2". getIdentifier returns
        // 0 for a name that does not exist.
        resId = res.getIdentifier("widget_1_3_" + widgetDesign, "layout", context.getPackageName());
        // Design 0 uses the 3-hour title colour with blue and red weekday accents. Every other
        // design uses white with the "_black" weekend colours.
        switch (widgetDesign) {
            case 0:
                titleColorId = ContextCompat.getColor(getApplicationContext(), R.color.widget_3_hour_title);
                mondayColorId = ContextCompat.getColor(getApplicationContext(), R.color.blue);
                sundayColorId = ContextCompat.getColor(getApplicationContext(), R.color.red);
                break;
            default:
                titleColorId = ContextCompat.getColor(getApplicationContext(), R.color.white);
                mondayColorId = ContextCompat.getColor(getApplicationContext(), R.color.saturday_black);
                sundayColorId = ContextCompat.getColor(getApplicationContext(), R.color.sunday_black);
                break;
        }

        rvs = new RemoteViews(context.getPackageName(), resId);

        if (bean != null) {
            if (bean.getForecastDate() != null) {
                // 本日の日時
                if (bean.getForecastDate().equals("--/--")) {
                    rvs.setTextViewText(R.id.widget_date_01, "--/--");
                    rvs.setTextViewText(R.id.widget_weekday_01, "-");
                    rvs.setTextColor(R.id.widget_weekday_01, titleColorId);
                } else {
                    rvs.setTextViewText(R.id.widget_date_01, AppPrefs.formatDate(bean.getForecastDate(), "yyyy-MM-dd", "M/d"));
                    rvs.setTextViewText(R.id.widget_weekday_01, AppPrefs.getWeekday(bean.getForecastDate()));
                    // The weekday string is located in SchemeHosts.WEEKDAYS. Index 6 takes
                    // mondayColorId, and index 0 or a national holiday takes sundayColorId. A
                    // string that is not found (-1) or any other index keeps the title colour.
                    if (Arrays.asList(SchemeHosts.WEEKDAYS).lastIndexOf(AppPrefs.getWeekday(bean.getForecastDate())) == 6) {
                        rvs.setTextColor(R.id.widget_weekday_01, mondayColorId);
                    } else if ((Arrays.asList(SchemeHosts.WEEKDAYS).lastIndexOf(AppPrefs.getWeekday(bean.getForecastDate())) == 0) || bean.isNationalHoliday()) {
                        rvs.setTextColor(R.id.widget_weekday_01, sundayColorId);
                    } else {
                        rvs.setTextColor(R.id.widget_weekday_01, titleColorId);
                    }
                }
                rvs.setTextColor(R.id.widget_date_01, titleColorId);

                if (bean.getWeatherCode3HourMap() != null) {
                    int count = 0;
                    // Slots are filled in the map's iteration order, with count 0 going to the
                    // "_01" views, so the map's order decides which hour lands in which slot.
                    for (Map.Entry entry : bean.getWeatherCode3HourMap().entrySet()) {

                        // 現在時間がこの時間よりも過ぎているか判定する
                        boolean nowBool = false;
                        String now = AppPrefs.getCurrentTime("H");
                        int nowInt = Integer.parseInt(now);

                        int entryInt = Integer.parseInt(AppPrefs.formatDate(entry.getKey().toString(),
                                "yyyy-MM-dd'T'HH:mm:ss",
                                "H"));

                        // An entry counts as past when its hour is at least three hours before
                        // now. At hour 14, for example, the limit is 11, so 9 and 11 are past and
                        // 12 is not. Both hours are 0 to 23, so only hours within one day are
                        // compared.
                        if (entryInt <= (nowInt - 3)) {
                            nowBool = true;
                        }

                        int hourResId = res.getIdentifier("widget_hour_0" + (count + 1), "id", context.getPackageName());
                        int weatherIconResId = res.getIdentifier("widget_weather_icon_0" + (count + 1), "id", context.getPackageName());
                        int temperatureResId = res.getIdentifier("widget_temperature_0" + (count + 1), "id", context.getPackageName());
                        int temperatureUnitResId = res.getIdentifier("widget_temperature_unit_0" + (count + 1), "id", context.getPackageName());

                        if (nowBool) {
                            rvs.setTextColor(hourResId, ContextCompat.getColor(getApplicationContext(), R.color.widget_3_hour_past));
                        } else {
                            rvs.setTextColor(hourResId, titleColorId);
                        }

                        int iconRsrcId = 0;

                        // The weather code is stored as a string and parsed here; a non-numeric
                        // value throws NumberFormatException.
                        int weatherCode = Integer.parseInt((String) bean.getWeatherCode3HourMap().get(entry.getKey()));

                        // 6時より前か18時以降か判定する
                        boolean dayTimeBool = false;
                        // Hours before 6 or from 18 on count as night, so 3, 18 and 21 take the
                        // night lookup while 6 to 15 do not.
                        if (!((entryInt < 18) && (entryInt >= 6))) {
                            dayTimeBool = true;
                        }

                        // ここでアイコンリソース名を取得する
                        if (dayTimeBool) {
                            String imageName = AppPrefs.getWeatherIconName(context, weatherCode, true);
                            if (nowBool) {
                                imageName = "done_" + imageName;
                            }

                            iconRsrcId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
                        }
                        // アイコンがまだ見つかっていない場合
                        if (iconRsrcId == 0) {
                            String imageName = AppPrefs.getWeatherIconName(context, weatherCode, false);
                            if (nowBool) {
                                imageName = "done_" + imageName;
                            }
                            iconRsrcId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
                        }
                        if (iconRsrcId == 0) {
                            String imageName = "day_21";
                            if (nowBool) {
                                imageName = "done_" + imageName;
                            }
                            iconRsrcId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
                        }

                        rvs.setImageViewResource(weatherIconResId, iconRsrcId);

                        // "999" means no temperature and shows "---" without setting a colour.
                        // Other values use the past colour for past slots and the title colour
                        // otherwise.
                        if (!((String) bean.getTemperature3HourMap().get(entry.getKey())).equals("999") && nowBool) {
                            rvs.setTextViewText(temperatureResId, (CharSequence) bean.getTemperature3HourMap().get(entry.getKey()));
                            rvs.setTextColor(temperatureResId, ContextCompat.getColor(getApplicationContext(), R.color.widget_3_hour_past));
                            rvs.setTextColor(temperatureUnitResId, ContextCompat.getColor(getApplicationContext(), R.color.widget_3_hour_past));
                        } else if (!((String) bean.getTemperature3HourMap().get(entry.getKey())).equals("999")) {
                            rvs.setTextViewText(temperatureResId, (CharSequence) bean.getTemperature3HourMap().get(entry.getKey()));
                            rvs.setTextColor(temperatureResId, titleColorId);
                            rvs.setTextColor(temperatureUnitResId, titleColorId);
                        } else {
                            rvs.setTextViewText(temperatureResId, "---");
                        }

                        count++;
                    }
                }
            }

            // The area name is cut to 10 by truncateText and prefixed with a space. It always uses
            // the 3-hour title colour, whatever the design.
            rvs.setTextViewText(R.id.widget_point_name, " " + AppPrefs.truncateText(bean.getAreaName(), 10));
            rvs.setTextColor(R.id.widget_point_name, ContextCompat.getColor(getApplicationContext(), R.color.widget_3_hour_title));

            // クリックされたさいのIntent
            Intent detailIntent = new Intent(context, WeatherDetail.class);
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            detailIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            detailIntent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", bean.getRegisteredPointId());
            // Type 4 matches getWidgetType.
            detailIntent.putExtra("EXTRA_KEY_WIDGET_TYPE", 4);
            detailIntent.putExtra("EXTRA_KEY_ULT_REFERER", "widget");
            // The widget ID and point ID in the data URI, together with appWidgetId as the request
            // code, keep each widget's PendingIntent distinct; FLAG_UPDATE_CURRENT replaces the
            // extras of an existing one.
            detailIntent.setData(Uri.withAppendedPath(
                    Uri.parse("yjweather://widget/id/#WIDGET" + bean.getRegisteredPointId()),
                    String.valueOf(appWidgetId)));

            PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            rvs.setOnClickPendingIntent(R.id.MainFrame, pendingIntent);
        } else {
            // With no first bean, the deleted-widget layout is pushed instead.
            rvs = new RemoteViews(context.getPackageName(), R.layout.widget_deleted);
        }

        // Any exception from updateAppWidget is ignored, so stopSelf below still runs.
        try {
            appWidgetManager.updateAppWidget(appWidgetId, rvs);
        } catch (Exception e) {
        }
        stopSelf();
    }


    @Override
    protected final int getWidgetType() {
        return 4;
    }
}
