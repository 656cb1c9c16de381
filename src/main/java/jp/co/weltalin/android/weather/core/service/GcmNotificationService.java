/*
 * Turns a pushed intent into a status-bar notification. onHandleIntent calls showNotification for
 * an intent whose extras are not empty, then releases the wake lock tied to that intent.
 * Subclasses supply the builder, content intent, icons, tag and id; createStyle and isOngoing are
 * optional hooks with empty defaults. showNotification decorates the builder in a fixed order:
 * icons, content intent, style, build, then the ongoing flag.
 */
package jp.co.weltalin.android.weather.core.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import jp.co.weltalin.android.weather.core.receiver.PushReceiver;

/**
 * GCMからのPUSH通知を表示するGcmIntentService
 */
public abstract class GcmNotificationService extends IntentService {
    private static final String tag = GcmNotificationService.class.getSimpleName();

    public GcmNotificationService() {
        super("GcmNotificationService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            // An intent with empty extras posts nothing, but the wake lock is still released
            // below.
            if (!intent.getExtras().isEmpty()) {
                showNotification(intent);
            }
            // WakefulBroadcastReceiver.completeWakefulIntent releases the wake lock held for this
            // intent, so it runs after the notification work whether or not one was shown.
            PushReceiver.completeWakefulIntent(intent);
        }
    }

    protected boolean isOngoing() {
        return false;
    }

    protected NotificationCompat.Style createStyle(NotificationCompat.Builder builder, Intent intent) {
        return null;
    }

    protected RemoteViews createRemoteViews(Intent intent) {
        return null;
    }

    protected abstract PendingIntent createContentIntent(Intent intent);

    protected abstract NotificationCompat.Builder createBuilder(Intent intent);

    protected abstract int getSmallIconResId();

    protected abstract int getLargeIconResId(Intent intent);

    protected abstract String getContentTitle(Intent intent);

    protected abstract String getContentText(Intent intent);

    protected abstract String getNotificationTag(Intent intent);

    protected abstract int getNotificationId();

    protected void showNotification(Intent intent) {
        NotificationManager mManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = createBuilder(intent);
        PendingIntent pendingIntent = createContentIntent(intent);
        // Both a builder and a content intent are required; if either hook returns null, nothing
        // is posted and no error is raised.
        if (builder != null && pendingIntent != null) {
            // Both branches set the small icon; only before Lollipop is a large icon added, and
            // only for a resource id above 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setSmallIcon(getSmallIconResId());
            } else {
                builder.setSmallIcon(getSmallIconResId());
                if (getLargeIconResId(intent) > 0) {
                    builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), getLargeIconResId(intent)));
                }
            }
            builder.setContentIntent(pendingIntent);

            NotificationCompat.Style style = createStyle(builder, intent);
            if (style != null) {
                builder.setStyle(style);
            }
            Notification notification = builder.build();
            // The flag is ORed onto the built Notification, so it holds regardless of what the
            // builder set.
            if (isOngoing()) {
                notification.flags |= Notification.FLAG_ONGOING_EVENT;
            }
            // The tag and id pair names the notification; posting with the same pair replaces the
            // earlier one.
            mManager.notify(getNotificationTag(intent), getNotificationId(), notification);
        }
    }
}
