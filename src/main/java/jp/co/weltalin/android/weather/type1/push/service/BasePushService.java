/*
 * Base for push handlers that turn incoming work into a system notification when the user has that
 * push type switched on. onHandleWork loads the stored parameter for the subclass's push type into
 * the shared pushParameter field before calling createContentIntent, so subclasses can read it
 * there. If no content intent comes back, nothing is posted. Title and body come from a JSON
 * "alert" extra, and before API 26 the stored sound, vibration and LED choices are applied to the
 * notification itself. Subclasses supply the channel, tag, id, priority, style and click target,
 * and may adjust the builder through configureBuilder.
 */
package jp.co.weltalin.android.weather.type1.push.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.JobIntentService;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.push.WeatherPushParameter;

import common.AppPrefs;
import common.PushParameterStore;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePushService extends JobIntentService {
    private static final String TAG = BasePushService.class.getSimpleName();
    protected WeatherPushParameter pushParameter;

    protected abstract NotificationCompat.Style createStyle(NotificationCompat.Builder builder, Intent intent);

    protected abstract PendingIntent createContentIntent(Intent intent);

    protected abstract String getChannelId();

    protected abstract int getNotificationId();

    protected abstract String getNotificationTag(Intent intent);

    protected abstract int getPriority();

    protected abstract String getPushType();

    @Override
    protected void onHandleWork(Intent intent) {
        this.pushParameter = PushParameterStore.load(getApplicationContext(), getPushType());
        // No notification is shown when the stored parameter is missing or not checked.
        if (this.pushParameter != null && this.pushParameter.isChecked()) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, getChannelId());
            PendingIntent contentIntent = createContentIntent(intent);
            // A null content intent means the subclass has no click target, so the builder is
            // dropped and nothing is posted.
            if (contentIntent == null) {
                builder = null;
            } else {
                builder.setContentIntent(contentIntent).setContentTitle(getTitle(intent)).setContentText(getBody(intent)).setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.icon)).setSmallIcon(R.drawable.icon_small).setAutoCancel(true);
                if (Build.VERSION.SDK_INT >= 21) {
                    builder.setVisibility(1);
                }
                NotificationCompat.Style style = createStyle(builder, intent);
                if (style != null) {
                    builder.setStyle(style);
                }
                // Before Android O, priority, sound, vibration and light are set on the notification itself
                if (Build.VERSION.SDK_INT < 26) {
                    if (Build.VERSION.SDK_INT >= 16) {
                        builder.setPriority(getPriority());
                    }
                    // defaults is a bit set: 1 when sound is on, with 2 added for vibration, so
                    // both on gives 3 and both off gives 0.
                    int defaults = 0;
                    if (this.pushParameter.isSound()) {
                        defaults = 1;
                    }
                    if (this.pushParameter.isVibration()) {
                        defaults |= 2;
                    } else {
                        // With vibration off, an explicit pattern of {0} is set in place of the
                        // default vibration bit.
                        builder.setVibrate(new long[]{0});
                    }
                    if (this.pushParameter.isLed()) {
                        // The LED uses the app's main color, on for 1000 ms and off for 5000 ms.
                        builder.setLights(ContextCompat.getColor(getApplicationContext(), R.color.main), 1000, 5000);
                    }
                    builder.setDefaults(defaults);
                }
            }
            if (builder != null) {
                ((NotificationManager) getSystemService("notification")).notify(getNotificationTag(intent), getNotificationId(), configureBuilder(intent, builder).build());
            }
        }
    }

    /**
     * Hook applied last, just before build; the default returns the builder unchanged.
     */
    protected NotificationCompat.Builder configureBuilder(Intent intent, NotificationCompat.Builder builder) {
        return builder;
    }

    /**
     * Returns the "body" field of the JSON in the "alert" extra, or an empty string when the extra
     * is absent, is not valid JSON or lacks the field. getTitle does the same for "title", and
     * each call parses the JSON again.
     */
    protected String getBody(Intent intent) {
        String body = "";
        if (!intent.hasExtra("alert")) {
            return body;
        }
        JSONObject json;
        String jsonStr = intent.getStringExtra("alert");
        AppPrefs.resetState();
        try {
            json = new JSONObject(jsonStr);
        } catch (JSONException e) {
            json = null;
        }
        if (json == null) {
            return body;
        }
        try {
            return json.getString("body");
        } catch (JSONException e2) {
            return body;
        }
    }

    protected String getTitle(Intent intent) {
        String title = "";
        if (!intent.hasExtra("alert")) {
            return title;
        }
        JSONObject json;
        String jsonStr = intent.getStringExtra("alert");
        AppPrefs.resetState();
        try {
            json = new JSONObject(jsonStr);
        } catch (JSONException e) {
            json = null;
        }
        if (json == null) {
            return title;
        }
        try {
            return json.getString("title");
        } catch (JSONException e2) {
            return title;
        }
    }
}
