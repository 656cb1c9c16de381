/*
 * Renders the seven-day forecast widget for one widget id. updateWidget first picks a color and
 * drawable theme from the type value. Type 0 is the set of defaults assigned before the switch. It
 * then walks the forecast list and fills each day's row of a RemoteViews layout, finding the row's
 * views by names built from the row index. After the rows it paints the frame, header and day-cell
 * backgrounds, sets the location name and a tap action from a chosen entry, and pushes the views
 * to the AppWidgetManager. startUpdate queues work for this class, and getWidgetType reports 10 or
 * 11 from a stored preference.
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

import util.SchemeHosts;
import util.AppPrefs;

/**
 * Supplies the seven-day row filling and the widget type value to WeatherWidgetService by
 * overriding updateWidget and getWidgetType.
 */
public class WeatherWidgetService7Day extends WeatherWidgetService {
    private static final String TAG = WeatherWidgetService7Day.class.getSimpleName();

    /* ------------------------------------------------------------
     * Public methods.
     */

    public static void startUpdate(Context context, Intent intent) {
        // Passes this class, the fixed job id 204 and the caller's intent to enqueueWork, so every
        // call uses the same id.
        enqueueWork(context, WeatherWidgetService7Day.class, 204, intent);
    }

    @Override
    protected final void updateWidget(Context context, AppWidgetManager manager, List<WeatherBean> list, int id, int type) {
        // Needed only to resolve the per-row view ids by name inside the loop below.
        final Resources res = context.getResources();

        // The values from here to the switch form the type 0 theme. Cases 1 to 4 overwrite them,
        // and any other type keeps them apart from the background color.
        int widgetBgResource = R.drawable.shape_radius_widget_week_frame_00;

        // Stays -1 for types 0 and 1, whose frame is drawn from widgetBgResource instead of a
        // color.
        int widgetBgColor = -1;
        int headerColor = ContextCompat.getColor(context, R.color.widget_week_header_00);
        int evenColor = ContextCompat.getColor(context, R.color.widget_week_even_00);
        int unevenColor = ContextCompat.getColor(context, R.color.widget_week_uneven_00);

        // Drawables for the first and last day cells, used only when type is 0 or 1 (see the
        // background section after the loop).
        int evenDateFrameResource = R.drawable.shape_radius_widget_week_left_date_frame_00;

        int unevenDateFrameResource = R.drawable.shape_radius_widget_week_right_date_frame_00;

        int dateTextColor = ContextCompat.getColor(context, R.color.widget_week_base_color_00);
        int normalWeekTextColor = ContextCompat.getColor(context, R.color.widget_week_base_color_00);
        int festivalWeekTextColor = ContextCompat.getColor(context, R.color.widget_week_base_color_00);
        int maxValueColor = ContextCompat.getColor(context, R.color.widget_max_temp);
        int minValueColor = ContextCompat.getColor(context, R.color.widget_min_temp);
        int slashColor = ContextCompat.getColor(context, R.color.widget_weeek_slash_00);

        // Prefix handed to getWeatherIconId; it is empty for every type except 2.
        String iconResourcePre = "";
        switch (type) {
            case 1 :
                widgetBgResource = R.drawable.shape_radius_widget_week_frame_01;
                headerColor = ContextCompat.getColor(context, R.color.widget_week_header_01);
                evenColor = ContextCompat.getColor(context, R.color.widget_week_even_01);
                unevenColor = ContextCompat.getColor(context, R.color.widget_week_uneven_01);
                evenDateFrameResource = R.drawable.shape_radius_widget_week_left_date_frame_01;
                unevenDateFrameResource = R.drawable.shape_radius_widget_week_right_date_frame_01;
                dateTextColor = ContextCompat.getColor(context, R.color.widget_week_base_color_01);
                normalWeekTextColor = ContextCompat.getColor(context, R.color.widget_week_base_color_01);
                festivalWeekTextColor = ContextCompat.getColor(context, R.color.widget_week_base_color_01);
                maxValueColor = ContextCompat.getColor(context, R.color.widget_max_temp);
                minValueColor = ContextCompat.getColor(context, R.color.widget_min_temp);
                slashColor = ContextCompat.getColor(context, R.color.widget_weeek_slash_01);
                break;
            case 2 :
                widgetBgColor = ContextCompat.getColor(context, R.color.widget_week_background_02);
                headerColor = ContextCompat.getColor(context, R.color.widget_week_header_02);
                evenColor = ContextCompat.getColor(context, R.color.widget_week_even_02);
                unevenColor = ContextCompat.getColor(context, R.color.widget_week_uneven_02);
                dateTextColor = ContextCompat.getColor(context, R.color.widget_week_base_color_02);
                normalWeekTextColor = ContextCompat.getColor(context, R.color.widget_week_base_color_02);
                festivalWeekTextColor = ContextCompat.getColor(context, R.color.widget_week_base_color_02);
                maxValueColor = ContextCompat.getColor(context, R.color.widget_week_base_color_02);
                minValueColor = ContextCompat.getColor(context, R.color.widget_week_base_color_02);
                slashColor = ContextCompat.getColor(context, R.color.widget_weeek_slash_02);
                iconResourcePre = "icon_widget_ft_nw_wh_";
                break;
            case 3 :
                widgetBgColor = ContextCompat.getColor(context, R.color.widget_week_background_03);
                headerColor = ContextCompat.getColor(context, R.color.widget_week_header_03);
                evenColor = ContextCompat.getColor(context, R.color.widget_week_even_03);
                unevenColor = ContextCompat.getColor(context, R.color.widget_week_uneven_03);
                dateTextColor = ContextCompat.getColor(context, R.color.widget_week_base_color_03);
                normalWeekTextColor = ContextCompat.getColor(context, R.color.widget_week_base_color_03);
                festivalWeekTextColor = ContextCompat.getColor(context, R.color.widget_week_base_color_03);
                maxValueColor = ContextCompat.getColor(context, R.color.widget_max_temp);
                minValueColor = ContextCompat.getColor(context, R.color.widget_min_temp);
                slashColor = ContextCompat.getColor(context, R.color.widget_weeek_slash_03);
                break;
            case 4 :
                widgetBgColor = ContextCompat.getColor(context, R.color.widget_week_background_04);
                headerColor = ContextCompat.getColor(context, R.color.widget_week_header_04);
                evenColor = ContextCompat.getColor(context, R.color.widget_week_even_04);
                unevenColor = ContextCompat.getColor(context, R.color.widget_week_uneven_04);
                dateTextColor = ContextCompat.getColor(context, R.color.widget_week_base_color_04);
                normalWeekTextColor = ContextCompat.getColor(context, R.color.widget_week_base_color_04);
                festivalWeekTextColor = ContextCompat.getColor(context, R.color.widget_week_base_color_04);
                maxValueColor = ContextCompat.getColor(context, R.color.widget_week_base_color_04);
                minValueColor = ContextCompat.getColor(context, R.color.widget_week_base_color_04);
                slashColor = ContextCompat.getColor(context, R.color.widget_weeek_slash_04);
                break;
            default:
                // Other types share one value for the background resource and color.
                widgetBgColor = widgetBgResource;
		        break;
        }

        WeatherMenuBean bean = null;
        // Built before the loop so each row's settings accumulate on one RemoteViews; it may still
        // be replaced by the deleted layout further down.
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_1_4_week);
        if (list != null) {
            final int len = list.size();
            for (int i = 0; i < len; i++) {
                // Row views are looked up by name, so row i maps to ids ending in 0 followed by
                // i+1: i = 0 gives widget_date_01 and i = 6 gives widget_date_07. getIdentifier
                // returns 0 when no resource has that name.
                final int dateId = res.getIdentifier("widget_date_0" + (i + 1), "id", context.getPackageName());
                final int weekId = res.getIdentifier("widget_weekday_0" + (i + 1), "id", context.getPackageName());
                final int leftWeekId = res.getIdentifier("widget_weekday_left_0" + (i + 1), "id", context.getPackageName());
                final int rightWeekId = res.getIdentifier("widget_weekday_right_0" + (i + 1), "id", context.getPackageName());
                final int weatherIcon = res.getIdentifier("widget_weather_icon_0" + (i + 1), "id", context.getPackageName());
                final int weatherSummary = res.getIdentifier("widget_precip_0" + (i + 1), "id", context.getPackageName());
                final int maxTemp = res.getIdentifier("widget_max_temp_0" + (i + 1), "id", context.getPackageName());
                final int minTemp = res.getIdentifier("widget_min_temp_0" + (i + 1), "id", context.getPackageName());
                final int moistureId = res.getIdentifier("widget_precip_unit_0" + (i + 1), "id", context.getPackageName());
                final int maxUnit = res.getIdentifier("widget_max_temp_unit_0" + (i + 1), "id", context.getPackageName());
                final int minUnit = res.getIdentifier("widget_min_temp_unit_0" + (i + 1), "id", context.getPackageName());
                final int weekSlashId = res.getIdentifier("widget_slash_0" + (i + 1), "id", context.getPackageName());
                // Every non-null element must be a WeatherMenuBean or the cast throws. After the
                // loop, bean holds the last element, which later decides the header text and tap
                // target.
                bean = (WeatherMenuBean) list.get(i);

                // Entries that are null or have no forecast date are skipped, so their row keeps
                // whatever the layout itself shows.
                if (bean != null && bean.getForecastDate() != null) {
                    // The placeholder date "--/--" is shown as is, with "(-)" in place of the
                    // weekday name.
                    if (bean.getForecastDate().equals("--/--")) {
                        rv.setTextViewText(dateId, "--/--");
                        rv.setTextViewText(weekId, "(-)");
                        rv.setTextColor(weekId, dateTextColor);
                    } else {
                        rv.setTextViewText(dateId, AppPrefs.formatDate(bean.getForecastDate(),
                            "yyyy-MM-dd", "d"));
                        rv.setTextViewText(weekId, AppPrefs.getWeekday(bean.getForecastDate()));
                        // The weekday string's position in SchemeHosts.WEEKDAYS chooses its color.
                        // Position 6 takes normalWeekTextColor, and position 0 or a national
                        // holiday takes festivalWeekTextColor. Anything else, including a string
                        // not found (-1), takes dateTextColor.
                        if (Arrays.asList(SchemeHosts.WEEKDAYS).lastIndexOf(AppPrefs.getWeekday(bean.getForecastDate())) == 6) {
                            rv.setTextColor(weekId, normalWeekTextColor);
                        } else if (Arrays.asList(SchemeHosts.WEEKDAYS).lastIndexOf(AppPrefs.getWeekday(bean.getForecastDate())) == 0 ||
                                bean.isNationalHoliday()) {
                            rv.setTextColor(weekId, festivalWeekTextColor);
                        } else {
                            rv.setTextColor(weekId, dateTextColor);
                        }
                    }
                    rv.setTextColor(dateId, dateTextColor);
                    rv.setTextColor(leftWeekId, dateTextColor);
                    rv.setTextColor(rightWeekId, dateTextColor);

                    // Passes the theme prefix and whether this is the first row (i == 0) to the
                    // icon lookup.
                    rv.setImageViewResource(weatherIcon, getWeatherIconId(context, bean.getWeatherCode(), iconResourcePre, i == 0));

                    // 999 marks a missing value and is shown as "---" rather than as a number. The
                    // maximum and minimum temperatures below follow the same rule.
                    if (bean.getPrecip() != 999) {
                        rv.setTextViewText(weatherSummary, String.valueOf(bean.getPrecip()));
                    } else {
                        rv.setTextViewText(weatherSummary, "---");
                    }
                    rv.setTextColor(weatherSummary, dateTextColor);
                    rv.setTextColor(moistureId, dateTextColor);

                    // max min
                    if (bean.getMaxTemperature() != 999) {
                        rv.setTextViewText(maxTemp, String.valueOf(bean.getMaxTemperature()));
                    } else {
                        rv.setTextViewText(maxTemp, "---");
                    }
                    // The temperature and its unit label share one color. In types 2 and 4 the max
                    // and min colors come from the base text color, so both temperatures look
                    // alike.
                    rv.setTextColor(maxTemp, maxValueColor);
                    rv.setTextColor(maxUnit, maxValueColor);

                    if (bean.getMinTemperature() != 999) {
                        rv.setTextViewText(minTemp, String.valueOf(bean.getMinTemperature()));
                    } else {
                        rv.setTextViewText(minTemp, "---");
                    }
                    rv.setTextColor(minTemp, minValueColor);
                    rv.setTextColor(minUnit, minValueColor);

                    rv.setTextColor(weekSlashId, slashColor);
                }
            }
        }

