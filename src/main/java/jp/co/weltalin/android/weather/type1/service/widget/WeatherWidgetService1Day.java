/*
 * Renders the one-day widget from the first forecast bean in the list the base service supplies.
 * The design number picks the text colours, an icon prefix and the layout; the code then fills in
 * date, weekday, weather icon, precipitation and temperatures, and attaches a tap action that
 * opens the detail screen. A null or empty list loads the deleted-widget layout instead. Views are
 * pushed through the base helper, and the service stops itself after each render; enqueueUpdate
 * queues work, and getWidgetType returns 1 so the base lookup finds this widget's rows.
 */
package jp.co.weltalin.android.weather.type1.service.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.WeatherDetail;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherMenuBean;

import common.AppPrefs;
import common.SchemeHosts;

public class WeatherWidgetService1Day extends WeatherWidgetService {
    private static final String TAG7 = WeatherWidgetService1Day.class.getSimpleName();

    /**
     * Queues work under the fixed job id 201; JobIntentService requires the same id on every
     * enqueue for this class.
     */
    public static void enqueueUpdate(Context context, Intent work) {
        enqueueWork(context, WeatherWidgetService1Day.class, 201, work);
    }

    @Override
    protected final void updateWidget(final Context context, final AppWidgetManager widgetManager, final List<WeatherBean> listWidgetData1Day, int widgetId, int design) {
        AppPrefs.trace();
        final WeatherMenuBean todayForecast;
        // Only the first bean is shown; a null or empty list leaves todayForecast null, which
        // selects the deleted layout below.
        if (listWidgetData1Day != null && listWidgetData1Day.size() > 0) {
            todayForecast = (WeatherMenuBean) listWidgetData1Day.get(0);
        } else {
            todayForecast = null;
        }
        final String packageName = context.getPackageName();

        // The layout name is the design number appended to a fixed prefix, so design 5 looks up
        // widget_1_1_5; getIdentifier returns 0 if no such layout exists.
        final String remoteViewName = "widget_1_1_".concat(String.valueOf(design));

        final int resourceId = context.getResources().getIdentifier(remoteViewName, "layout", packageName);
        RemoteViews remoteViews;
        int weekdayColor;
        int iconColor;
        int valueColor;
        int unitColor;
        int minColor;
        String weekdayIconName = "";
        // weekdayColor serves ordinary text, iconColor and valueColor the two special weekday
        // cases, unitColor the max temperature and minColor the min temperature; design 9 sets no
        // icon prefix, so the empty prefix is used for icon names.
        switch (design) {
            case 7:
            case 5:
                weekdayColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_bk_text);
                iconColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_bk_text);
                valueColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_bk_text);
                unitColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_bk_text);
                minColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_bk_text);
                weekdayIconName = "icon_widget_ft_wh_";
                break;
            case 6:
            case 8:
                weekdayColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_wh_text);
                iconColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_wh_text);
                valueColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_wh_text);
                unitColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_wh_text);
                minColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_wh_text);
                weekdayIconName = "icon_widget_ft_bk_";
                break;
            case 9:
                weekdayColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_nw_wh_text);
                iconColor = ContextCompat.getColor(this.getApplicationContext(), R.color.saturday_white);
                valueColor = ContextCompat.getColor(this.getApplicationContext(), R.color.sunday_white);
                unitColor = ContextCompat.getColor(this.getApplicationContext(), R.color.max_white);
                minColor = ContextCompat.getColor(this.getApplicationContext(), R.color.min_white);
                break;
            case 10:
                weekdayColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_nw_bk_text);
                iconColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_bk_text);
                valueColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_bk_text);
                unitColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_bk_text);
                minColor = ContextCompat.getColor(this.getApplicationContext(), R.color.widget_flat_bk_text);
                weekdayIconName = "icon_widget_ft_nw_wh_";
                break;

            case 4:
            case 2:
            case 1:
                weekdayColor = ContextCompat.getColor(this.getApplicationContext(), R.color.black);
                iconColor = ContextCompat.getColor(this.getApplicationContext(), R.color.saturday_white);
                valueColor = ContextCompat.getColor(this.getApplicationContext(), R.color.sunday_white);
                unitColor = ContextCompat.getColor(this.getApplicationContext(), R.color.max_white);
                minColor = ContextCompat.getColor(this.getApplicationContext(), R.color.min_white);
                weekdayIconName = "icon_widget_old_";
                break;
            default:
                weekdayColor = ContextCompat.getColor(this.getApplicationContext(), R.color.white);
                iconColor = ContextCompat.getColor(this.getApplicationContext(), R.color.saturday_black);
                valueColor = ContextCompat.getColor(this.getApplicationContext(), R.color.sunday_black);
                unitColor = ContextCompat.getColor(this.getApplicationContext(), R.color.max_black);
                minColor = ContextCompat.getColor(this.getApplicationContext(), R.color.min_black);
                weekdayIconName = "icon_widget_old_";
                break;
        }

        // Built before the null check so the design's layout is used; it is replaced by the
        // deleted layout when there is no forecast.
        remoteViews = new RemoteViews(context.getPackageName(), resourceId);

        if (todayForecast != null) {

            if (todayForecast.getForecastDate() != null) {
                // The placeholder date --/-- is shown as dashes instead of being parsed as
                // yyyy-MM-dd.
                if (todayForecast.getForecastDate().equals("--/--")) {
                    remoteViews.setTextViewText(R.id.widget_date_01, "--/--");
                    remoteViews.setTextViewText(R.id.widget_weekday_01, "-");
                    remoteViews.setTextColor(R.id.widget_weekday_01, weekdayColor);
                } else {
                    remoteViews.setTextViewText(R.id.widget_date_01, AppPrefs.convertDate(todayForecast.getForecastDate(), "yyyy-MM-dd", "M/d"));
                    remoteViews.setTextViewText(R.id.widget_weekday_01, AppPrefs.getWeekday(todayForecast.getForecastDate()));
                    // The weekday's position in the weekday array picks the colour: index 6 uses
                    // iconColor, index 0 or a national-holiday flag uses valueColor, and anything
                    // else, including -1 for a name not in the array, uses weekdayColor.
                    if (Arrays.asList(SchemeHosts.WEEKDAYS).lastIndexOf(AppPrefs.getWeekday(todayForecast.getForecastDate())) == 6) {
                        remoteViews.setTextColor(R.id.widget_weekday_01, iconColor);
                    } else if ((Arrays.asList(SchemeHosts.WEEKDAYS).lastIndexOf(AppPrefs.getWeekday(todayForecast.getForecastDate())) == 0) || todayForecast.isNationalHoliday()) {
                        remoteViews.setTextColor(R.id.widget_weekday_01, valueColor);
                    } else {
                        remoteViews.setTextColor(R.id.widget_weekday_01, weekdayColor);
                    }
                }
                remoteViews.setTextColor(R.id.widget_date_01, weekdayColor);
                remoteViews.setTextColor(R.id.widget_weekday_left_01, weekdayColor);
                remoteViews.setTextColor(R.id.widget_weekday_right_01, weekdayColor);

                // isNearNight is true, so in the evening the night icon is tried first.
                remoteViews.setImageViewResource(R.id.widget_weather_icon_01, getWeatherIconId(context, todayForecast.getWeatherCode(), weekdayIconName, true));

                // 999 marks a missing value and shows as ---; both temperatures below follow the
                // same rule.
                if (todayForecast.getPrecip() != 999) {
                    remoteViews.setTextViewText(R.id.widget_precip_01, String.valueOf(todayForecast.getPrecip()));
                } else {
                    remoteViews.setTextViewText(R.id.widget_precip_01, "---");
                }
                remoteViews.setTextColor(R.id.widget_precip_01, weekdayColor);
                remoteViews.setTextColor(R.id.widget_precip_unit_01, weekdayColor);

                if (todayForecast.getMaxTemperature() != 999) {
                    remoteViews.setTextViewText(R.id.widget_max_temp_01, String.valueOf(todayForecast.getMaxTemperature()));
                } else {
                    remoteViews.setTextViewText(R.id.widget_max_temp_01, "---");
                }
                remoteViews.setTextColor(R.id.widget_max_temp_01, unitColor);
                remoteViews.setTextColor(R.id.widget_max_temp_unit_01, unitColor);

                if (todayForecast.getMinTemperature() != 999) {
                    remoteViews.setTextViewText(R.id.widget_min_temp_01, String.valueOf(todayForecast.getMinTemperature()));
                } else {
                    remoteViews.setTextViewText(R.id.widget_min_temp_01, "---");
                }
                remoteViews.setTextColor(R.id.widget_min_temp_01, minColor);
                remoteViews.setTextColor(R.id.widget_min_temp_unit_01, minColor);
            }
            // The area name is set even for beans without a date, so an error render still shows
            // the place.
            remoteViews.setTextViewText(R.id.widget_point_name, todayForecast.getAreaName());
            remoteViews.setTextColor(R.id.widget_point_name, weekdayColor);
            // Extras tell the detail screen which widget and point opened it, with widget type 1
            // and the widget referer.
            Intent detailActivity = new Intent(context, WeatherDetail.class);
            detailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            detailActivity.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            detailActivity.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", todayForecast.getRegisteredPointId());
            detailActivity.putExtra("EXTRA_KEY_WIDGET_TYPE", 1);
            detailActivity.putExtra("EXTRA_KEY_ULT_REFERER", "widget");

            // 상세 URI
            Uri uri = Uri.parse("yjweather://widget/id/#WIDGET" + todayForecast.getRegisteredPointId());
            // Appending the widget id makes each widget's intent data distinct, so intents for
            // different widgets never match as equal; the request code is also the widget id, and
            // FLAG_UPDATE_CURRENT replaces the extras of an existing match.
            uri = Uri.withAppendedPath(uri, String.valueOf(widgetId));
            detailActivity.setData(uri);

            PendingIntent pDetailIntent = PendingIntent.getActivity(context, widgetId, detailActivity, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.MainFrame, pDetailIntent);

        } else {
            // No forecast means the widget was deleted, so the deleted layout replaces the
            // design's layout.
            remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_deleted);
        }
        AppPrefs.trace();

        try {
            // Any exception from the push or the preference write is swallowed, so stopSelf still
            // runs.
            updateAndUnregisterWidget(context, widgetManager, remoteViews, widgetId);
        } catch (Exception e) {
        }

        // Stops the service after every render, including renders reached from the asynchronous
        // request callbacks.
        this.stopSelf();
    }

    @Override
    protected final int getWidgetType() {
        return 1;
    }
}
