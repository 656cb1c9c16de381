/*
 * Receives push broadcasts from Google Cloud Messaging while holding a wake lock and asks
 * GoogleCloudMessaging for the message type of each intent. Only ordinary data messages go on to
 * the subclass's onGcmMessage; other types are just logged. The result code is then set to
 * RESULT_OK in every case.
 */
package jp.co.weltalin.android.weather.core.receiver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import jp.co.weltalin.android.weather.core.util.WeatherUtils;

/**
 * プッシュ通知受信処理クラス
 */
public abstract class PushReceiver extends WakefulBroadcastReceiver {
    private static final String tag = PushReceiver.class.getSimpleName();

    private Context appContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        WeatherUtils.logDebug(tag, "onReceive");
        // The application context is kept rather than the receiver's context, which is only valid
        // during this call.
        appContext = context.getApplicationContext();
        String message_type = GoogleCloudMessaging.getInstance(appContext).getMessageType(intent);
        WeatherUtils.logDebug(tag, "message_type:" + message_type);
        if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(message_type)) {
            onGcmMessage(context, intent);
        }
        setResultCode(Activity.RESULT_OK);
    }

    protected abstract void onGcmMessage(Context context, Intent intent);
}
