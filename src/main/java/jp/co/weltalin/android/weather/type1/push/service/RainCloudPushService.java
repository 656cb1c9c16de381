/*
 * Builds rain-cloud push notifications on top of BasePushService: the overridden hooks supply the
 * channel, tag, id, priority and style, and configureBuilder adds two actions. Tapping the
 * notification or either action opens WeatherDetail, asked to run ZoomRadarActivity, at the
 * coordinates of the registered point named by pushParameter. When the point id is 0 and no point
 * row loads, it uses the last stored location instead. buildPendingIntent is shared by the content
 * intent and both actions, and picks its filter, referrer and request code from TYPE_PARAMS by
 * key. When no coordinates can be found it returns null instead of an intent.
 */
package jp.co.weltalin.android.weather.type1.push.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.WeatherDetail;
import jp.co.weltalin.android.weather.type1.activity.ZoomRadarActivity;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;

import util.AppPrefs;
import util.RegisteredPointLoader;

public class RainCloudPushService extends BasePushService {
    private static final String TAG3 = RainCloudPushService.class.getSimpleName();

    /**
     * Per-key settings for buildPendingIntent, keyed "default", "move" and "graph"; each inner map
     * holds the action-filter and referrer extras and a request-code offset stored as a string. A
     * key outside these three makes TYPE_PARAMS.get(key) null, and buildPendingIntent then throws
     * NullPointerException.
     */
    private static final Map<String, Map> TYPE_PARAMS;

    static {
        Map<String, Map> typeParams = new HashMap<>();

        HashMap<String, String> typeNormal = new HashMap<>();
        typeNormal.put("filter", "");
        typeNormal.put("referrer", "push");
        typeNormal.put("request_code", "100");
        typeParams.put("default", typeNormal);

        HashMap<String, String> typeMove = new HashMap<>();
        typeMove.put("filter", "move");
        typeMove.put("referrer", "push-move");
        typeMove.put("request_code", "200");
        typeParams.put("move", typeMove);

        HashMap<String, String> typeGraph = new HashMap<>();
        typeGraph.put("filter", "graph");
        typeGraph.put("referrer", "push-graph");
        typeGraph.put("request_code", "300");
        typeParams.put("graph", typeGraph);

        TYPE_PARAMS = Collections.unmodifiableMap(typeParams);
    }

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueue(Context context, Intent work) {
        // Job id 402 is passed to enqueueWork; each sibling push service here passes its own id
        // (403, 404, 405).
        enqueueWork(context, RainCloudPushService.class, 402, work);
    }

    @Override
    protected final PendingIntent createContentIntent(Intent work) {
        return buildPendingIntent(work, "default");
    }