        // widget color.
		if (type == 0 || type == 1) {
			// Types 0 and 1 use a drawable frame; the remaining types set a plain background color
			// instead.
			rv.setInt(R.id.widget_layout, "setBackgroundResource", widgetBgResource);
		} else {
			rv.setInt(R.id.widget_layout, "setBackgroundColor", widgetBgColor);
		}

		rv.setInt(R.id.widget_point_name, "setBackgroundColor", headerColor);
		if (type == 0 || type == 1) {
			// For types 0 and 1 the first and last cells get the left and right frame drawables.
			// Otherwise the odd cells 1, 3, 5 and 7 all take unevenColor. The even cells 2, 4 and
			// 6 always take evenColor.
			rv.setInt(R.id.widget_day_01, "setBackgroundResource", evenDateFrameResource);
		} else {
			rv.setInt(R.id.widget_day_01, "setBackgroundColor", unevenColor);
		}
		rv.setInt(R.id.widget_day_03, "setBackgroundColor", unevenColor);
		rv.setInt(R.id.widget_day_05, "setBackgroundColor", unevenColor);
		if (type == 0 || type == 1) {
			rv.setInt(R.id.widget_day_07, "setBackgroundResource", unevenDateFrameResource);
		} else {
			rv.setInt(R.id.widget_day_07, "setBackgroundColor", unevenColor);
		}
		rv.setInt(R.id.widget_day_02, "setBackgroundColor", evenColor);
		rv.setInt(R.id.widget_day_04, "setBackgroundColor", evenColor);
		rv.setInt(R.id.widget_day_06, "setBackgroundColor", evenColor);

