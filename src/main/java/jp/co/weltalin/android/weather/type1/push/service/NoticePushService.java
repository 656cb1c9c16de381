/*
 * Posts notice notifications whose click target comes from the push extras. With no "scheme"
 * extra, the notification opens the weather detail screen and passes a "url" extra on as a web URL
 * if one is present. A scheme of this app with a listed host is instead opened directly as a view
 * intent. An image named by "image_url" is downloaded while the style is built and shown as a big
 * picture, with big text as the fallback.
 */
package jp.co.weltalin.android.weather.type1.push.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.squareup.picasso.Picasso;

import java.util.Arrays;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.WeatherDetail;

import common.AppPrefs;
import common.SchemeHosts;

public class NoticePushService extends BasePushService {
    private static final String TAG2 = NoticePushService.class.getSimpleName();

    public static void enqueue(Context context, Intent work) {
        enqueueWork(context, NoticePushService.class, 406, work);
    }

    @Override
    protected final PendingIntent createContentIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        String scheme = intent.getStringExtra("scheme");
        Intent onClickIntent = new Intent(this, WeatherDetail.class);
        // Default data URI, kept when the scheme extra is empty or not accepted.
        Uri uri = Uri.withAppendedPath(Uri.parse("yjweather://push/id/#WEATHER_PUSH_TYPE_4_0"), "0");
        // A non-empty scheme that fails the check below falls through with the detail-screen
        // intent and no web URL.
        if (AppPrefs.isEmpty(scheme)) {
            if (!AppPrefs.isEmpty(url)) {
                onClickIntent.putExtra("EXTRA_KEY_SCHEME_WEB_URL", url);
            }
        } else {
            Uri parseUri = Uri.parse(scheme);
            String appScheme = getString(R.string.url_scheme);
            String shortScheme = getString(R.string.url_scheme_4_sh);
            // Only schemes of this app with a known host are opened directly
            if ((appScheme.equals(parseUri.getScheme()) || shortScheme.equals(parseUri.getScheme())) && Arrays.asList(SchemeHosts.hosts).contains(parseUri.getHost())) {
                onClickIntent = new Intent("android.intent.action.VIEW");
                uri = AppPrefs.useShortScheme(getApplicationContext()) ? new Uri.Builder().scheme(shortScheme).authority(parseUri.getHost()).encodedPath(parseUri.getEncodedPath()).encodedQuery(parseUri.getEncodedQuery()).build() : parseUri;
            }
        }
        onClickIntent.putExtra("EXTRA_KEY_ULT_REFERER", "push_info");
        onClickIntent.putExtra("EXTRA_KEY_ULT_PUSH_TYPE", "i");
        onClickIntent.setData(uri);
        return PendingIntent.getActivity(this, 0, onClickIntent, 134217728);
    }

    @Override
    protected final String getNotificationTag(Intent intent) {
        return "info_push";
    }

    @Override
    protected final int getNotificationId() {
        return 4;
    }

    @Override
    protected final String getPushType() {
        return "NOTICE";
    }

    @Override
    protected final int getPriority() {
        return 2;
    }

    @Override
    protected final String getChannelId() {
        return "201notice";
    }

    @Override
    protected final NotificationCompat.Style createStyle(NotificationCompat.Builder builder, Intent intent) {
        String url = intent.getStringExtra("image_url");
        // Without an image, only big text is used.
        if (TextUtils.isEmpty(url)) {
            return new NotificationCompat.BigTextStyle(builder).setBigContentTitle(getTitle(intent)).bigText(getBody(intent));
        }
        try {
            // Picasso's get loads the image synchronously; onHandleWork runs off the main thread,
            // so blocking is allowed here, and any load failure falls back to big text.
            return new NotificationCompat.BigPictureStyle(builder).setBigContentTitle(getTitle(intent)).setSummaryText(getBody(intent)).bigPicture(Picasso.with(getApplicationContext()).load(url).get());
        } catch (Exception e) {
            return new NotificationCompat.BigTextStyle(builder).setBigContentTitle(getTitle(intent)).bigText(getBody(intent));
        }
    }
}
