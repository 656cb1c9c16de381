/*
 * Handles queued widget update work. It reads the widget id and type from the intent and looks up
 * the widget's registered point in the local store. From there it redraws from stored forecasts,
 * fetches fresh forecasts over the network, or hands a null list to updateWidget to mark the
 * widget deleted. Subclasses supply the widget type and the rendering; fetchForecast converts
 * downloaded forecast beans to menu beans before rendering, and on error renders four placeholder
 * beans that carry only the area name. getWeatherIconId, getWidgetSize and
 * updateAndUnregisterWidget are helpers for the rendering code, and the last also prunes the
 * widget id from a comma-separated preference list.
 */
package jp.co.weltalin.android.weather.type1.service.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.JobIntentService;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherForecastBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherMenuBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;

import common.AppPrefs;
import common.AreaSearchListener;
import common.ClimeDataRequest;
import common.RegisteredPointDao;

/**
 * Concrete subclasses override getWidgetType and updateWidget; without an override updateWidget
 * draws nothing, so every fetch and delete path below would end with no visible change.
 */
public abstract class WeatherWidgetService extends JobIntentService {

    private static final String TAG = WeatherWidgetService.class.getSimpleName();

    public WeatherWidgetService() {
    }

    @Override
    protected void onHandleWork(Intent intent) {
        final AppWidgetManager widgetManager;
        // If the widget manager cannot be obtained, the failure is reported and the work item is
        // dropped without any redraw.
        try {
            widgetManager = AppWidgetManager.getInstance(getApplicationContext());
        } catch (Exception e) {
            e.getMessage();
            AppPrefs.reportFailure();
            return;
        }

        // Work runs only when both the widget id and the widget type extras are present; any other
        // intent is ignored.
        if ((widgetManager != null) && (intent.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_ID) && intent.hasExtra("EXTRA_KEY_WIDGET_TYPE"))) {
            final int updateWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
            final int updateWidgetType = intent.getIntExtra("EXTRA_KEY_WIDGET_TYPE", 0);

            getWidgetType();
            AppPrefs.trace();

            // A missing delete flag counts as false, so ordinary update intents take this branch.
            if (!intent.getBooleanExtra("EXTRA_KEY_WIDGET_DELETE", false)) {
                getWidgetType();
                AppPrefs.trace();
                final Context context = this.getApplicationContext();
                getWidgetType();
                AppPrefs.trace();

                // The lookup keys on this widget's id together with the subclass's type, so the
                // same id stored under a different widget type does not match.
                Map<String, String> mapRegisteredWidgetDataParam = new HashMap<>();

                mapRegisteredWidgetDataParam.put("widget_id", String.valueOf(updateWidgetId));
                mapRegisteredWidgetDataParam.put("widget_type", String.valueOf(getWidgetType()));

                RegisteredPointDao registeredPointDao = new RegisteredPointDao(context.getApplicationContext());
                List<WeatherBean> listRegisteredWidgetData = registeredPointDao.query(mapRegisteredWidgetDataParam);

                // A null or empty result means this widget has no registration, and nothing is
                // drawn.
                if (listRegisteredWidgetData != null && listRegisteredWidgetData.size() != 0) {
                    // Only the first matching row is used, and the cast requires the store to
                    // return registered-point beans for this query.
                    WeatherRegisteredPointBean weatherSubsBean = (WeatherRegisteredPointBean) listRegisteredWidgetData.get(0);
                    // Location-based widgets, and rows with point id 0, show the last forecast
                    // area saved in preferences instead of a registered point; when no area code
                    // was saved (0) the work ends without drawing.
                    if (weatherSubsBean.isGeoLocation() || weatherSubsBean.getRegisteredPointId() == 0) {
                        int lastForecastJisCode = AppPrefs.getInt(context, "SHARED_KEY_LAST_JIS_CODE", 0);
                        String lastForecastAreaName = AppPrefs.getString(context, "SHARED_KEY_LAST_JIS_NAME", "");
                        if (lastForecastJisCode != 0) {
                            Map<String, String> forecastParams = new HashMap<String, String>();
                            forecastParams.put("jis", String.valueOf(lastForecastJisCode));
                            // Point id 0 is passed on, so every bean rendered from this fetch
                            // reports 0 as its registered point id.
                            fetchForecast(context, widgetManager, updateWidgetId, weatherSubsBean.getWidgetDesign(), 0, lastForecastAreaName, forecastParams);
                        }
                        return;
                    }
                    Map<String, String> mapRegisteredWidgetPointDataParam = new HashMap<String, String>();
                    mapRegisteredWidgetPointDataParam.put("widget_id", String.valueOf(weatherSubsBean.getWidgetId()));

                    // Stored forecasts are looked up by widget id, not by point id.
                    List<WeatherBean> listRegisteredPointData = registeredPointDao.queryForecasts(mapRegisteredWidgetPointDataParam);

                    // Four or more cached rows are drawn straight from storage; fewer trigger a
                    // network fetch for the point's area code, so with 3 stored days the request
                    // is sent with jis set to the point's code.
                    if (listRegisteredPointData.size() >= 4) {
                        listRegisteredPointData.size();
                        AppPrefs.trace();
                        final int design = weatherSubsBean.getWidgetDesign();
                        updateWidget(context, widgetManager, listRegisteredPointData, updateWidgetId, design);
                    } else {
                        AppPrefs.trace();
                        Map<String, String> mapRequestData = new HashMap<String, String>();
                        mapRequestData.put("jis", String.valueOf(weatherSubsBean.getJisCode()));
                        fetchForecast(context, widgetManager, updateWidgetId, weatherSubsBean.getWidgetDesign(), weatherSubsBean.getRegisteredPointId(), weatherSubsBean.getAreaName(), mapRequestData);
                    }
                }
            } else {
                // The delete branch passes a null list with design 0, which the 1-day renderer
                // turns into the deleted layout.
                if (intent.getBooleanExtra("EXTRA_KEY_WIDGET_DELETE", false)) {
                    updateWidget(getApplicationContext(), widgetManager, null, updateWidgetId, 0);
                }
            }
        }
    }

    /**
     * Starts an asynchronous area request whose callbacks both end in updateWidget with the
     * caller's id and design, so callers return right after calling this instead of rendering
     * themselves.
     */
    private void fetchForecast(final Context context, final AppWidgetManager widgetManager, final int widgetId, final int design, final int registeredPointId, final String areaName, final Map<String, String> mapRequestData) {
        new ClimeDataRequest(this.getApplicationContext(), new AreaSearchListener() {
            @Override
            public final void onSuccess(List<WeatherBean> listAreaType) {
                String TAG = WeatherWidgetService.TAG;
                AppPrefs.trace();

                List<WeatherBean> list = new LinkedList<WeatherBean>();
                // Each result must be a forecast bean; its fields are copied into a menu bean that
                // also carries the caller's area name and point id, keeping the order returned.
                for (WeatherBean bean : listAreaType) {
                    WeatherForecastBean forecastBean = (WeatherForecastBean) bean;
                    WeatherMenuBean menuBean = new WeatherMenuBean();
                    menuBean.setJisCode(forecastBean.getJisCode());
                    menuBean.setAreaName(areaName);
                    menuBean.setForecastDate(forecastBean.getForecastDate());
                    menuBean.setIsNationalHoliday(forecastBean.isNationalHoliday());
                    menuBean.setWeatherCode(forecastBean.getWeatherCode());
                    menuBean.setPrecip(forecastBean.getPrecip());
                    menuBean.setMaxTemperature(forecastBean.getMaxTemperature());
                    menuBean.setMinTemperature(forecastBean.getMinTemperature());
                    menuBean.setWeatherCode3HourMap(forecastBean.getWeatherCode3HourMap());
                    menuBean.setWeatherTelop3HourMap(forecastBean.getWeatherTelop3HourMap());
                    menuBean.setTemperature3HourMap(forecastBean.getTemperature3HourMap());
                    menuBean.setPrecipPercent3HourMap(forecastBean.getPrecipPercent3HourMap());
                    menuBean.setWeatherCodeMap(forecastBean.getWeatherCodeMap());
                    menuBean.setWeatherTelopMap(forecastBean.getWeatherTelopMap());
                    menuBean.setTemperatureMap(forecastBean.getTemperatureMap());
                    menuBean.setPrecipPercentMap(forecastBean.getPrecipPercentMap());
                    menuBean.setRegisteredPointId(registeredPointId);
                    list.add(menuBean);
                }
                updateWidget(context, widgetManager, list, widgetId, design);
            }

            @Override
            public final void onError(int errorType) {
                String TAG = WeatherWidgetService.TAG;
                AppPrefs.trace();

                // On error the widget still gets four beans holding only the area name and no
                // forecast date, which the 1-day renderer uses to skip the date and value fields
                // while still showing the name.
                List<WeatherBean> list = new LinkedList<WeatherBean>();
                for (int i = 0; i < 4; i++) {
                    WeatherMenuBean menuBean = new WeatherMenuBean();
                    menuBean.setAreaName(areaName);
                    list.add(menuBean);
                }
                updateWidget(context, widgetManager, list, widgetId, design);
            }
        }, (byte) 0).execute(mapRequestData);
    }

    /**
     * Subclasses render here; a null list means the widget was deleted.
     */
    protected void updateWidget(final Context context, final AppWidgetManager widgetManager, List<WeatherBean> listAreaType, int widgetId, int design) {

    }

    /**
     * Builds a drawable name from the prefix plus a suffix for the icon type and resolves it with
     * getIdentifier, which returns 0 for a missing name and so drives each fallback. The night
     * variant is tried first when isNearNight is set and the hour is 17 or later, then the day
     * variant, then prefix plus day_999. For example, at hour 18 a missing night icon falls back
     * to the day icon before the generic one. A result of 0 means none of the names exist.
     */
    protected static int getWeatherIconId(Context context, int iconType, String pre, boolean isNearNight) {

        int iconId = 0;
        int hour = Integer.parseInt(AppPrefs.formatTime("H"));
        boolean isNight = (isNearNight && (hour >= 17 || hour < 0));

        if (isNight) {
            String iconName = pre + AppPrefs.getIconSuffix(context, iconType, true);
            iconId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        }

        if (iconId == 0) {
            String iconName = pre + AppPrefs.getIconSuffix(context, iconType, false);
            iconId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        }

        if (iconId == 0) {
            String iconName = pre + "day_999";
            iconId = context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
        }

        return iconId;
    }

    /**
     * Base type 0; subclasses return their own type, which keys the registered-point lookup in
     * onHandleWork.
     */
    protected int getWidgetType() {
        return 0;
    }

    /**
     * Returns width and height in dp, or null when the manager has no provider info for the id.
     * Without usable options (before Jelly Bean, or a reported min width of 0 or less) it derives
     * sizes from dimension resources; otherwise it uses the reported min width and max height. In
     * landscape, width becomes the max width (or the fallback width) and height the min height.
     */
    protected final Map<String, Integer> getWidgetSize(int widgetId,  final AppWidgetManager widgetManager) {
        Map<String, Integer> resourceMap = new HashMap<String, Integer>();
        int width;
        int height;
        int size;
        float dpi = this.getApplicationContext().getResources().getDisplayMetrics().density;
        final WindowManager window = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        final int rotation = window.getDefaultDisplay().getRotation();
        // Rotation 0 or 2 (natural or upside-down) counts as portrait.
        boolean isPortrait = rotation == 0 || rotation == 2;
        int wwPx = this.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
        int whPx = this.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
        AppWidgetProviderInfo awpi = widgetManager.getAppWidgetInfo(widgetId);

        if (awpi == null) {
            return null;
        }
        int initWidth = awpi.minWidth;
        int initHeight = awpi.minHeight;
        int minWidth = awpi.minWidth;
        int minHeight = awpi.minHeight;
        Bundle extra = null;
        // Widget options are only available from API 16 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            extra = widgetManager.getAppWidgetOptions(widgetId);
        }

        if (extra != null) {
            final int getWidth = extra.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
            final int getHeight = extra.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
            final int getMaxWidth = extra.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
            final int getMaxHeight = extra.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
            AppPrefs.trace();
        }

        if (extra == null || extra.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH) <= 0) {

            AppPrefs.trace();

            float logicHeightPx = this.getResources().getDimensionPixelSize(R.dimen.widget_real_height_2);
            float logicWidthPx = this.getResources().getDimensionPixelSize(R.dimen.widget_real_width_4);
            // Pixel dimensions divided by density give dp, so 320 px at density 2.0 becomes 160.
            height = (int) (logicHeightPx / dpi);
            width = (int) (logicWidthPx / dpi);
            size = width;
            minHeight = height;

        } else {
            width = extra.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
            height = extra.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT);
            final int maxWidth = extra.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH);
            minHeight = extra.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT);
            // Screen width in dp is compared with the reported width. When the widget leaves more
            // than 30 dp unused on a screen under 400 dp wide, the width grows to leave exactly
            // 30: a 360 dp screen with a 250 dp widget gives a gap of 110 and a width of 250 + 110
            // - 30 = 330.
            size = (int) (wwPx / dpi);
            final int yes = size - width;
            if (yes > 30 && size < 400) {
                AppPrefs.trace();
                width = width + yes - 30;
            }

            // size is reused to hold the max width for the landscape case below.
            size = maxWidth;
        }

        if (!isPortrait) {
            width = size;
            height = minHeight;
        }
        AppPrefs.trace();
        resourceMap.put("width", width);
        resourceMap.put("height", height);

        return resourceMap;
    }

    /**
     * Pushes the views to the widget, then removes the id from the comma-separated list stored
     * under the register-area key and writes the list back; returns whether the id was listed
     * before removal.
     */
    protected static boolean updateAndUnregisterWidget(Context context, AppWidgetManager widgetManager, RemoteViews remoteViews, int widgetId) {
        String data = AppPrefs.getString(context, "SHARED_KEY_REGISTER_AREA_WIDGET_ID", "");
        // Splitting an empty string yields one empty entry, so an unset preference gives a
        // single-entry list that never matches a numeric id and is written back as an empty
        // string.
        List<String> listWidget = new ArrayList<String>(Arrays.asList(data.split(",")));

        AppPrefs.trace();
        boolean isVaildWidget = listWidget.contains(String.valueOf(widgetId));
        widgetManager.updateAppWidget(widgetId, remoteViews);

        // remove(Object) drops only the first matching entry, so an id listed twice would stay
        // listed once.
        listWidget.remove(String.valueOf(widgetId));
        data = (listWidget.size() == 0) ? "" : TextUtils.join(",", listWidget.toArray());
        AppPrefs.putString(context, "SHARED_KEY_REGISTER_AREA_WIDGET_ID", data);
        return isVaildWidget;
    }
}
