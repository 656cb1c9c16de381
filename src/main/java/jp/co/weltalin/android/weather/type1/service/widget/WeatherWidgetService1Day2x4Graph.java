/*
 * Renders a home-screen widget with today's date, four more days of forecast (icon, precipitation,
 * high and low) and a line graph of 3-hourly data, then hands the RemoteViews to the widget
 * manager. updateWidget picks colours and drawables from the design number, fills the text slots
 * from the bean list, and calls createGraphBitmap for the graph image. createGraphBitmap merges
 * the 3-hourly maps of the first three beans into the first bean, then draws a LineGraph
 * off-screen into a Bitmap sized from the widget's reported size. When there is no first bean, the
 * widget is switched to the deleted layout instead.
 */
package jp.co.weltalin.android.weather.type1.service.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RemoteViews;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.WeatherDetail;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherMenuBean;
import jp.co.weltalin.android.weather.type1.view.LineGraph;

import util.AppPrefs;

public class WeatherWidgetService1Day2x4Graph extends WeatherWidgetService {
    /**
     * Passed as the last argument of trackEvent when a successful widget update is recorded.
     */
    private static final String TAG8 = WeatherWidgetService1Day2x4Graph.class.getSimpleName();


    /**
     * Queues an update for this service through the base class's enqueueWork with job ID 208; the
     * 3-hour widget service uses 206, so the two use different IDs.
     */
    public static void enqueueGraphUpdate(Context context, Intent intent) {
        WeatherWidgetService.enqueueWork(context, WeatherWidgetService1Day2x4Graph.class, 208, intent);
    }


