/*
 * Builds the notification for an informational push message on top of the hooks of
 * GcmNotificationService. The payload arrives in the intent's "alert" extra as a JSON string, and
 * its "title" and "body" fields become the title and text of a big-text notification. A tap opens
 * WeatherDetail with a fixed push URI. When the push carries a scheme link that passes the scheme
 * and host checks, the tap instead fires an ACTION_VIEW intent on that link, with its scheme
 * possibly rewritten. Sound, vibration and LED come from three stored preferences, read each time
 * a notification is built.
 */
package jp.co.weltalin.android.weather.type1.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.widget.RemoteViews;

import java.util.Arrays;
import java.util.List;

import jp.co.weltalin.android.weather.core.service.GcmNotificationService;
import jp.co.weltalin.android.weather.core.util.UrlSchemeHosts;
import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.WeatherDetail;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 情報Push通知サービス
 */
public class InfoPushNotificationService extends GcmNotificationService {

	private static final String TAG = InfoPushNotificationService.class.getSimpleName();

	@Override
	protected NotificationCompat.Style createStyle(NotificationCompat.Builder builder, Intent intent) {

		// The expanded title comes from getContentText, which returns the JSON "title" field. The
		// expanded text comes from getContentTitle, which returns the "body" field. Each returns
		// an empty string when its field cannot be parsed.
		NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle(builder);
		style.setBigContentTitle(getContentText(intent));
		style.bigText(getContentTitle(intent));
		return style;
	}

	@Override
	protected int getSmallIconResId() {
		return R.drawable.icon_small;
	}

