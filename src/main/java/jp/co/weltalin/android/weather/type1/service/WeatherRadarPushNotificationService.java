/*
 * Builds the notification for a rain-radar push message (push type 3) by overriding the hooks of
 * the GCM notification base class. The tap target opens WeatherDetail, told to launch
 * ZoomRadarActivity, at the coordinates of the registered point whose radar setting matches the
 * "jis_code" extra, or at the last saved location for point 0. Title and body come from the
 * "alert" JSON, the accent color depends on the "strength" extra, and sound, vibration and LED
 * follow the radar push switches. Each area gets its own notification tag.
 */
package jp.co.weltalin.android.weather.type1.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherPushSettingBean;
import jp.co.weltalin.android.weather.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.core.dao.WeatherPushDao;
import jp.co.weltalin.android.weather.core.dao.RegisteredPointListDao;
import jp.co.weltalin.android.weather.core.service.GcmNotificationService;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.WeatherDetail;
import jp.co.weltalin.android.weather.type1.activity.ZoomRadarActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherRadarPushNotificationService extends GcmNotificationService {
    private static final String TAG = WeatherRadarPushNotificationService.class.getSimpleName();

    @Override
    protected NotificationCompat.Style createStyle(NotificationCompat.Builder b, Intent intent) {
        // The content intent is attached here while building the style, and it may be null (see
        // createContentIntent).
        b.setContentIntent(createContentIntent(intent));
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(b);
        bigTextStyle.setBigContentTitle(getContentText(intent));
        bigTextStyle.bigText(getContentTitle(intent));
        return bigTextStyle;
    }

    @Override
    protected int getSmallIconResId() {
        return R.drawable.icon_small;
    }

    @Override
    protected PendingIntent createContentIntent(Intent intent) {
        // Must be a numeric string or parseInt throws. The parsed int is compared with each
        // setting's jis code and is also put into the detail intent.
        int jisCode = Integer.parseInt(intent.getStringExtra("jis_code"));
        PendingIntent pendingIntent = null;
        Map<String, String> params = new HashMap<String, String>();
        // All radar settings are fetched and then filtered by jis code in the loop below, not by
        // the query.
        params.put("push_type", "3");
        // 通知対象のデータを取得する
        WeatherPushDao weatherPushDao = new WeatherPushDao(getApplicationContext());
        List<WeatherBean> list = weatherPushDao.findPushSettings(params);
        // Stays -1 when no radar setting matches the jis code.
        int registeredPointId = -1;
        if (null != list && list.size() > 0) {
            Iterator<WeatherBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                WeatherBean weatherBean = iterator.next();
                WeatherUtils.debugLog(TAG, "jis_code:" + jisCode + " registered_point_id:"
                                         + (((WeatherPushSettingBean) weatherBean).getRegisteredPointId()));
                // The first setting with an equal jis code wins; e.g. extra "13101" matches a
                // setting with jis code 13101 and takes its point id.
                if (jisCode == ((WeatherPushSettingBean) weatherBean).getJisCode()) {
                    registeredPointId = ((WeatherPushSettingBean) weatherBean).getRegisteredPointId();
                    break;
                }
            }
        }

        WeatherUtils.debugLog(TAG, "registered_point_id:" + registeredPointId);
        // A fresh map, so the push_type filter does not carry over into the point query.
        params = new HashMap<String, String>();
        params.put("registered_point_id", String.valueOf(registeredPointId));

        List<WeatherBean> registeredPointBeans = new RegisteredPointListDao(getApplicationContext()).findRegisteredPoints(params);

        String latitude = null;
        String longitude = null;
        boolean isSearch = false;
        String cityName = null;
        String searchCityName = null;
        // A stored point supplies the coordinates and names; a search point is named by its
        // address, any other by its area name.
        if (null != registeredPointBeans && registeredPointBeans.size() > 0) {
            WeatherRegisteredPointBean item = (WeatherRegisteredPointBean) registeredPointBeans.get(0);
            latitude = item.getLatitude();
            longitude = item.getLongitude();
            cityName = item.isSearchArea() ? item.getAddress() : item.getAreaName();
            searchCityName = item.getAreaName();
            isSearch = item.isSearchArea() ? true : false;
        } else {
            // When no point row is found and the id is 0, coordinates come from the last saved
            // location, and the names stay null.
            if (registeredPointId == 0) {
                // 現在地レーダーの時のみ
                String lastLocation = WeatherUtils.getString(getApplicationContext(),
                                                     "SHARED_KEY_LAST_LAT_LON",
                                                     null);
                // The saved value is split on the comma as "lat,lon", e.g. "35.68,139.76" gives
                // latitude "35.68" and longitude "139.76". A value without a comma throws
                // ArrayIndexOutOfBoundsException.
                if (!WeatherUtils.isEmpty(lastLocation)) {
                    latitude = lastLocation.split(",")[0];
                    longitude = lastLocation.split(",")[1];
                }
            }
        }

        WeatherUtils.debugLog(TAG, "lat:" + latitude + " lon:" + longitude);
        // Without both coordinates no PendingIntent is built and null is returned, e.g. when the
        // id stays -1 and the point query finds nothing.
        if (!WeatherUtils.isEmpty(latitude) && !WeatherUtils.isEmpty(longitude)) {
            Intent detailIntent = new Intent(this, WeatherDetail.class);
            // WeatherDetail receives the canonical name of ZoomRadarActivity as the activity to
            // run, with zoom level 11 and the coordinates as strings.
            detailIntent.putExtra("EXTRA_KEY_EXEC_ACTIVITY", ZoomRadarActivity.class.getCanonicalName());
            detailIntent.putExtra("EXTRA_KEY_JIS_CODE", jisCode);
            detailIntent.putExtra("EXTRA_LATITUDE", latitude);
            detailIntent.putExtra("EXTRA_LONGITUDE", longitude);
            detailIntent.putExtra("EXTRA_KEY_ZOOMLEVEL", 11);
            detailIntent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", registeredPointId);
            detailIntent.putExtra("EXTRA_KEY_JIS_NAME", cityName);
            detailIntent.putExtra("EXTRA_KEY_SEARCH_NAME", searchCityName);
            detailIntent.putExtra("EXTRA_KEY_SEARCH_FLG", isSearch);
            detailIntent.putExtra("EXTRA_KEY_ULT_PUSH_TYPE", "r");
            detailIntent.putExtra("EXTRA_KEY_ULT_REFERER", "push");
            // The point id in the data URI keeps PendingIntents for different points apart, since
            // extras do not count in matching. The point id is also the request code, and
            // FLAG_UPDATE_CURRENT refreshes the extras of a matching PendingIntent.
            Uri uri =
                    Uri.withAppendedPath(Uri.parse("yjweather://push/id/#RADAR_PUSH_TYPE_3_" + registeredPointId),
                                         String.valueOf(registeredPointId));
            detailIntent.setData(uri);
            pendingIntent = PendingIntent.getActivity(this, registeredPointId, detailIntent,
                                                      PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    @Override
    protected int getNotificationId() {
        // Same constant id for every radar push; notifications for different areas differ only by
        // tag.
        return 1;
    }

    @Override
    protected NotificationCompat.Builder createBuilder(Intent intent) {
        RemoteViews contentView = createRemoteViews(intent);
        long when = System.currentTimeMillis();
        // The "strength" extra must be numeric or parseInt throws NumberFormatException, even
        // below Lollipop where the value is not used.
        int strength = Integer.parseInt(intent.getStringExtra("strength"));

        NotificationCompat.Builder b = new NotificationCompat.Builder(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b.setSmallIcon(getSmallIconResId());
            b.setLargeIcon(BitmapFactory.decodeResource(getResources(), getLargeIconResId(intent)));
            // Any strength other than 10 tints the notification red, e.g. "5" gives emg_red and
            // "10" keeps the default color.
            if (strength != 10) {
                b.setColor(getResources().getColor(R.color.emg_red));
            }
        } else {
            b.setSmallIcon(getSmallIconResId());
            if (getLargeIconResId(intent) > 0) {
                b.setLargeIcon(BitmapFactory.decodeResource(getResources(), getLargeIconResId(intent)));
            }
        }
        // getContentText returns the "title" field and getContentTitle the "body" field.
        b.setContentTitle(getContentText(intent));
        b.setContentText(getContentTitle(intent));
        // This style holds only the body as big text; createStyle builds a second BigTextStyle,
        // bound to the builder, that also sets the title.
        b.setStyle(new NotificationCompat.BigTextStyle().bigText(getContentTitle(intent)));
        b.setContent(contentView);
        b.setVisibility(Notification.VISIBILITY_PUBLIC);
        b.setWhen(when);
        b.setPriority(Notification.PRIORITY_DEFAULT);
        b.setAutoCancel(true);

        // Radar switches use their own keys, separate from the weather ones, and default to sound
        // off, vibration on and LED on when never stored.
        final boolean soundOn = WeatherUtils.getBoolean(getApplicationContext(),
                                               "SHARED_KEY_PUSH_SETTING_RADAR_SOUND_ON_OFF", false);
        final boolean vibOn = WeatherUtils.getBoolean(getApplicationContext(),
                                             "SHARED_KEY_PUSH_SETTING_RADAR_VIB_ON_OFF", true);
        final boolean ledOn = WeatherUtils.getBoolean(getApplicationContext(),
                                             "SHARED_KEY_PUSH_SETTING_RADAR_LED_ON_OFF", true);
        WeatherUtils.debugLog(TAG, "notice setting soundOn:" + String.valueOf(soundOn) + " vibOn:" + String.valueOf(vibOn)
                + " ledOn:" + String.valueOf(ledOn));
        // Example: all three switches on gives DEFAULT_SOUND | DEFAULT_VIBRATE and a blue LED.
        // With vibration off, the bit is left out and a single zero-length pattern is set instead.
        int defaults = 0;
        if (soundOn) {
            defaults = defaults | Notification.DEFAULT_SOUND;
        }
        if (vibOn) {
            defaults = defaults | Notification.DEFAULT_VIBRATE;
        } else {
            b.setVibrate(new long[]{0});
        }
        if (ledOn) {
            // LED blinks blue, 1000 ms on and 5000 ms off.
            b.setLights(ContextCompat.getColor(getApplicationContext(), R.color.blue), 1000, 5000);
        }
        b.setDefaults(defaults);

        return b;
    }

    @Override
    protected RemoteViews createRemoteViews(Intent intent) {
        // No custom layout; createBuilder passes this null to setContent.
        return null;
    }

    @Override
    protected String getContentTitle(Intent intent) {
        // Requires an extras Bundle. Parses the "alert" JSON and returns its "body", or "" on any
        // JSON error, including empty extras.
        Bundle b = intent.getExtras();
        String json = "";
        if (!b.isEmpty()) {
            json = b.getString("alert");
        }
        String message = "";
        try {
            JSONObject object = new JSONObject(json);
            message = object.getString("body");
        } catch (JSONException e) {
        }
        return message;
    }

    @Override
    protected String getContentText(Intent intent) {
        // Returns the "title" field of the same "alert" JSON, or "" on any JSON error.
        Bundle b = intent.getExtras();
        String json = "";
        if (!b.isEmpty()) {
            json = b.getString("alert");
        }
        String title = "";
        try {
            JSONObject object = new JSONObject(json);
            title = object.getString("title");
        } catch (JSONException e) {
        }
        return title;
    }

    @Override
    protected int getLargeIconResId(Intent intent) {
        return R.drawable.icon;
    }

    @Override
    protected String getNotificationTag(Intent intent) {
        // Per-area tag built from the raw string extra, e.g. "13101" gives "_3_13101", so alerts
        // for different areas get distinct tags while sharing id 1.
        return "_3_" + intent.getStringExtra("jis_code");
    }

}