    /**
     * Builds and pushes the RemoteViews for one widget ID. Slot 01 shows today from list index 0,
     * slots 02 to 05 show list indices 1 to 4 when present, and the graph image comes from
     * createGraphBitmap.
     */
    @Override
    protected final void updateWidget(Context context, AppWidgetManager appWidgetManager,
            List<WeatherBean> weatherBeanList, int appWidgetId, int widgetDesign) {
        RemoteViews rvs = null;
        WeatherMenuBean bean = null;

        AppPrefs.logTrace();

        // Only the first element decides the branch taken below; a null or empty list leaves bean
        // null, which selects the deleted layout.
        if ((weatherBeanList != null) && (weatherBeanList.size() > 0)) {
            bean = (WeatherMenuBean) weatherBeanList.get(0);
        } else {
            AppPrefs.logTrace();
        }

        Resources res = context.getResources();
        int bgColor;
        int topResId;
        int weekResId;
        String iconName = "";
        int iconId;
        int topBorderColor;
        int titleColorId;
        int bk1ColorId;
        int bk2ColorId;
        int leftDateResId;
        int rightDateResId;
        // アイコンの透過率
        int alpha = 255;

        // widgetDesign 1 selects the "_01" resource set, and every other value falls through to
        // the "_00" set. Design 1 keeps an empty icon name prefix and fully opaque icons (alpha
        // 255), while the default design uses the "icon_widget_ft_nw_wh_" prefix and half opacity
        // (127 of 255). The variables ending in "ColorId" hold resolved colour ints, not resource
        // IDs.
        switch (widgetDesign) {
            case 1:
                iconId = R.drawable.icon_widget_current_01;
                bgColor = ContextCompat.getColor(getApplicationContext(), R.color.widget_background_01);
                topResId = R.drawable.shape_radius_widget_graph_top_frame_01;
                topBorderColor = ContextCompat.getColor(getApplicationContext(), R.color.widget_graph_border_01);
                titleColorId = ContextCompat.getColor(context, R.color.widget_week_base_color_01);
                bk1ColorId = ContextCompat.getColor(context, R.color.widget_graph_date_bk_even_01);
                bk2ColorId = ContextCompat.getColor(context, R.color.widget_graph_date_bk_uneven_01);
                leftDateResId = R.drawable.shape_radius_widget_graph_left_date_frame_01;
                rightDateResId = R.drawable.shape_radius_widget_graph_right_date_frame_01;
                weekResId = R.drawable.shape_radius_widget_graph_bottom_frame_01;
                break;
            default:
                iconId = R.drawable.icon_widget_current_00;
                bgColor = ContextCompat.getColor(getApplicationContext(), R.color.widget_background_00);
                topResId = R.drawable.shape_radius_widget_graph_top_frame_00;
                topBorderColor = ContextCompat.getColor(getApplicationContext(), R.color.widget_graph_border_00);
                titleColorId = ContextCompat.getColor(context, R.color.widget_week_base_color_00);
                bk1ColorId = ContextCompat.getColor(context, R.color.widget_graph_date_bk_even_00);
                bk2ColorId = ContextCompat.getColor(context, R.color.widget_graph_date_bk_uneven_00);
                leftDateResId = R.drawable.shape_radius_widget_graph_left_date_frame_00;
                rightDateResId = R.drawable.shape_radius_widget_graph_right_date_frame_00;
                weekResId = R.drawable.shape_radius_widget_graph_bottom_frame_00;
                iconName = "icon_widget_ft_nw_wh_";
                alpha = 127;
                break;
        }

        rvs = new RemoteViews(context.getPackageName(), R.layout.widget_2_4_graph);

        if (bean != null) {
            if (bean.getForecastDate() != null) {
                // 本日の日付とアイコン
                // 日付
                AppPrefs.logTrace();
                // "--/--" is a placeholder date that is not parsed; it is shown as a dashed
                // month/day text with "-" as the weekday.
                if (bean.getForecastDate().equals("--/--")) {
                    rvs.setTextViewText(R.id.widget_date_01, "--\u6708--\u65e5");
                    rvs.setTextViewText(R.id.widget_weekday_01, "-");
                    rvs.setTextColor(R.id.widget_weekday_01, titleColorId);
                } else {
                    // Real dates arrive as yyyy-MM-dd and are reformatted into month-and-day text,
                    // with the weekday derived from the same string.
                    rvs.setTextViewText(R.id.widget_date_01, AppPrefs.formatDate(bean.getForecastDate(), "yyyy-MM-dd", "M\u6708d\u65e5"));
                    rvs.setTextViewText(R.id.widget_weekday_01, AppPrefs.getWeekday(bean.getForecastDate()));
                    rvs.setTextColor(R.id.widget_weekday_01, titleColorId);
                }

                rvs.setTextColor(R.id.widget_date_01, titleColorId);
                rvs.setTextColor(R.id.widget_weekday_left_01, titleColorId);
                rvs.setTextColor(R.id.widget_weekday_right_01, titleColorId);

                // The daily slots are filled only when at least one day after today exists. The
                // loop covers slots 02 to 05 (cnt 1 to 4), and a slot whose index is past the end
                // of the list keeps whatever the layout defines.
                if (weatherBeanList.size() >= 2) {
                    for (int cnt = 1; cnt < 5; cnt++) {
                        // View IDs are looked up by name, for example cnt 1 gives
                        // "widget_date_02". getIdentifier returns 0 when no such ID exists.
                        int resDateId = res.getIdentifier("widget_date_0" + (cnt + 1), "id", context.getPackageName());
                        int resweekId = res.getIdentifier("widget_week_0" + (cnt + 1), "id", context.getPackageName());
                        int resweekLeftId = res.getIdentifier("widget_week_left_0" + (cnt + 1), "id", context.getPackageName());
                        int resweekRightId = res.getIdentifier("widget_week_right_0" + (cnt + 1), "id", context.getPackageName());
                        int resIconId = res.getIdentifier("widget_weather_icon_0" + (cnt + 1), "id", context.getPackageName());
                        int resPrecipId = res.getIdentifier("widget_precip_0" + (cnt + 1), "id", context.getPackageName());
                        int resPrecipUnitId = res.getIdentifier("widget_precip_unit_0" + (cnt + 1), "id", context.getPackageName());
                        int resMaxId = res.getIdentifier("widget_max_temp_0" + (cnt + 1), "id", context.getPackageName());
                        int resMinId = res.getIdentifier("widget_min_temp_0" + (cnt + 1), "id", context.getPackageName());
                        int resSeparate = res.getIdentifier("widget_separate_0" + (cnt + 1), "id", context.getPackageName());

                        if (weatherBeanList.size() > cnt) {
                            bean = (WeatherMenuBean) weatherBeanList.get(cnt);

                            if ((bean != null) && (bean.getForecastDate() != null)) {
                                if (bean.getForecastDate().equals("--/--")) {
                                    rvs.setTextViewText(resDateId, "--");
                                    rvs.setTextViewText(resweekId, "(--)");
                                } else {
                                    rvs.setTextViewText(resDateId, AppPrefs.formatDate(bean.getForecastDate(), "yyyy-MM-dd", "d"));
                                    rvs.setTextViewText(resweekId, AppPrefs.getWeekday(bean.getForecastDate()));
                                }

                                rvs.setTextColor(resDateId, titleColorId);
                                rvs.setTextColor(resweekId, titleColorId);
                                rvs.setTextColor(resweekLeftId, titleColorId);
                                rvs.setTextColor(resweekRightId, titleColorId);

                                // The icon comes from getWeatherIconId with the design's prefix.
                                // setAlpha then applies the design's opacity, so the default
                                // design shows icons at half opacity.
                                rvs.setImageViewResource(resIconId, getWeatherIconId(context, bean.getWeatherCode(), iconName, false));
                                rvs.setInt(resIconId, "setAlpha", alpha);

                                // 999 marks a missing value for precipitation and for both
                                // temperatures; such values show "---" instead of the number.
                                if (bean.getPrecip() != 999) {
                                    rvs.setTextViewText(resPrecipId, String.valueOf(bean.getPrecip()));
                                } else {
                                    rvs.setTextViewText(resPrecipId, "---");
                                }

                                rvs.setTextColor(resPrecipId, titleColorId);
                                rvs.setTextColor(resPrecipUnitId, titleColorId);

                                if (bean.getMaxTemperature() != 999) {
                                    rvs.setTextViewText(resMaxId, String.valueOf(bean.getMaxTemperature()));
                                } else {
                                    rvs.setTextViewText(resMaxId, "---");
                                }

                                if (bean.getMinTemperature() != 999) {
                                    rvs.setTextViewText(resMinId, String.valueOf(bean.getMinTemperature()));
                                } else {
                                    rvs.setTextViewText(resMinId, "---");
                                }

                                rvs.setTextColor(resSeparate, titleColorId);
                            }
                        }
                    }
                }
            }

            // タイトル
            rvs.setTextViewText(R.id.widget_point_name, bean.getAreaName());
            rvs.setTextColor(R.id.widget_point_name, titleColorId);
            // The current-location icon is shown only when the registered point ID is 0; any other
            // ID blanks the image with icon_null.
            if (bean.getRegisteredPointId() == 0) {
                rvs.setImageViewResource(R.id.widget_current_img, iconId);
            } else {
                rvs.setImageViewResource(R.id.widget_current_img, R.drawable.icon_null);
            }

            // The header frame and its border follow the chosen design, as do the graph and week
            // areas below.
            rvs.setInt(R.id.widget_header_layout, "setBackgroundResource", topResId);
            rvs.setInt(R.id.widget_header_border, "setBackgroundColor", topBorderColor);

            // グラフエリアの背景色を変更する
            rvs.setInt(R.id.widget_graph_layout, "setBackgroundColor", bgColor);
            rvs.setInt(R.id.widget_week_layout, "setBackgroundResource", weekResId);

            // The four daily columns alternate: slot 02 gets a rounded left frame, slots 03 and 04
            // get the even and uneven colours, and slot 05 gets a rounded right frame.
            rvs.setInt(R.id.widget_date_02_layout, "setBackgroundResource", leftDateResId);
            rvs.setInt(R.id.widget_date_03_layout, "setBackgroundColor", bk1ColorId);
            rvs.setInt(R.id.widget_date_04_layout, "setBackgroundColor", bk2ColorId);
            rvs.setInt(R.id.widget_date_05_layout, "setBackgroundResource", rightDateResId);

            // グラフの描画
            rvs.setImageViewBitmap(R.id.widget_graph_img, createGraphBitmap(weatherBeanList, appWidgetManager, appWidgetId, widgetDesign));

            // クリックされたさいのIntent
            Intent detailIntent = new Intent(context, WeatherDetail.class);
            // A new-task flag is required because the activity is started from a widget click, not
            // from an existing activity.
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            detailIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            detailIntent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", bean.getRegisteredPointId());
            // The widget type extra uses the same 7/9 choice as getWidgetType.
            detailIntent.putExtra("EXTRA_KEY_WIDGET_TYPE",
                    AppPrefs.isLargeWidgetMode(getApplicationContext()) ? 7 : 9);
            detailIntent.putExtra("EXTRA_KEY_ULT_REFERER", "widget");
            // The data URI carries the point ID and widget ID, so intents for different widgets do
            // not compare equal. Together with appWidgetId as the request code, each widget gets
            // its own PendingIntent, and FLAG_UPDATE_CURRENT refreshes the extras of an existing
            // one.
            detailIntent.setData(Uri.withAppendedPath(
                    Uri.parse("yjweather://widget/id/#WIDGET" + bean.getRegisteredPointId()),
                    String.valueOf(appWidgetId)));

            PendingIntent pendingIntent = PendingIntent.getActivity(context, appWidgetId, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            rvs.setOnClickPendingIntent(R.id.widget_layout, pendingIntent);

            AppPrefs.isLargeWidgetMode(getApplicationContext());

            AppPrefs.logTrace();

            // Update failures are caught and only logged, so the tracking event is sent only after
            // updateAndUnregisterWidget returns normally.
            try {
                updateAndUnregisterWidget(context, appWidgetManager, rvs, appWidgetId);

                // The tracking parameters are the area's jis code and its name.
                Map<String, String> paramMap = new HashMap<>();
                paramMap.put("jis", String.valueOf(bean.getJisCode()));
                paramMap.put("name", bean.getAreaName());
                AppPrefs.trackEvent(context, "TEST_WIDGET_UPDATE", paramMap, TAG8);
            } catch (Exception e) {
                e.getMessage();
                AppPrefs.logError();
            }
        } else {
            // With no first bean, the forecast layout is replaced by the deleted-widget layout.
            rvs = new RemoteViews(context.getPackageName(), R.layout.widget_deleted);

            try {
                updateAndUnregisterWidget(context, appWidgetManager, rvs, appWidgetId);
            } catch (Exception e) {
                e.getMessage();
                AppPrefs.logError();
            }
        }
    }


    /**
     * Returns 7 in large widget mode and 9 otherwise, matching the extra put into the click
     * intent.
     */
    @Override
    protected final int getWidgetType() {
        return AppPrefs.isLargeWidgetMode(getApplicationContext()) ? 7 : 9;
    }


    /**
     * Produces the graph image or null. It returns null when getWidgetSize gives no map, when the
     * list is null or empty, when it holds fewer than three beans, or when LineGraph reports a
     * zero width or height. As a side effect it overwrites the precip, weather code and
     * temperature maps and the design of the list's first bean, and LineGraph then reads that
     * bean.
     */
    private Bitmap createGraphBitmap(List<WeatherBean> weatherBeanList, AppWidgetManager appWidgetManager, int appWidgetId, int designId) {
        Map<String, Integer> widgetSizeMap = getWidgetSize(appWidgetId, appWidgetManager);
        if (widgetSizeMap == null) {
            return null;
        }

        // 表示している横のサイズを取得する
        Rect rectgle = new Rect();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display disp = wm.getDefaultDisplay();
        disp.getRectSize(rectgle);

        // Of these metrics only scaledDensity is used below, to turn the widget size into pixels.
        DisplayMetrics disMetrix = new DisplayMetrics();
        disp.getMetrics(disMetrix);

        if ((weatherBeanList != null) && (weatherBeanList.size() > 0)) {
            WeatherMenuBean bean = (WeatherMenuBean) weatherBeanList.get(0);

            // 0時か3時か6時か9時か12時か15時か18時か21時
            int currentTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            boolean afterMidnight = true;
            // The hour is rounded down to a 3-hour boundary, so 14 becomes 12 and 9 stays 9. This
            // value filters the entries below and is passed to LineGraph as the start time.
            if ((currentTime % 3) != 0) {
                currentTime = currentTime - (currentTime % 3);
            }

            // LinkedHashMaps keep insertion order, so entries stay in the order they were read,
            // day after day.
            Map<String, String> precipMap = new LinkedHashMap<>();
            Map<String, String> weatherCodeMap = new LinkedHashMap<>();
            Map<String, String> temperatureMap = new LinkedHashMap<>();

            // At least three beans are needed; with fewer, the method returns null and the widget
            // gets no graph image.
            if (weatherBeanList.size() >= 3) {
                // 降水確率と時間帯とweatherCodeとtemperatureのMapを作成する
                for (int count = 0; count < 3; count++) {
                    WeatherMenuBean dayBean = (WeatherMenuBean) weatherBeanList.get(count);
                    Map<String, String> precipMap3Hour = dayBean.getPrecipPercent3HourMap();
                    Map<String, String> weatherCodeMap3Hour = dayBean.getWeatherCode3HourMap();
                    Map<String, String> temperatureMap3Hour = dayBean.getTemperatureMap();
                    // The 25-entry limit is checked once per day, before that day's entries are
                    // added, so one day can push the total past 25. Once the limit is reached,
                    // later days are skipped.
                    if (temperatureMap.size() < 25) {
                        // A day is skipped whole if any of its three maps is null.
                        if ((precipMap3Hour != null) && (weatherCodeMap3Hour != null) && (temperatureMap3Hour != null)) {
                            // The temperature map's keys drive the merge. Precipitation and
                            // weather code are copied only where the same key exists in their
                            // maps, so the three merged maps can differ in size.
                            for (Map.Entry entry : temperatureMap3Hour.entrySet()) {
                                String key = (String) entry.getKey();

                                // Keys are timestamps in yyyy-MM-dd'T'HH:mm:ss form; only the hour
                                // is used for filtering.
                                int hh = Integer.parseInt(AppPrefs.formatDate(key,
                                        "yyyy-MM-dd'T'HH:mm:ss",
                                        "HH"));

                                // While afterMidnight is true, only entries at or after the
                                // rounded current hour are kept. The first kept entry with an hour
                                // of 23 or later clears the flag, and from then on every entry is
                                // kept.
                                if ((hh >= currentTime) || (!afterMidnight)) {
                                    int addTime = 0;
                                    if (!afterMidnight) {
                                        addTime = 24;
                                    }

                                    hh += addTime;
                                    if (afterMidnight) {
                                        if (hh >= 23) {
                                            afterMidnight = false;
                                        }
                                    }

                                    if (precipMap3Hour.containsKey(key)) {
                                        precipMap.put(key, precipMap3Hour.get(key));
                                    }
                                    if (weatherCodeMap3Hour.containsKey(key)) {
                                        weatherCodeMap.put(key, weatherCodeMap3Hour.get(key));
                                    }
                                    temperatureMap.put(key, temperatureMap3Hour.get(key));
                                }
                            }
                        }
                    } else {
                        break;
                    }

                }
            } else {
                return null;
            }

            // The merged maps are written back into the first bean, replacing its own maps,
            // because LineGraph receives that bean.
            bean.setPrecipPercentMap(precipMap);
            bean.setWeatherCodeMap(weatherCodeMap);
            bean.setTemperatureMap(temperatureMap);
            bean.setWidgetDesign(designId);

            int height = 0;
            int width = 0;

            Integer heightInt = widgetSizeMap.get("height");
            // A zero height stays 0. Otherwise the graph gets 0.667 of the widget height scaled to
            // pixels, for example 110 × 0.667 × 2.0 = 146.74, truncated to 146.
            if (heightInt == 0) {
                height = 0;
            } else {
                // graphの高さはwidgetの高さに対して0.667
                height = (int) ((double) widgetSizeMap.get("height") * 0.667 * disMetrix.scaledDensity);
            }

            // Width uses the full widget width, for example 250 × 2.0 = 500 pixels.
            width = (int) (widgetSizeMap.get("width").intValue() * disMetrix.scaledDensity);
            temperatureMap.size();
            weatherCodeMap.size();

            Bitmap createBmp = null;
            AppPrefs.logTrace();

            // LineGraph sets its own viewWidth and viewHeight from these inputs, and the bitmap is
            // sized from those fields rather than from width and height directly.
            LineGraph lineGraph = new LineGraph(getApplicationContext(), width, height, currentTime, bean);
            if ((lineGraph.viewWidth != 0) && (lineGraph.viewHeight != 0)) {
                Bitmap bm;
                // The view is drawn off-screen. Because it is not attached to a window, layout
                // must set its bounds to the bitmap size before draw.
                bm = Bitmap.createBitmap(lineGraph.viewWidth, lineGraph.viewHeight, Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(bm);
                lineGraph.layout(0, 0, lineGraph.viewWidth, lineGraph.viewHeight);
                lineGraph.draw(c);
                createBmp = bm;
            }

            return createBmp;
        }

        return null;
    }
}
