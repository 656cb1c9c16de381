/*
 * Posts forecast notifications for one registered point. createContentIntent uses the register id
 * from the stored parameter to load that point's weather data, then builds an intent that opens
 * the weather detail screen with the point's code, name and search flag. If the point has no data,
 * no notification is shown. Every forecast push uses the same tag and id, so a new one replaces
 * the previous one.
 */
package jp.co.weltalin.android.weather.type1.push.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.weather.type1.WeatherDetail;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;

import common.RegisteredPointLoader;

public class ForecastPushService extends BasePushService {
    private static final String TAG = ForecastPushService.class.getSimpleName();

    public static void enqueue(Context context, Intent work) {
        // 401 is this service's job id; NoticePushService uses 406, which keeps their work apart.
        enqueueWork(context, ForecastPushService.class, 401, work);
    }

    @Override
    protected final PendingIntent createContentIntent(Intent intent) {
        if (this.pushParameter == null) {
            return null;
        }
        Intent onClickIntent = new Intent(this, WeatherDetail.class);
        int registerId = this.pushParameter.getRegisterId();
        AbstractMap<String, String> params = new HashMap<>();
        params.put("registered_point_id", String.valueOf(registerId));
        List<WeatherBean> weatherData = new RegisteredPointLoader(getApplicationContext()).load(params);
        // A null or empty load leaves nothing to open, and the base class then posts nothing.
        if (weatherData == null || weatherData.size() == 0) {
            return null;
        }
        String type;
        // The "today" extra picks type "1" when it equals "1"; any other value, or none, gives
        // "2".
        if ("1".equals(intent.getStringExtra("today"))) {
            type = "1";
        } else {
            type = "2";
        }
        WeatherRegisteredPointBean weatherBean = (WeatherRegisteredPointBean) weatherData.get(0);
        onClickIntent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", registerId);
        onClickIntent.putExtra("EXTRA_KEY_JIS_CODE", weatherBean.getJisCode());
        // For a searched area the address is shown as the name; otherwise the area name is used.
        onClickIntent.putExtra("EXTRA_KEY_JIS_NAME", weatherBean.isSearchArea() ? weatherBean.getAddress() : weatherBean.getAreaName());
        onClickIntent.putExtra("EXTRA_KEY_SEARCH_NAME", weatherBean.getAreaName());
        onClickIntent.putExtra("EXTRA_KEY_SEARCH_FLG", weatherBean.isSearchArea());
        onClickIntent.putExtra("EXTRA_KEY_ULT_REFERER", "push");
        onClickIntent.putExtra("EXTRA_KEY_ULT_PUSH_TYPE", "w");
        onClickIntent.setData(Uri.withAppendedPath(Uri.parse("yjweather://push/id/#WEATHER_PUSH_TYPE_" + type + "_" + registerId), String.valueOf(registerId)));
        // Using the register id as the request code keeps each point's pending intent apart.
        return PendingIntent.getActivity(this, registerId, onClickIntent, 134217728);
    }

    @Override
    protected final String getNotificationTag(Intent intent) {
        return "weather_push";
    }

    @Override
    protected final int getNotificationId() {
        return 1;
    }

    @Override
    protected final String getPushType() {
        return "FORECAST";
    }

    @Override
    protected final int getPriority() {
        return 1;
    }

    @Override
    protected final String getChannelId() {
        return "101forecast";
    }

    @Override
    protected final NotificationCompat.Style createStyle(NotificationCompat.Builder builder, Intent intent) {
        return new NotificationCompat.BigTextStyle(builder).setBigContentTitle(getTitle(intent)).bigText(getBody(intent));
    }
}
