package jp.co.weltalin.android.weather.type1.service.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.WeatherDetail;
import jp.co.weltalin.android.weather.type1.activity.ZoomRadarActivity;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherMenuBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherWarnBean;
import jp.co.weltalin.android.weather.type1.core.bean.YolpTyphoonInformationBean;

import common.AppPrefs;
import common.BitmapTransformation;
import common.ImageRequest;
import common.ImageRequestBuilder;
import common.ImageUtils;
import common.RegisteredPointDao;
import common.RemoteViewsImageAction;
import common.RequestListener;
import common.TyphoonRequest;
import common.WarningRequest;

/**
 * Supplies the 2x4 radar layout and widget type on top of WeatherWidgetService.
 */
public class WeatherWidgetService1Day2x4Radar extends WeatherWidgetService {
    /**
     * Used as the tag for the update event logged after a successful push.
     */
    private static final String TAG = WeatherWidgetService1Day2x4Radar.class.getSimpleName();

    /**
     * Queues work for this service class under the fixed number 207 together with the caller's
     * intent.
     */
    public static void enqueueRadarWork(Context context, Intent intent) {
        enqueueWork(context, WeatherWidgetService1Day2x4Radar.class, 207, intent);
    }

    /**
     * Only the first bean is used, cast to WeatherMenuBean; a null or empty list skips straight to
     * the deleted layout at the end. Theme 1 selects the _01 resources. Any other value, 0
     * included, selects the _00 set, which is the only one with a white-icon name prefix and half
     * icon alpha (127 of 255).
     */
    @Override
    protected final void updateWidget(Context context, AppWidgetManager appWidgetManager, List<WeatherBean> weatherBeans, int appWidgetId, int theme) {
        AppPrefs.logDebug();
        WeatherMenuBean weatherMenuBean = null;
        if (weatherBeans != null && weatherBeans.size() > 0) {
            weatherMenuBean = (WeatherMenuBean) weatherBeans.get(0);
        }
        // May be null; in that case the radar image is skipped by the check further down, while
        // the rest of the widget is still filled.
        Map<String, Integer> widgetSize = getWidgetSize(appWidgetId, appWidgetManager);
        String iconPrefix = "";
        int frameResId;
        int headerColor;
        int textColor;
        int currentIconResId;
        int iconAlpha;
        switch (theme) {
            case 1:
                frameResId = R.drawable.shape_radius_widget_radar_frame_01;
                headerColor = ContextCompat.getColor(getApplicationContext(), R.color.widget_background_01);
                textColor = ContextCompat.getColor(context, R.color.widget_week_base_color_01);
                currentIconResId = R.drawable.icon_widget_current_01;
                iconAlpha = 255;
                break;
            default:
                frameResId = R.drawable.shape_radius_widget_radar_frame_00;
                headerColor = ContextCompat.getColor(getApplicationContext(), R.color.widget_background_00);
                textColor = ContextCompat.getColor(context, R.color.widget_week_base_color_00);
                currentIconResId = R.drawable.icon_widget_current_00;
                iconPrefix = "icon_widget_ft_nw_wh_";
                iconAlpha = 127;
                break;
        }
        // This single RemoteViews is shared by the warning and typhoon callbacks, the radar
        // runnable and the final push. Each callback re-pushes it, so a later push carries every
        // change made before it.
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_2_4_radar);
        if (weatherMenuBean != null) {
            try {
                weatherMenuBean.getRegisteredPointId();
                AppPrefs.logDebug();
                Map<String, String> pointParams = new HashMap<>();
                pointParams.put("widget_id", String.valueOf(appWidgetId));
                // Looks up the registered point tied to this widget id. A null result returns at
                // once, so no click intents are set and nothing is pushed. An empty list makes
                // get(0) throw; the outer catch absorbs that, and the method still goes on to the
                // click setup.
                List<WeatherBean> points = new RegisteredPointDao(getApplicationContext()).select(pointParams);
                if (points == null) {
                    return;
                }
                WeatherRegisteredPointBean registeredPoint = (WeatherRegisteredPointBean) points.get(0);
                weatherMenuBean.getForecastDate();
                weatherMenuBean.getWeatherCode();
                weatherMenuBean.getRegisteredPointId();
                registeredPoint.getRegisteredPointId();
                AppPrefs.logDebug();
                remoteViews.setInt(R.id.widget_radar_header_layout, "setBackgroundColor", headerColor);
                remoteViews.setInt(R.id.widget_radar_radius_border, "setBackgroundResource", frameResId);
                remoteViews.setTextViewText(R.id.widget_point_name, weatherMenuBean.getAreaName());
                remoteViews.setTextColor(R.id.widget_point_name, textColor);
                // Point id 0 is the current-location point and gets the location marker. Other
                // points remove the marker (8 is View.GONE, so it takes no space).
                if (weatherMenuBean.getRegisteredPointId() == 0) {
                    remoteViews.setImageViewResource(R.id.widget_current_img, currentIconResId);
                } else {
                    remoteViews.setViewVisibility(R.id.widget_current_img, 8);
                }
                boolean hasForecastDate = false;
                // A forecast date equal to the no-data resource string shows dash placeholders and
                // leaves hasForecastDate false, which later stops the radar image from being
                // requested.
                if (weatherMenuBean.getForecastDate().equals(getResources().getString(R.string.nodata_days))) {
                    remoteViews.setTextViewText(R.id.widget_date, "--日");
                    remoteViews.setTextViewText(R.id.widget_week, "--");
                } else {
                    // Reformats the yyyy-MM-dd forecast date into the day of month followed by 日,
                    // and shows the matching weekday label.
                    remoteViews.setTextViewText(R.id.widget_date, AppPrefs.convertDateFormat(weatherMenuBean.getForecastDate(), "yyyy-MM-dd", "d日"));
                    remoteViews.setTextViewText(R.id.widget_week, AppPrefs.getDayOfWeek(weatherMenuBean.getForecastDate()));
                    hasForecastDate = true;
                }
                remoteViews.setTextColor(R.id.widget_date, textColor);
                remoteViews.setTextColor(R.id.widget_week, textColor);
                remoteViews.setTextColor(R.id.widget_week_left, textColor);
                remoteViews.setTextColor(R.id.widget_week_right, textColor);
                remoteViews.setImageViewResource(R.id.widget_weather_icon, getWeatherIconId(getApplicationContext(), weatherMenuBean.getWeatherCode(), iconPrefix, true));
                remoteViews.setInt(R.id.widget_weather_icon, "setAlpha", iconAlpha);
                // 999 is the no-data value for temperatures and precipitation; it is shown as
                // three dashes instead of a number.
                if (weatherMenuBean.getMaxTemperature() != 999) {
                    remoteViews.setTextViewText(R.id.widget_max_temp, String.valueOf(weatherMenuBean.getMaxTemperature()));
                } else {
                    remoteViews.setTextViewText(R.id.widget_max_temp, "---");
                }
                if (weatherMenuBean.getMinTemperature() != 999) {
                    remoteViews.setTextViewText(R.id.widget_min_temp, String.valueOf(weatherMenuBean.getMinTemperature()));
                } else {
                    remoteViews.setTextViewText(R.id.widget_min_temp, "---");
                }
                remoteViews.setTextColor(R.id.widget_separate, textColor);
                if (weatherMenuBean.getPrecip() != 999) {
                    remoteViews.setTextViewText(R.id.widget_precip, String.valueOf(weatherMenuBean.getPrecip()));
                } else {
                    remoteViews.setTextViewText(R.id.widget_precip, "---");
                }
                remoteViews.setTextColor(R.id.widget_precip, textColor);
                remoteViews.setTextColor(R.id.widget_precip_unit, textColor);
                // The point's JIS code is the only parameter of the warning request.
                int jisCode = weatherMenuBean.getJisCode();
                Map<String, String> jisParams = new HashMap<>();
                jisParams.put("jis", String.valueOf(jisCode));
                Context applicationContext = getApplicationContext();
                WarningRequest warningRequest = new WarningRequest(applicationContext, new RequestListener() {
                    @Override
                    public final void onSuccess(List<WeatherBean> list) {
                        // Entries are scanned in order. The first entry with an emergency or a
                        // warning sets the warn icon and ends the loop. An advisory-only entry
                        // sets the advisory icon and the scan continues, so a later warning can
                        // still replace it. Each entry that has any kind pushes the widget again.
                        if (list != null && list.size() > 0) {
                            for (int i = 0; i < list.size(); i++) {
                                WeatherWarnBean weatherWarnBean = (WeatherWarnBean) list.get(i);
                                if (weatherWarnBean.getEmergency().hasKind() || weatherWarnBean.getWarning().hasKind() || weatherWarnBean.getAdvisory().hasKind()) {
                                    int warnIconResId = R.drawable.icon_null;
                                    if (weatherWarnBean.getEmergency().hasKind()) {
                                        warnIconResId = R.drawable.icon_widget_warn;
                                        remoteViews.setViewVisibility(R.id.widget_warn_img, 0);
                                    } else if (weatherWarnBean.getWarning().hasKind()) {
                                        warnIconResId = R.drawable.icon_widget_warn;
                                        remoteViews.setViewVisibility(R.id.widget_warn_img, 0);
                                    } else if (weatherWarnBean.getAdvisory().hasKind()) {
                                        warnIconResId = R.drawable.icon_widget_advisory;
                                        remoteViews.setViewVisibility(R.id.widget_warn_img, 0);
                                    } else {
                                        remoteViews.setViewVisibility(R.id.widget_warn_img, 4);
                                    }
                                    remoteViews.setImageViewResource(R.id.widget_warn_img, warnIconResId);
                                    try {
                                        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                                    } catch (Exception e) {
                                    }
                                    if (warnIconResId == R.drawable.icon_widget_warn) {
                                        break;
                                    }
                                }
                            }
                            return;
                        }
                        // A null or empty list hides the warn icon with 4 (View.INVISIBLE), which
                        // keeps its space in the layout.
                        remoteViews.setViewVisibility(R.id.widget_warn_img, 4);
                    }

                    @Override
                    public final void onError(int errorCode) {
                        // A failed warning request hides the icon the same way and pushes the
                        // change at once.
                        remoteViews.setViewVisibility(R.id.widget_warn_img, 4);
                        try {
                            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                        } catch (Exception e) {
                        }
                    }
                });
                warningRequest.execute(jisParams);
                Context applicationContext2 = getApplicationContext();
                // Sent with an empty parameter map, so the result does not depend on this point.
                new TyphoonRequest(applicationContext2, new RequestListener() {
                    @Override
                    public final void onSuccess(List<WeatherBean> list) {
                        // Only a first entry whose typhoon flag is 1 shows the icon. Any other
                        // flag, a null bean, an empty list or an error removes the icon entirely.
                        if (list != null && list.size() != 0) {
                            YolpTyphoonInformationBean yolpTyphoonInformationBean = (YolpTyphoonInformationBean) list.get(0);
                            if (yolpTyphoonInformationBean != null && yolpTyphoonInformationBean.getTyphoonFlag() == 1) {
                                remoteViews.setViewVisibility(R.id.widget_typhoon_img, 0);
                            } else {
                                remoteViews.setViewVisibility(R.id.widget_typhoon_img, 8);
                            }
                        } else {
                            remoteViews.setViewVisibility(R.id.widget_typhoon_img, 8);
                        }
                        try {
                            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public final void onError(int errorCode) {
                        remoteViews.setViewVisibility(R.id.widget_typhoon_img, 8);
                        try {
                            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                        } catch (Exception e) {
                        }
                    }
                }).execute(new HashMap<>());
                // For the current-location point, the last stored position is read as a "lat,lon"
                // string. A stored value without a comma makes index 1 throw, which the outer
                // catch absorbs.
                if (weatherMenuBean.getRegisteredPointId() == 0) {
                    String lastLatLon = AppPrefs.getSharedString(getApplicationContext(), "SHARED_KEY_LAST_LAT_LON", "");
                    if (!AppPrefs.isEmpty(lastLatLon)) {
                        weatherMenuBean.setLatitude(lastLatLon.split(",")[0]);
                        weatherMenuBean.setLongitude(lastLatLon.split(",")[1]);
                    }
                }
                // Coordinates from the JIS lookup take priority; the bean's coordinates, possibly
                // just overwritten above, are used only when the lookup returns null.
                Map<String, String> jisLatLon = AppPrefs.getLatLonForJisCode(getApplicationContext(), weatherMenuBean.getJisCode());
                String latitude = jisLatLon != null ? jisLatLon.get("lat") : weatherMenuBean.getLatitude();
                String longitude = jisLatLon != null ? jisLatLon.get("lon") : weatherMenuBean.getLongitude();
                // The radar needs both coordinates, a known widget size and a real forecast date;
                // if any is missing, the widget keeps whatever the radar view already shows.
                if (!AppPrefs.isEmpty(latitude) && !AppPrefs.isEmpty(longitude) && widgetSize != null && hasForecastDate) {
                    AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
                    float density = getApplicationContext().getResources().getDisplayMetrics().density;
                    // Widget size converted to pixels at three quarters scale, for example width
                    // 320 at density 2.0 gives 480, and height 180 gives 179 * 2.0 * 0.75 = 268.
                    int scaledWidth = (int) (widgetSize.get("width").intValue() * density * 0.75);
                    int scaledHeight = (int) ((widgetSize.get("height").intValue() - 1) * density * 0.75);
                    // Round the radar time up to the next 5-minute step
                    Calendar instance = Calendar.getInstance(Locale.JAPAN);
                    // Minute 42 becomes 45, and an exact 45 still moves on to 50. Minute 58
                    // becomes 60, which the lenient Calendar rolls over into the next hour.
                    instance.set(12, instance.get(12) + (5 - (instance.get(12) % 5)));
                    String radarTime = AppPrefs.formatDate(instance.getTime(), "yyyyMMddHHmm");
                    int imageWidth;
                    int imageHeight;
                    // Small widgets get a fixed 580x358 image. This happens when both scaled sides
                    // fit within the provider's minimum size, or when the raw size is under 365 by
                    // 200; a 320x180 widget matches the second test.
                    if (scaledWidth <= appWidgetInfo.minWidth && scaledHeight <= appWidgetInfo.minHeight
                            || widgetSize.get("width").intValue() < 365 && widgetSize.get("height").intValue() < 200) {
                        imageWidth = 580;
                        imageHeight = 358;
                    } else {
                        // Larger widgets request the image in 150px steps
                        imageWidth = (int) (Math.floor((scaledWidth - 580) / 150) * 150.0) + 580;
                        imageHeight = (int) (((int) (Math.floor((scaledHeight - 320) / 150) * 150.0) + 320) * 1.12);
                    }
                    AppPrefs.logDebug();
                    StringBuilder stringBuilder = new StringBuilder();
                    // Zoom level 10 here matches EXTRA_KEY_ZOOMLEVEL in the zoom radar intent. The
                    // t parameter carries the rounded time, so the URL changes every five minutes.
                    stringBuilder.append("https://radar-images.example/weather/zoomradar/img.png");
                    stringBuilder.append("?z=10&mode=weather-radar&scalebar=off&copyright=on&logo=off");
                    stringBuilder.append("&output=png");
                    stringBuilder.append("&width=");
                    stringBuilder.append(imageWidth);
                    stringBuilder.append("&height=");
                    stringBuilder.append(imageHeight);
                    stringBuilder.append("&lat=");
                    stringBuilder.append(latitude);
                    stringBuilder.append("&lon=");
                    stringBuilder.append(longitude);
                    stringBuilder.append("&t=");
                    stringBuilder.append(radarTime);
                    String radarUrl = stringBuilder.toString();
                    AppPrefs.logDebug();
                    try {
                        if (AppPrefs.isDebugMode()) {
                            Picasso.with(getApplicationContext()).ˏॱ = true;
                            Picasso.with(getApplicationContext()).ॱˊ = true;
                        }
                        // Picasso's loading calls are run on the main thread through a Handler on
                        // the main looper. Any exception inside the runnable is outside the
                        // surrounding try.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public final void run() {
                                Picasso picasso = Picasso.with(getApplicationContext());
                                picasso.ˋ(new RemoteViewsImageAction.ViewTarget(remoteViews, appWidgetId));
                                ImageRequestBuilder requestBuilder = Picasso.with(getApplicationContext()).load(radarUrl);
                                // ARGB_4444 uses two bytes per pixel, half of ARGB_8888, for both
                                // the decoded image and the copy made in the transformation.
                                Bitmap.Config config = Bitmap.Config.ARGB_4444;
                                requestBuilder.requestData.config = config;
                                ImageRequestBuilder transformedBuilder = requestBuilder.transform(new BitmapTransformation() {
                                    @Override
                                    public final Bitmap transform(Bitmap bitmap) {
                                        // Copies the image into a mutable bitmap that can be drawn
                                        // on, then recycles the decoded original, so only the copy
                                        // may be used after this line.
                                        Bitmap copied = bitmap.copy(Bitmap.Config.ARGB_4444, true);
                                        bitmap.recycle();
                                        // Crops from the top-left corner to 90% of the image
                                        // height and the widget's aspect ratio, capped at the full
                                        // width. For a 580x358 image on a 320x180 widget: ratio
                                        // 1.78, height 322, and 322 * 1.78 = 572.4, so width is
                                        // 572.
                                        double aspectRatio = (double) widgetSize.get("width").intValue() / widgetSize.get("height").intValue();
                                        int height = (int) (copied.getHeight() * 0.9);
                                        int width;
                                        if (copied.getWidth() < height * aspectRatio) {
                                            width = copied.getWidth();
                                        } else {
                                            width = (int) (height * aspectRatio);
                                        }
                                        // Distance of the copyright text from the bottom edge
                                        float bottomMargin = copied.getWidth() == 580 && copied.getHeight() == 358
                                                ? width == copied.getWidth() ? 10.0f : 5.0f
                                                : width == copied.getWidth() ? (float) (height * 0.04 * (height * aspectRatio) / height) : (float) (height * 0.02);
                                        Bitmap cropped = Bitmap.createBitmap(copied, 0, 0, width, height);
                                        Canvas canvas = new Canvas(cropped);
                                        float copyrightY = cropped.getHeight() - bottomMargin;
                                        float copyrightX = (float) (cropped.getWidth() * 0.01);
                                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                        // A 4 px white stroke is drawn first and then a black fill
                                        // at the same spot, giving outlined text that stays
                                        // readable over any map colour.
                                        paint.setStrokeWidth(4.0f);
                                        paint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        paint.setTextSize(12.0f);
                                        paint.setStyle(Paint.Style.STROKE);
                                        canvas.drawText(getResources().getString(R.string.widget_radar_copyright), copyrightX, copyrightY, paint);
                                        paint.setStrokeWidth(0.0f);
                                        paint.setStyle(Paint.Style.FILL);
                                        paint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.black));
                                        canvas.drawText(getResources().getString(R.string.widget_radar_copyright), copyrightX, copyrightY, paint);
                                        float timeY = copyrightY + paint.getFontMetrics().top;
                                        float timeX = (float) (cropped.getWidth() * 0.01);
                                        // Shows the same rounded time that was sent in the URL,
                                        // written with year, month, day, hour and minute suffixes.
                                        String timeText = AppPrefs.convertDateFormat(radarTime, "yyyyMMddHHmm", "yyyy年MM月dd日HH時mm分");
                                        Paint timePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                                        timePaint.setStrokeWidth(1.0f);
                                        timePaint.setTextSize(14.0f);
                                        timePaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.widget_radar_time_background));
                                        // The background box runs from the text ascent above the
                                        // baseline to 2 px below it, and is as wide as the
                                        // measured text plus 2 px; the text is then drawn 1 px
                                        // inside it.
                                        canvas.drawRect(new Rect((int) timeX, (int) (timePaint.getFontMetrics().ascent + timeY),
                                                (int) (timePaint.measureText(timeText) + timeX + 2.0f), (int) timeY + 2), timePaint);
                                        timePaint.setColor(ContextCompat.getColor(getApplicationContext(), R.color.white));
                                        canvas.drawText(timeText, 1.0f + timeX, timeY, timePaint);
                                        return cropped;
                                    }

                                    @Override
                                    public final String key() {
                                        // The transformation has a fixed key, so it always
                                        // identifies itself the same way whatever the widget size.
                                        return "resize";
                                    }
                                });
                                RemoteViews targetViews = remoteViews;
                                int[] appWidgetIds = {appWidgetId};
                                long nanoTime = System.nanoTime();
                                // These guards reject builder settings that cannot work with
                                // RemoteViews: a null target, a fit request, and drawable
                                // placeholders or error images.
                                if (targetViews == null) {
                                    throw new IllegalArgumentException("remoteViews must not be null.");
                                }
                                if (transformedBuilder.fitRequested) {
                                    throw new IllegalStateException("Fit cannot be used with remote views.");
                                }
                                if (transformedBuilder.placeholderDrawable != null || transformedBuilder.placeholderResId != 0 || transformedBuilder.errorDrawable != null) {
                                    throw new IllegalArgumentException("Cannot use placeholder or error drawables with remote views.");
                                }
                                // The request is built with the current nanoTime, and the key made
                                // from it is what the memory lookup and the action use.
                                ImageRequest request = transformedBuilder.createRequest(nanoTime);
                                String key = ImageUtils.createKey(request, new StringBuilder());
                                RemoteViewsImageAction.WidgetAction action = new RemoteViewsImageAction.WidgetAction(transformedBuilder.picasso, request, targetViews, appWidgetIds,
                                        transformedBuilder.memoryPolicy, transformedBuilder.networkPolicy, key, transformedBuilder.tag, transformedBuilder.errorResId);
                                // If the memory-policy check passes and a bitmap is found for the
                                // key, it is set on the views directly and the method returns
                                // without the final call.
                                if (MemoryPolicy.ॱ(transformedBuilder.memoryPolicy)) {
                                    Bitmap bitmap = transformedBuilder.picasso.ॱ(action.key);
                                    if (bitmap != null) {
                                        Picasso.LoadedFrom from = Picasso.LoadedFrom.MEMORY;
                                        action.remoteViews.setImageViewBitmap(action.viewId, bitmap);
                                        action.update();
                                        return;
                                    }
                                }
                                // A placeholder resource, when set, is shown and pushed before the
                                // image arrives.
                                if (transformedBuilder.placeholderResId != 0) {
                                    int placeholderResId = transformedBuilder.placeholderResId;
                                    action.remoteViews.setImageViewResource(action.viewId, placeholderResId);
                                    action.update();
                                }
                                transformedBuilder.picasso.ॱ(action);
                            }
                        });
                    } catch (Exception e) {
                        // A failure here is only logged; the click intents and the final push
                        // below still run.
                        e.getMessage();
                        AppPrefs.logError();
                    }
                }
            } catch (Exception e2) {
                AppPrefs.logError();
            }
            // Click setup runs even when the try block above failed partway, so the widget stays
            // tappable.
            int registeredPointId = weatherMenuBean.getRegisteredPointId();
            Intent intent = new Intent(context, WeatherDetail.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("appWidgetId", appWidgetId);
            intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", registeredPointId);
            // Same 6-or-8 choice as getWidgetType, sent so the detail screen knows which widget
            // type opened it.
            int widgetType = AppPrefs.isWidgetTypeSix(getApplicationContext()) ? 6 : 8;
            intent.putExtra("EXTRA_KEY_WIDGET_TYPE", widgetType);
            intent.putExtra("EXTRA_KEY_ULT_REFERER", "widget");
            // All three PendingIntents use appWidgetId as their request code. Intent equality
            // includes the data Uri, so each distinct Uri keeps the header, typhoon and radar taps
            // as separate PendingIntents.
            intent.setData(Uri.withAppendedPath(Uri.parse("yjweather://widget/id/#WIDGET" + String.valueOf(registeredPointId)), String.valueOf(appWidgetId)));
            remoteViews.setOnClickPendingIntent(R.id.widget_radar_header_layout, PendingIntent.getActivity(context, appWidgetId, intent, 134217728));
            // The typhoon tap passes mode "typhoon"; the radar tap passes an empty mode, which
            // leaves the mode extra out.
            Intent typhoonIntent = createZoomRadarIntent(weatherMenuBean, "typhoon");
            typhoonIntent.setData(Uri.withAppendedPath(Uri.parse("yjweather://widget/id/#WIDGET_TYPHOON" + weatherMenuBean.getRegisteredPointId()), String.valueOf(weatherMenuBean.getRegisteredPointId())));
            remoteViews.setOnClickPendingIntent(R.id.widget_typhoon_img, PendingIntent.getActivity(context, appWidgetId, typhoonIntent, 134217728));
            Intent zoomRadarIntent = createZoomRadarIntent(weatherMenuBean, "");
            zoomRadarIntent.setData(Uri.withAppendedPath(Uri.parse("yjweather://widget/id/#WIDGET_ZOOMRADAR" + weatherMenuBean.getRegisteredPointId()), String.valueOf(weatherMenuBean.getRegisteredPointId())));
            remoteViews.setOnClickPendingIntent(R.id.widget_radar_img, PendingIntent.getActivity(context, appWidgetId, zoomRadarIntent, 134217728));
            AppPrefs.isWidgetTypeSix(getApplicationContext());
            AppPrefs.logDebug();
            try {
                // Pushes the filled views. Any failure is ignored, and the update event with JIS
                // code and area name is logged only when the push succeeds.
                updateAndUnregisterWidget(context, appWidgetManager, remoteViews, appWidgetId);
                Map<String, String> logParams = new HashMap<>();
                logParams.put("jis", String.valueOf(weatherMenuBean.getJisCode()));
                logParams.put("name", weatherMenuBean.getAreaName());
                AppPrefs.logEvent(context, "TEST_WIDGET_UPDATE", logParams, TAG);
            } catch (Exception e3) {
            }
            return;
        }
        // With no forecast bean, the widget is switched to the deleted layout.
        RemoteViews deletedViews = new RemoteViews(context.getPackageName(), R.layout.widget_deleted);
        try {
            updateAndUnregisterWidget(context, appWidgetManager, deletedViews, appWidgetId);
        } catch (Exception e4) {
        }
    }

    @Override
    protected final int getWidgetType() {
        // Returns 6 when the widget-type-six preference is set and 8 otherwise.
        return AppPrefs.isWidgetTypeSix(getApplicationContext()) ? 6 : 8;
    }

    /**
     * Builds an intent that opens WeatherDetail and names ZoomRadarActivity as the activity it
     * should run. It uses the bean's own coordinates, which for a current-location point may be
     * the stored position, even when the radar URL used JIS-lookup coordinates. Search areas pass
     * their address as the display name and other points pass the area name. Unlike the header
     * intent, no flags are set here.
     */
    private Intent createZoomRadarIntent(WeatherMenuBean weatherMenuBean, String mode) {
        Intent intent;
        intent = new Intent(getApplicationContext(), WeatherDetail.class);
        intent.putExtra("EXTRA_KEY_EXEC_ACTIVITY", ZoomRadarActivity.class.getCanonicalName());
        intent.putExtra("EXTRA_KEY_JIS_CODE", weatherMenuBean.getJisCode());
        intent.putExtra("EXTRA_LATITUDE", weatherMenuBean.getLatitude());
        intent.putExtra("EXTRA_LONGITUDE", weatherMenuBean.getLongitude());
        intent.putExtra("EXTRA_KEY_ZOOMLEVEL", 10);
        intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", weatherMenuBean.getRegisteredPointId());
        intent.putExtra("EXTRA_KEY_JIS_NAME", weatherMenuBean.isSearchArea() ? weatherMenuBean.getAddress() : weatherMenuBean.getAreaName());
        intent.putExtra("EXTRA_KEY_SEARCH_FLG", weatherMenuBean.isSearchArea());
        intent.putExtra("EXTRA_KEY_ULT_REFERER", "widget");
        intent.putExtra("EXTRA_KEY_WIDGET_TYPE", AppPrefs.isWidgetTypeSix(getApplicationContext()) ? 6 : 8);
        if (!AppPrefs.isEmpty(mode)) {
            intent.putExtra("mode", mode);
        }
        return intent;
    }
}
