/*
 * Builds the notification for a weather push message by overriding the hooks of the GCM
 * notification base class. Title and body come from the JSON string in the "alert" extra. The tap
 * target is a WeatherDetail screen for the registered point, which is found by querying push
 * settings with the "jis_code" and "today" extras. Sound, vibration and LED follow the user's
 * weather push switches in shared settings, while the icons, notification id and tag are fixed
 * values.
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
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherPushSettingBean;
import jp.co.weltalin.android.weather.core.dao.WeatherPushDao;
import jp.co.weltalin.android.weather.core.service.GcmNotificationService;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.WeatherDetail;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherPushNotificationService extends GcmNotificationService {
    private static final String TAG = WeatherPushNotificationService.class.getSimpleName();

    @Override
    protected NotificationCompat.Style createStyle(NotificationCompat.Builder b, Intent intent) {
        // Passing the builder to the constructor attaches the style to it. The expanded title is
        // the JSON "title" field (via getContentText) and the expanded text is the "body" field
        // (via getContentTitle).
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
        // Both extras must be numeric strings, since Integer.parseInt throws NumberFormatException
        // on a missing or non-numeric value. The jis code goes to the query in its decimal int
        // form, so "013" becomes "13".
        int todayFlg = Integer.parseInt(intent.getStringExtra("today"));
        int jisCode = Integer.parseInt(intent.getStringExtra("jis_code"));
        Map<String, String> params = new HashMap<String, String>();
        params.put("jis_code", String.valueOf(jisCode));
        // Only a today flag of exactly 1 queries push type 1; any other value, e.g. 0, queries
        // push type 2.
        params.put("push_type", todayFlg == 1 ? String
                .valueOf(todayFlg) : String.valueOf(2));

        // 通知対象のデータを取得する
        WeatherPushDao weatherPushDao = new WeatherPushDao(getApplicationContext());
        List<WeatherBean> list = weatherPushDao.findPushSettings(params);
        PendingIntent pendingIntent = null;

        Intent detailIntent = new Intent(this, WeatherDetail.class);
        // With no matching setting the method returns null. Only the first row is used, and it is
        // cast to WeatherPushSettingBean, so the query must return that subtype.
        if (null != list && list.size() > 0) {
            WeatherPushSettingBean item = (WeatherPushSettingBean) list.get(0);
            int registeredPointId = item.getRegisteredPointId();
            detailIntent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", item.getRegisteredPointId());
            detailIntent.putExtra("EXTRA_KEY_JIS_CODE", item.getJisCode());
            // A search-based point is named by its address and any other point by its area name;
            // the area name is also passed on its own as the search name.
            detailIntent.putExtra("EXTRA_KEY_JIS_NAME", item.isSearchArea() ? item.getAddress() : item.getAreaName());
            detailIntent.putExtra("EXTRA_KEY_SEARCH_NAME", item.getAreaName());
            detailIntent.putExtra("EXTRA_KEY_SEARCH_FLG", item.isSearchArea());
            detailIntent.putExtra("EXTRA_KEY_ULT_REFERER", "push");
            detailIntent.putExtra("EXTRA_KEY_ULT_PUSH_TYPE", "w");
            // PendingIntents are matched on intent data, not extras, so putting the push type and
            // point id into the URI keeps one PendingIntent per point. For example, points 5 and 7
            // get different URIs and do not overwrite each other.
            Uri uri = Uri
                    .withAppendedPath(Uri.parse("yjweather://push/id/#WEATHER_PUSH_TYPE_"
                                                        + item.getPushType() + "_" + registeredPointId), String
                                              .valueOf(registeredPointId));
            detailIntent.setData(uri);
            // The point id doubles as the request code, and FLAG_UPDATE_CURRENT replaces the
            // extras of an existing PendingIntent for the same point with the current ones.
            pendingIntent = PendingIntent.getActivity(this, registeredPointId, detailIntent,
                                                      PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    @Override
    protected int getNotificationId() {
        // Constant id paired with the constant "weather_push" tag, so every weather push reports
        // the same id and tag pair.
        return 1;
    }

    @Override
    protected NotificationCompat.Builder createBuilder(Intent intent) {
        RemoteViews contentView = createRemoteViews(intent);
        long when = System.currentTimeMillis();

        NotificationCompat.Builder b = new NotificationCompat.Builder(this);
        // From Lollipop on, the large icon is always decoded; on older versions it is decoded only
        // for a resource id above 0. getLargeIconResId here returns a fixed drawable, so both
        // branches set it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            b.setSmallIcon(getSmallIconResId());
            b.setLargeIcon(BitmapFactory.decodeResource(getResources(), getLargeIconResId(intent)));
        } else {
            b.setSmallIcon(getSmallIconResId());
            if (getLargeIconResId(intent) > 0) {
                b.setLargeIcon(BitmapFactory.decodeResource(getResources(), getLargeIconResId(intent)));
            }
        }
        // getContentText returns the "title" field and getContentTitle the "body" field, so the
        // collapsed view shows the title above the body.
        b.setContentTitle(getContentText(intent));
        b.setContentText(getContentTitle(intent));
        b.setContent(contentView);
        b.setVisibility(Notification.VISIBILITY_PUBLIC);
        b.setPriority(Notification.PRIORITY_DEFAULT);
        b.setWhen(when);
        b.setAutoCancel(true);
        // Switches that were never stored default to sound off, vibration on and LED on.
        final boolean soundOn = WeatherUtils.getBoolean(getApplicationContext(),
                                               "SHARED_KEY_PUSH_SETTING_WEATHER_SOUND_ON_OFF", false);
        final boolean vibOn = WeatherUtils.getBoolean(getApplicationContext(),
                                             "SHARED_KEY_PUSH_SETTING_WEATHER_VIB_ON_OFF", true);
        final boolean ledOn = WeatherUtils.getBoolean(getApplicationContext(),
                                             "SHARED_KEY_PUSH_SETTING_WEATHER_LED_ON_OFF", true);
        WeatherUtils.debugLog(TAG, "notice setting soundOn:" + String.valueOf(soundOn) + " vibOn:" + String.valueOf(vibOn)
                + " ledOn:" + String.valueOf(ledOn));
        // Example: sound on and vibration off gives defaults = DEFAULT_SOUND only, and the
        // single-zero pattern below stands in for vibration. With DEFAULT_VIBRATE set, the system
        // vibration is used instead.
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
            // LED blinks orange, 1000 ms on and 5000 ms off.
            b.setLights(ContextCompat.getColor(getApplicationContext(), R.color.orange), 1000, 5000);
        }
        // Applied last, carrying only the flags chosen above.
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
        // The intent must carry an extras Bundle, since isEmpty is called on it directly. With
        // empty extras json stays "" and parsing fails.
        Bundle b = intent.getExtras();
        String json = "";
        if (!b.isEmpty()) {
            json = b.getString("alert");
        }
        WeatherUtils.debugLog(TAG, "json:" + json);
        String message = "";
        // Any JSON error, including an unparsable string or a missing "body" key, is swallowed and
        // yields an empty message.
        try {
            JSONObject object = new JSONObject(json);
            message = object.getString("body");
        } catch (JSONException e) {
        }
        return message;
    }

    @Override
    protected String getContentText(Intent intent) {
        // Same parsing as getContentTitle, but it returns the "title" field, or "" on any JSON
        // error.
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
        // Fixed tag for all weather pushes, unlike the radar service's per-area tag.
        return "weather_push";
    }

}