        // Here bean is the last list element, and when that element is null the first element is
        // used instead. Example: in a seven-entry list whose seventh entry is null, the header
        // name and tap target come from the first entry. An empty or null list leaves bean null.
        if (bean == null && list != null && list.size() > 0) {
            bean = (WeatherMenuBean) list.get(0);
        }
        if (bean != null) {
            rv.setTextViewText(R.id.widget_point_name, bean.getAreaName());
            rv.setTextColor(R.id.widget_point_name, dateTextColor);

            Intent intent = new Intent(context, WeatherDetail.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", bean.getRegisteredPointId());
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            // The data URI carries the point id and the widget id so intents for different widgets
            // do not compare equal. The request code id does the same for
            // PendingIntent.getActivity, and FLAG_UPDATE_CURRENT replaces the extras of an
            // existing matching PendingIntent.
            intent.setData(Uri.withAppendedPath(Uri.parse("yjweather://widget/id/#WIDGET" + bean.getRegisteredPointId()), String.valueOf(id)));
            intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", bean.getRegisteredPointId());
            // Same 10 or 11 choice that getWidgetType returns.
            intent.putExtra("EXTRA_KEY_WIDGET_TYPE", AppPrefs.isNewWidgetType(getApplicationContext()) ? 10 : 11);
            intent.putExtra("EXTRA_KEY_ULT_REFERER", "widget");
            PendingIntent pendingIntent = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            rv.setOnClickPendingIntent(R.id.widget_layout, pendingIntent);
        } else {
            // With no usable entry, every setting made above is dropped and the widget shows the
            // deleted layout.
            rv = new RemoteViews(context.getPackageName(), R.layout.widget_deleted);
        }

        try {
            // If the update throws, the widget keeps whatever content it showed before.
            manager.updateAppWidget(id, rv);
        } catch (Exception e) {
            // Update failures are ignored.
        }
    }

    @Override
    protected final int getWidgetType() {
        // Reads the preference on every call, so the returned value follows any later change to
        // it.
        return AppPrefs.isNewWidgetType(getApplicationContext())
                ? 10
                : 11;
    }
}
