/*
 * Supplies the fixed parts of a local notification that opens the how-to guide page, as overrides
 * of BasePushService hooks, all keyed "howto" in the SchemeHosts maps. startService queues the
 * work under job id 406. The overrides give the tag local_howto, notification id 101, the NOTICE
 * type, channel 201notice, maximum priority and a big-picture style with the howto drawable.
 * Building the content intent also records today's date in preferences before it returns a
 * PendingIntent to WeatherDetail.
 */
package jp.co.weltalin.android.weather.type1.push.service.local;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import java.util.Date;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.WeatherDetail;
import jp.co.weltalin.android.weather.type1.push.service.BasePushService;

import common.AppPrefs;
import common.SchemeHosts;

/**
 * ご利用ガイドのローカル通知を表示する通知。
 */
public class HowToLocalNotificationService extends BasePushService {

    private static final String TAG6 = HowToLocalNotificationService.class.getSimpleName();

    /**
     * 送信日を記録し、ご利用ガイドを開くペンディングインテントを作成する。
     */
    @Override
    protected final PendingIntent createContentIntent(Intent intent) {
        // 日時を記録する
        Date date = new Date();
        // The send date is written as an eight-digit yyyyMMdd string when the content intent is
        // built, not when the user opens the notification, so repeated builds on one day store the
        // same value.
        AppPrefs.setString(this.getApplicationContext(), "SHARED_KEY_LOCAL_NOTIFICATION_SEND_DATE_1",
                AppPrefs.formatDate(date, "yyyyMMdd"));

        Intent activity = new Intent(this, WeatherDetail.class);
        activity.putExtra("EXTRA_KEY_WEB_URL", SchemeHosts.WEB_URLS.get("howto"));
        activity.putExtra("EXTRA_KEY_ULT_REFERER", "lp_howto");
        activity.putExtra("EXTRA_KEY_LOCAL_NOTIFICATION_ID", "howto");

        // The request code equals the notification id 101, so with FLAG_UPDATE_CURRENT each build
        // refreshes the extras of the one matching PendingIntent instead of adding another.
        return PendingIntent.getActivity(this, getNotificationId(), activity, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    protected final String getBody(Intent intent) {
        return SchemeHosts.TITLES.get("howto");
    }

    @Override
    protected final String getTitle(Intent intent) {
        return SchemeHosts.SUMMARIES.get("howto");
    }

    @Override
    protected final String getNotificationTag(Intent intent) {
        return "local_howto";
    }

    @Override
    protected final int getNotificationId() {
        return 101;
    }

    @Override
    protected final String getPushType() {
        return "NOTICE";
    }

    @Override
    protected final int getPriority() {
        return NotificationCompat.PRIORITY_MAX;
    }

    @Override
    protected final String getChannelId() {
        return "201notice";
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected final NotificationCompat.Style createStyle(NotificationCompat.Builder builder, Intent intent) {
        // The expanded view reuses the getTitle and getBody results, and the bitmap is decoded
        // from resources again each time the style is created.
        return new NotificationCompat.BigPictureStyle(builder)
                .setBigContentTitle(getTitle(intent))
                .setSummaryText(getBody(intent))
                .bigPicture(BitmapFactory.decodeResource(getResources(), R.drawable.howto));
    }

    // JobIntentService

    /**
     * サービスの起動。
     *
     * @param context コンテクスト
     * @param intent インテント
     */
    public static void startService(Context context, Intent intent) {
        // JobIntentService expects one job id per service class, so 406 must stay the same for
        // every enqueue of this class.
        BasePushService.enqueueWork(context, HowToLocalNotificationService.class, 406, intent);
    }

}
