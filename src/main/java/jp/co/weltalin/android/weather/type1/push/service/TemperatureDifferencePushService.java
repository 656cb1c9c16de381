/*
 * Builds temperature-difference push notifications on BasePushService with a fixed tag, id 5,
 * channel "103temp_diff" and a plain big-text style. The content intent opens WeatherDetail for
 * the registered point named by pushParameter, filled from the first row RegisteredPointLoader
 * returns. Unlike the rain-cloud service there is no last-location fallback: with no pushParameter
 * or no matching point, createContentIntent returns null.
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

import util.RegisteredPointLoader;

public class TemperatureDifferencePushService extends BasePushService {
    private static final String TAG4 = TemperatureDifferencePushService.class.getSimpleName();

    public static void enqueue(Context context, Intent work) {
        enqueueWork(context, TemperatureDifferencePushService.class, 403, work);
    }

    @Override
    protected final PendingIntent createContentIntent(Intent work) {
        // Null is returned before any lookup when the push carried no parameter.
        if (pushParameter == null) {
            return null;
        }
        int registeredPointId = pushParameter.getRegisterId();
        AbstractMap<String, String> params = new HashMap<>();
        params.put("registered_point_id", String.valueOf(registeredPointId));
        RegisteredPointLoader loader = new RegisteredPointLoader(getApplicationContext());
        List<WeatherBean> pointList = loader.load(params);
        // Only the first loaded point is used. Its JIS code comes from the bean, not from the push
        // extras, and the display name is the address for search areas, otherwise the area name.
        if (pointList != null && pointList.size() != 0) {
            WeatherRegisteredPointBean pointBean = (WeatherRegisteredPointBean) pointList.get(0);
            Intent newIntent = new Intent(this, WeatherDetail.class);
            newIntent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", registeredPointId);
            newIntent.putExtra("EXTRA_KEY_JIS_CODE", pointBean.getJisCode());
            newIntent.putExtra("EXTRA_KEY_JIS_NAME", pointBean.isSearchArea() ? pointBean.getAddress() : pointBean.getAreaName());
            newIntent.putExtra("EXTRA_KEY_SEARCH_NAME", pointBean.getAreaName());
            newIntent.putExtra("EXTRA_KEY_SEARCH_FLG", pointBean.isSearchArea());
            newIntent.putExtra("EXTRA_KEY_ULT_REFERER", "push_diff");
            newIntent.putExtra("EXTRA_KEY_ULT_PUSH_TYPE", "difference");

            // The point id appears both in the data URI and as the request code, so the
            // PendingIntent is distinct per point. FLAG_UPDATE_CURRENT refreshes the extras of an
            // existing one for the same point.
            newIntent.setData(
                    Uri.withAppendedPath(
                            Uri.parse("yjweather://push/id/#WEATHER_PUSH_TYPE_6_" + String.valueOf(registeredPointId)),
                            String.valueOf(registeredPointId)
                    )
            );
            return PendingIntent.getActivity(this, registeredPointId, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        return null;
    }

    @Override
    protected final String getNotificationTag(Intent work) {
        // The tag is constant, so unlike rain-cloud pushes there is no per-area tag: every
        // notification from this service uses this one tag and id 5.
        return "temp_diff_push";
    }

    @Override
    protected final int getNotificationId() {
        return 5;
    }

    @Override
    protected final String getPushType() {
        return "TEMP_DIFF";
    }

    @Override
    protected final int getPriority() {
        return 2;
    }

    @Override
    protected final String getChannelId() {
        return "103temp_diff";
    }

    @Override
    protected final NotificationCompat.Style createStyle(NotificationCompat.Builder builder, Intent work) {
        return new NotificationCompat.BigTextStyle(builder).setBigContentTitle(getTitle(work)).bigText(getBody(work));
    }
}
