/*
 * Routes a push broadcast to the service that builds its notification, chosen by the string extra
 * "type"; broadcasts without that extra are ignored. Each case passes the received intent on
 * unchanged, so all other extras reach the target service as received.
 */
package jp.co.weltalin.android.weather.type1.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import jp.co.weltalin.android.weather.type1.push.service.ForecastPushService;
import jp.co.weltalin.android.weather.type1.push.service.NoticePushService;
import jp.co.weltalin.android.weather.type1.push.service.RainCloudPushService;
import jp.co.weltalin.android.weather.type1.push.service.TemperatureDifferencePushService;
import jp.co.weltalin.android.weather.type1.push.service.TyphoonPushService;
import jp.co.weltalin.android.weather.type1.push.service.WarningPushService;

import common.AppPrefs;

/**
 * カスタム受信クラス。
 * PUSH通信の受信時に呼ばれる
 *
 */
public class WeatherPushReceiver extends BroadcastReceiver {

    private static final String TAG = WeatherPushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        AppPrefs.logTrace();

        if (!intent.hasExtra("type")) {
            return;
        }
        String type = intent.getStringExtra("type");


        // Several type values share a target: warning issue and lift both go to
        // WarningPushService, and the three typhoon events go to TyphoonPushService. Any other
        // value falls to default, and nothing is queued.
        switch (type) {
            case "w": // 天気
                // プッシュ通知
                ForecastPushService.enqueue(context, intent);
                break;
            case "r": // 雨雲
                // プッシュ通知
                RainCloudPushService.enqueue(context, intent);
                break;
            case "difference": // 気温差
                // プッシュ通知
                TemperatureDifferencePushService.enqueue(context, intent);
                break;
            case "warn_issue":  // 警報・注意報の発令
            case "warn_lift":  // 警報・注意報の解除
                // プッシュ通知
                WarningPushService.enqueue(context, intent);
                break;
            case "typhoon_formed":  // 台風発生のお知らせ
            case "typhoon_approach":  // 台風最接近のお知らせ
            case "typhoon_disappear":  // 台風消滅のお知らせ
                // プッシュ通知
                TyphoonPushService.enqueue(context, intent);
                break;
            case "i":
                // プッシュ通知
                NoticePushService.startService(context, intent);
                break;
            default:
                break;
        }
    }
}