    @Override
    protected final NotificationCompat.Builder configureBuilder(Intent work, NotificationCompat.Builder builder) {
        builder.addAction(R.drawable.icon_action_move, "今後の予測", buildPendingIntent(work, "move"));
        builder.addAction(R.drawable.icon_action_graph, "降水グラフ", buildPendingIntent(work, "graph"));

        // The accent color is applied only on API 21 and later, and only there must "strength" be
        // a numeric string: a missing or non-numeric value makes parseInt throw
        // NumberFormatException. Every strength except 10 gets emg_red.
        if (Build.VERSION.SDK_INT >= 21) {
            if (Integer.parseInt(work.getStringExtra("strength")) != 10) {
                builder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.emg_red));
            }
        }

        return builder;
    }

    private PendingIntent buildPendingIntent(Intent work, final String key) {
        // With no pushParameter there is no point id to look up, so the content intent or action
        // receives a null PendingIntent.
        if (pushParameter == null) {
            return null;
        }

        // jis_code is parsed before any lookup, so a missing or non-numeric extra throws
        // NumberFormatException even when coordinates would later be found.
        int jisCode = Integer.parseInt(work.getStringExtra("jis_code"));
        int registeredPointId = pushParameter.getRegisterId();
        Map<String, String> params = new HashMap<>();
        params.put("registered_point_id", String.valueOf(registeredPointId));
        String currentLat = null;
        String currentLon = null;
        String jisName = null;
        String searchName = null;
        boolean searchFlg = false;

        RegisteredPointLoader loader = new RegisteredPointLoader(getApplicationContext());
        List<WeatherBean> pointList = loader.load(params);
        // Only the first loaded point is used. For a search area the display name is its address,
        // otherwise its area name; the search name is the area name either way.
        if (pointList != null && pointList.size() > 0) {
            WeatherRegisteredPointBean pointBean = (WeatherRegisteredPointBean) pointList.get(0);
            currentLat = pointBean.getLatitude();
            currentLon = pointBean.getLongitude();
            jisName = pointBean.isSearchArea() ? pointBean.getAddress() : pointBean.getAreaName();
            searchName = pointBean.getAreaName();
            searchFlg = pointBean.isSearchArea();
        } else if (registeredPointId == 0) { // 現在地->最終位置
            String latLonStr = AppPrefs.getString(getApplicationContext(), "SHARED_KEY_LAST_LAT_LON", null);
            if (!AppPrefs.isEmpty(latLonStr)) {
                // The stored value is split on its comma as latitude then longitude, e.g.
                // "35.0,135.0" gives "35.0" and "135.0". A value with no comma throws
                // ArrayIndexOutOfBoundsException at index 1.
                currentLat = latLonStr.split(",")[0];
                currentLon = latLonStr.split(",")[1];
            }
        }
        AppPrefs.reset();

        // Without both coordinates the method returns null. This happens when no point loads and
        // the id is nonzero, or when the id is 0 and no last location is stored.
        if (!AppPrefs.isEmpty(currentLat) && !AppPrefs.isEmpty(currentLon)) {
            Intent newIntent = new Intent(this, WeatherDetail.class);
            newIntent.putExtra("EXTRA_KEY_EXEC_ACTIVITY", ZoomRadarActivity.class.getCanonicalName());
            newIntent.putExtra("EXTRA_KEY_JIS_CODE", jisCode);
            newIntent.putExtra("EXTRA_LATITUDE", currentLat);
            newIntent.putExtra("EXTRA_LONGITUDE", currentLon);
            newIntent.putExtra("EXTRA_KEY_ZOOMLEVEL", 11);
            newIntent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", registeredPointId);
            newIntent.putExtra("EXTRA_KEY_JIS_NAME", jisName);
            newIntent.putExtra("EXTRA_KEY_SEARCH_NAME", searchName);
            newIntent.putExtra("EXTRA_KEY_SEARCH_FLG", searchFlg);
            newIntent.putExtra("EXTRA_KEY_ULT_PUSH_TYPE", "r");
            newIntent.putExtra("EXTRA_KEY_ACTION_FILTER", (String) TYPE_PARAMS.get(key).get("filter"));
            newIntent.putExtra("EXTRA_KEY_ULT_REFERER", (String) TYPE_PARAMS.get(key).get("referrer"));
            // The data URI carries the point id, so intents for different points are not equal
            // under Intent.filterEquals and get separate PendingIntents.
            newIntent.setData(
                    Uri.withAppendedPath(
                            Uri.parse("yjweather://push/id/#RADAR_PUSH_TYPE_3_" + String.valueOf(registeredPointId)),
                            String.valueOf(registeredPointId)
                    )
            );
            // The data is the same for all three keys of one point, so the request code keeps them
            // apart: point id 5 gives 105 for default, 205 for move and 305 for graph.
            // FLAG_UPDATE_CURRENT replaces the extras of a matching earlier PendingIntent with
            // these.
            return PendingIntent.getActivity(this, registeredPointId + Integer.valueOf(TYPE_PARAMS.get(key).get("request_code").toString()), newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        else {
            return null;
        }
    }

    @Override
    protected final String getNotificationTag(Intent work) {
        // The tag includes the area code, so notifications for different areas carry distinct tags
        // under the fixed id 2, e.g. jis_code "1234" gives "_3_1234".
        return "_3_" + work.getStringExtra("jis_code");
    }

    @Override
    protected final int getNotificationId() {
        return 2;
    }

    @Override
    protected final String getPushType() {
        return "RAIN_CLOUD";
    }

    @Override
    protected final int getPriority() {
        return 2;
    }

    @Override
    protected final String getChannelId() {
        return "102" + "rain_cloud";
    }

    @Override
    protected final NotificationCompat.Style createStyle(NotificationCompat.Builder builder, Intent work) {
        String imageUrl = work.getStringExtra("image_url");
        NotificationCompat.Style style;
        // Without an image URL, or when loading the image fails below, the notification falls back
        // to big-text style with the same title and body.
        if (TextUtils.isEmpty(imageUrl)) {
            style = new NotificationCompat.BigTextStyle(builder).setBigContentTitle(getTitle(work)).bigText(getBody(work));
        }
        else {
            // The parameter is appended with "&", so the incoming URL is expected to already carry
            // a query string.
            imageUrl += "&z=10";
            try {
                // Picasso's get() loads the bitmap synchronously and throws on the main thread, so
                // this relies on createStyle running off it. Any exception, including a network
                // failure, is caught and handled by the fallback.
                style = new NotificationCompat.BigPictureStyle(builder).setBigContentTitle(getTitle(work)).setSummaryText(getBody(work)).bigPicture(Picasso.with(getApplicationContext()).load(imageUrl).get());
            } catch (Exception e) {
                style = new NotificationCompat.BigTextStyle(builder).setBigContentTitle(getTitle(work)).bigText(getBody(work));
            }
        }
        return style;
    }
}
