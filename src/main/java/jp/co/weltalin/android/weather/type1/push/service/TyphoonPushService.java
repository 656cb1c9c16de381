/*
 * Builds typhoon push notifications on BasePushService with a fixed tag, id 7 and channel
 * "105typhoon". The content intent opens WeatherDetail and depends on the push's "type" and "url"
 * extras, not on a registered point. Formation and approach pushes open the radar screen in
 * typhoon mode, while other pushes pass their URL on. The style shows the pushed image when it
 * loads, and big text otherwise.
 */
package jp.co.weltalin.android.weather.type1.push.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;

import jp.co.weltalin.android.weather.type1.WeatherDetail;
import jp.co.weltalin.android.weather.type1.activity.ZoomRadarActivity;

import util.AppPrefs;

public class TyphoonPushService extends BasePushService {
    private static final String TAG5 = TyphoonPushService.class.getSimpleName();

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueue(Context context, Intent work) {
        enqueueWork(context, TyphoonPushService.class, 405, work);
    }

    @Override
    protected final PendingIntent createContentIntent(Intent work) {
        // With no pushParameter the notification gets no content intent.
        if (pushParameter == null) {
            return null;
        }
        String type = work.getStringExtra("type");
        Intent newIntent = new Intent(this, WeatherDetail.class);
        // A missing "type" extra throws NullPointerException here. Formation and approach pushes
        // launch ZoomRadarActivity through WeatherDetail. Any other type gets the web URL only
        // when it is non-empty, and otherwise no target extra at all.
        if (type.equals("typhoon_formed") || type.equals("typhoon_approach")) {
            newIntent.putExtra("EXTRA_KEY_EXEC_ACTIVITY", ZoomRadarActivity.class.getCanonicalName());
            newIntent.putExtra("mode", "typhoon");
        }
        else {
            String typhoonUrl = work.getStringExtra("url");
            if (!AppPrefs.isEmpty(typhoonUrl)) {
                newIntent.putExtra("EXTRA_KEY_SCHEME_WEB_URL", typhoonUrl);
            }
        }
        newIntent.putExtra("EXTRA_KEY_ULT_REFERER", "push_typhoon");
        newIntent.putExtra("EXTRA_KEY_ULT_PUSH_TYPE", type);

        // The id is fixed at 0, so the request code and data URI are the same for every typhoon
        // push. Each new PendingIntent therefore matches the previous one, and FLAG_UPDATE_CURRENT
        // overwrites its extras.
        int id = 0;
        newIntent.setData(
                Uri.withAppendedPath(
                        Uri.parse("yjweather://push/id/#WEATHER_PUSH_TYPE_7_" + id),
                        String.valueOf(id)
                )
        );

        return PendingIntent.getActivity(this, id, newIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected final String getNotificationTag(Intent work) {
        return "typhoon_push";
    }

    @Override
    protected final int getNotificationId() {
        return 7;
    }

    @Override
    protected final String getPushType() {
        return "TYPHOON";
    }

    @Override
    protected final int getPriority() {
        return 2;
    }

    @Override
    protected final String getChannelId() {
        return "105typhoon";
    }

    @Override
    protected final NotificationCompat.Style createStyle(NotificationCompat.Builder builder, Intent work) {
        String imageUrl = work.getStringExtra("image_url");
        NotificationCompat.Style style;
        // Unlike the rain-cloud style, the image URL is loaded as given. A load failure, or
        // Picasso's get() refusing to run on the main thread, falls back to big text.
        if (TextUtils.isEmpty(imageUrl)) {
            style = new NotificationCompat.BigTextStyle(builder).setBigContentTitle(getTitle(work)).bigText(getBody(work));
        }
        else {
            try {
                style = new NotificationCompat.BigPictureStyle(builder).setBigContentTitle(getTitle(work)).setSummaryText(getBody(work)).bigPicture(Picasso.with(getApplicationContext()).load(imageUrl).get());
            } catch (Exception e) {
                style = new NotificationCompat.BigTextStyle(builder).setBigContentTitle(getTitle(work)).bigText(getBody(work));
            }
        }
        return style;
    }
}