	@Override
	protected PendingIntent createContentIntent(Intent intent) {
		String url = intent.getStringExtra("url");
		String scheme = intent.getStringExtra("scheme");//オブジェクトのscheme取得

		Intent intent_ = new Intent(this, WeatherDetail.class);
		// Default target is a fixed push URI with the segment "0" appended. It stays in use unless
		// a scheme link passes both checks below.
		Uri uri = Uri.withAppendedPath(Uri.parse("yjweather://push/id/#WEATHER_PUSH_TYPE_4_0"), "0");
		// スキームが存在しない場合は URL を渡します。
		if(!WeatherUtils.isEmpty(scheme)){
			Uri uri_info = Uri.parse(scheme);
			String	url_scheme		= getString(R.string.url_scheme);
			String	url_scheme_4_sh	= getString(R.string.url_scheme_4_sh);
			// スキームがマッチするか
			if((url_scheme.equals(uri_info.getScheme()) || url_scheme_4_sh.equals(uri_info.getScheme())) == true){
				// ホストがマッチするか
				List<String> list = Arrays.asList(UrlSchemeHosts.SCHEME_HOSTS);
				// The host must appear in UrlSchemeHosts.SCHEME_HOSTS. If the scheme matches but
				// the host does not, the tap still opens WeatherDetail with the default URI, and
				// no web URL extra is added.
				if(list.contains(uri_info.getHost())){
					// 起動するアプリ用に動的にスキームを変更
					intent_ = new Intent(Intent.ACTION_VIEW);
					// 判定結果に応じて付与するスキームを変更
					if(WeatherUtils.usesShScheme(getApplicationContext())){
						// Only the scheme is replaced; the host, path, query and fragment of the
						// pushed link are kept as they were sent.
						uri = uri_info.buildUpon().scheme(url_scheme_4_sh).build();
					} else {
						// The link is used exactly as it was pushed.
						uri = uri_info;
					}
				}
			}
		} else if(!WeatherUtils.isEmpty(url)) {
			// Reached only when no scheme was sent. The web URL goes to WeatherDetail as an extra,
			// while the intent data stays the default push URI.
			intent_.putExtra("EXTRA_KEY_SCHEME_WEB_URL", url);
		}

		intent_.putExtra("EXTRA_KEY_ULT_REFERER"	, "push_info");
		intent_.putExtra("EXTRA_KEY_ULT_PUSH_TYPE"	, "i");
		intent_.setData(uri);
		// Request code 0 with FLAG_UPDATE_CURRENT means a later push whose intent matches an
		// earlier one (same action, data and component) overwrites that PendingIntent's extras
		// instead of creating a new one.
		return PendingIntent.getActivity(this, 0, intent_, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	protected int getNotificationId() {
		// Posting again under this id and the fixed "info_push" tag replaces the earlier info
		// notification rather than adding a second one.
		return 4;
	}

	@SuppressLint("NewApi")
	@Override
	protected NotificationCompat.Builder createBuilder(Intent intent) {

		// createRemoteViews returns null in this class, so no custom layout is supplied to
		// setContent.
		RemoteViews contentView = createRemoteViews(intent);

		// 通知表示時の時刻
		long when = System.currentTimeMillis();

		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
		// Both branches set the same small icon. From Lollipop on, the large icon is decoded
		// unconditionally; older versions decode it only when the resource id is positive.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			builder.setSmallIcon(getSmallIconResId());
			builder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), getLargeIconResId(intent)));
		} else {
			builder.setSmallIcon(getSmallIconResId());
			if(getLargeIconResId(intent) > 0) {
				builder.setLargeIcon(getLargeIconResId(intent) > 0 ? BitmapFactory.decodeResource(getResources(), getLargeIconResId(intent)) : null);
			}
		}
		builder.setContentTitle(getContentText(intent));
		builder.setContentText(getContentTitle(intent));
		builder.setContent(contentView);
		builder.setVisibility(Notification.VISIBILITY_PUBLIC);
		builder.setPriority(Notification.PRIORITY_DEFAULT);

		builder.setWhen(when); 	// 時刻を指定する
		builder.setAutoCancel(true); 	// 通知をタップすると通知が削除されるようにする

		// 設定取得
		boolean soundOn = WeatherUtils.getBooleanPreference(getApplicationContext(), "SHARED_KEY_PUSH_SETTING_INFO_SOUND_ON_OFF", false);
		// Defaults when a preference is unset: sound off, vibration on, LED on.
		boolean vibOn = WeatherUtils.getBooleanPreference(getApplicationContext(), "SHARED_KEY_PUSH_SETTING_INFO_VIB_ON_OFF", true);
		boolean ledOn = WeatherUtils.getBooleanPreference(getApplicationContext(), "SHARED_KEY_PUSH_SETTING_INFO_LED_ON_OFF", true);

	    WeatherUtils.log(
	    					TAG,
	    					"notice setting soundOn:" + String.valueOf(soundOn)
	    					+ " vibOn:" + String.valueOf(vibOn)
	    					+ " ledOn:" + String.valueOf(ledOn));

		// Bit mask for setDefaults, starting empty so that only enabled feedback is added.
		// Example: sound off and vibration on gives DEFAULT_VIBRATE alone.
		int defaultSetting = 0x00000000;

		if(soundOn) {
			defaultSetting = defaultSetting | Notification.DEFAULT_SOUND;
		}

		if(vibOn) {
			defaultSetting = defaultSetting | Notification.DEFAULT_VIBRATE;
		} else {
			// An explicit pattern of a single 0 ms entry replaces the default vibration.
			builder.setVibrate(new long[]{0});	//振動を無しへ設定
		}

		if(ledOn) {
			int ledColor = ContextCompat.getColor(getApplicationContext(),R.color.white);
			// White light, 1000 ms on and 5000 ms off.
			builder.setLights(ledColor, 1000, 5000);
		}

		// DEFAULT_LIGHTS is never added to the mask, so the light set by setLights above is kept.
		builder.setDefaults(defaultSetting);

		return builder;
	}

	@Override
	protected String getContentTitle(Intent intent) {
		Bundle extras = intent.getExtras();
		String jsonStr ="";
		String bodyText = "";
		if (!extras.isEmpty()) {
			jsonStr = extras.getString("alert");
		}
		WeatherUtils.log(TAG,"json:" + jsonStr);

		// A malformed "alert" string, or one without "body", throws JSONException. The exception
		// is swallowed, so the method returns an empty string.
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			bodyText = jsonObject.getString("body");
		} catch (JSONException e) {
		}

		return bodyText;
	}

	@Override
	protected String getContentText(Intent intent) {

		Bundle extras = intent.getExtras();
		String jsonStr ="";
		String titleText = "";
		if (!extras.isEmpty()) {
			jsonStr = extras.getString("alert");
		}

		// Same parsing as getContentTitle, but reads "title". A failure again yields an empty
		// string.
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			titleText = jsonObject.getString("title");
		} catch (JSONException e) {
		}

		return titleText;
	}

	@Override
	protected int getLargeIconResId(Intent intent) {
		return R.drawable.icon;
	}

	@Override
	protected String getNotificationTag(Intent intent) {
		// Fixed tag. Every info push shares it together with notification id 4.
		return "info_push";
	}

	@Override
	protected RemoteViews createRemoteViews(Intent intent) {
		return null;
	}
}
