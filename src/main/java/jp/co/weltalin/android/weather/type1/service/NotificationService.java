/*
 * Keeps a persistent weather notification with a custom layout for each registered point, plus one
 * for the current location, all with id 3 and told apart by the tag "notification_<id>".
 * showNotification reads the point id, JIS code and on/off flag from the intent. It loads a
 * WeatherMenuBean from the registered-point database, or fetches weather through WeatherFetcher
 * for an unregistered current location, then stores the bean as the "MENU_BEAN" extra and calls
 * showNotification2. createBuilder calls createRemoteViews, which fills the layout and copies the
 * bean's point id, weather code and precipitation into fields. getSmallIconResId,
 * createContentIntent and getNotificationTag then read those fields, so their results depend on
 * the most recent createRemoteViews call. The "when" value is derived from each point's sort
 * position.
 */
package jp.co.weltalin.android.weather.type1.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.RemoteViews;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.core.bean.WeatherForecastBean;
import jp.co.weltalin.android.weather.core.bean.WeatherMenuBean;
import jp.co.weltalin.android.weather.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.core.db.RegisteredPointListDao;
import jp.co.weltalin.android.weather.core.request.PushSettingCallback;
import jp.co.weltalin.android.weather.core.request.WeatherFetcher;
import jp.co.weltalin.android.weather.core.service.GcmNotificationService;
import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.WeatherDetail;

/**
 * 通知サービス
 */
public class NotificationService extends GcmNotificationService {

	private static final String TAG = NotificationService.class.getSimpleName();
	/**
	 * Sort position of the point being shown, set by showNotification (0 for the current location)
	 * and read by createBuilder to compute the when value.
	 */
	private int mSortId;
	private boolean isNotification;
	/**
	 * Point id copied from the bean in createRemoteViews, or -1 for the current location. It is
	 * the request code and URI suffix of the tap intent, and the tag suffix when the intent
	 * carries no point id.
	 */
	private int mRegisteredPointId;
	/**
	 * Weather code and precipitation of the last bean rendered. getSmallIconResId builds the
	 * status-bar icon name from them.
	 */
	private int weatherCode;
	private int precip;

    /**
     * 現在地が登録されているか判定
     * @return 通知状態で登録済みならtrue
     */
	private boolean isLastLocationRegistered() {
		// Uses the stored last JIS code, 0 when none is stored, and queries points with that code
		// and notification flag "1". Returns true on the first bean that matches the code and is
		// not a search area. The cast requires this query to return WeatherRegisteredPointBean
		// objects.
		int jisCode = WeatherUtils.getIntPreference(getApplicationContext(), "SHARED_KEY_LAST_JIS_CODE", 0);
		Map<String, String> params = new HashMap<String, String>();
		params.put("jis_code", String.valueOf(jisCode));
		params.put("notification", "1");
		List<WeatherBean> list = new RegisteredPointListDao(getApplicationContext()).selectRegisteredPoints(params);

		if(list != null && 0 < list.size()) {
			for(WeatherBean bean : list) {
				WeatherRegisteredPointBean menuBean = (WeatherRegisteredPointBean) bean;
				if(jisCode == menuBean.getJisCode() && !menuBean.isSearchArea()) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * 現在地の通知を消す
	 */
	private void cancelLastLocationNotification() {
		// Removes the current-location notification (tag "notification_-1", id 3), but only when
		// that location is also a notifying registered point.
		if(isLastLocationRegistered()) {
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			notificationManager.cancel("notification_-1", getNotificationId());
		}
	}

	/**
	 * 通知を表示
	 */
	private void showNotification2(final Intent intent) {
		final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		NotificationCompat.Builder builder = createBuilder(intent);
		PendingIntent pendingIntent = createContentIntent(intent);
		// createBuilder returns null when the intent's notification flag is false, so nothing is
		// posted in that case.
		if(builder != null && pendingIntent != null) {
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				// The small icon is set again because createBuilder set it before
				// createRemoteViews updated weatherCode and precip. This call uses the current
				// bean's values.
				builder.setSmallIcon(getSmallIconResId());
			} else {
				builder.setSmallIcon(getSmallIconResId());
				// getLargeIconResId returns 0 here, so this branch never sets a large icon.
				if(getLargeIconResId(intent) > 0) {
					builder.setLargeIcon(getLargeIconResId(intent) > 0 ? BitmapFactory.decodeResource(getResources(), getLargeIconResId(intent)) : null);
				}
			}
			builder.setContentIntent(pendingIntent);
			NotificationCompat.Style style = createStyle(builder, intent);
			if (style != null) {
				builder.setStyle(style);
			}
			Notification notification = builder.build();
			// isOngoing is always true in this class, so every notification posted here is
			// ongoing.
			if (isOngoing()) {
				notification.flags |= Notification.FLAG_ONGOING_EVENT;
			}
			// A per-point tag with the fixed id 3 gives each point its own notification, and a
			// repeat post for the same point replaces it.
			notificationManager.notify(getNotificationTag(intent), getNotificationId(), notification);
		}
	}

	/**
	 * Resolves a drawable by name with three fallbacks: the night variant (only when isNight is
	 * true and the hour is 17 or later), then the day variant, then the fixed name "day_999"
	 * between prefix and suffix. Returns 0 if none of these drawables exists.
	 */
	protected int getWeatherIconId(Context context, int weatherCode , String prefixIconName ,String suffixIconName,boolean isNight){
		int resId = 0;
		boolean isNightNotice = false;

		int hour = Integer.parseInt(WeatherUtils.formatCurrentDate("H"));
		if(isNight && (hour >= 17 || hour < 0)) isNightNotice = true;

		if(isNightNotice){
			String iconName = prefixIconName + WeatherUtils.getWeatherIconName(context, weatherCode, isNightNotice) + suffixIconName;
			resId =	context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
		}

		if(resId == 0) {
			String iconName = prefixIconName + WeatherUtils.getWeatherIconName(context, weatherCode, false) + suffixIconName;
			resId =	context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
		}

		if(resId == 0) {
			String iconName = prefixIconName + "day_999" + suffixIconName;
			resId =	context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
		}

		return resId;
	}

	@Override
	protected void showNotification(final Intent intent) {

		if (intent != null) {
			// Defaults of 0 and -1 mean "not supplied" for the point id and the JIS code.
			final int pointId = intent.getIntExtra("EXTRA_KEY_REGISTERED_POINT_ID", 0);
			final int jisCode = intent.getIntExtra("EXTRA_KEY_JIS_CODE", -1);
			final boolean isNotification = intent.getBooleanExtra("EXTRA_NOTIFICATION", false);

			WeatherUtils.log(TAG, "_sendNotification　registered_point_id:" + pointId + " jis_code:" + jisCode);

			if(isNotification) {
				// At least one identifier is required; with neither, nothing is shown or
				// cancelled.
				if(pointId != 0 || jisCode != -1) {
					Map<String, String> params = new HashMap<String, String>();
					// A positive point id selects by id; otherwise the query uses the JIS code.
					if(pointId > 0) {
						params.put("registered_point_id", String.valueOf(pointId));
					} else {
						params.put("jis_code", String.valueOf(jisCode));
					}
					// Current-location case. If that location is already a notifying registered
					// point, its separate notification is cancelled. Otherwise weather is fetched
					// for the last stored JIS code.
					if(pointId == -1) {
						mSortId = 0;	//現在地の時だけsortIdが0
						mRegisteredPointId = -1;
						if(!isLastLocationRegistered()) {
							final int jisCodeLast = WeatherUtils.getIntPreference(getApplicationContext(), "SHARED_KEY_LAST_JIS_CODE", 0);
							final String jisName = WeatherUtils.getStringPreference(getApplicationContext(), "SHARED_KEY_LAST_JIS_NAME", "");
							// 現在地未登録の時はJISコードから現在地天気を取得
							if(jisCodeLast != 0) {
								Map<String, String> paramsLast = new HashMap<String, String>();
								paramsLast.put("jis", String.valueOf(jisCodeLast));
								WeatherFetcher fetcher = new WeatherFetcher(getApplicationContext(), new PushSettingCallback() {

									// Errors are ignored, so a failed fetch leaves any existing
									// notification as it was.
									@Override
									public void onError(int errorCode) {
									}

									@Override
									public void onSuccess(List<WeatherBean> list) {
										WeatherMenuBean menuBean = new WeatherMenuBean();
										menuBean.setAreaName(jisName);
										menuBean.setJisCode(jisCodeLast);
										menuBean.setRegisteredPointId(-1);
										// For an empty result only the name, code and id are set.
										// createRemoteViews fills the layout only when the bean's
										// forecast date is non-null.
										if(list != null && 0 < list.size()) {
											//天気のデータを取得できたとき
											WeatherForecastBean forecastBean = (WeatherForecastBean) list.get(0);
											menuBean.setForecastDate(forecastBean.getForecastDate());
											menuBean.setWeatherCode(forecastBean.getWeatherCode());
											menuBean.setWeatherTelop(forecastBean.getWeatherTelop());
											menuBean.setMaxTemperature(forecastBean.getMaxTemperature());
											menuBean.setMinTemperature(forecastBean.getMinTemperature());
											menuBean.setPrecip(forecastBean.getPrecip());
										}
										intent.putExtra("MENU_BEAN", menuBean);
										//ここでshowNotification2
										showNotification2(intent);
									}
								}, false ,false, false);
								fetcher.fetch(paramsLast);
							}
						} else {
							cancelLastLocationNotification();
						}
					} else {
						List<WeatherBean> list = new RegisteredPointListDao(getApplicationContext()).selectMenuBeans(params);
						if(list != null && 0 < list.size()) {
							WeatherMenuBean menuBean = (WeatherMenuBean) list.get(0);
							intent.putExtra("MENU_BEAN", menuBean);
							// The fields are stored before showNotification2 because createBuilder
							// reads mSortId and createContentIntent reads mRegisteredPointId.
							mSortId = menuBean.getViewSort();
							mRegisteredPointId = menuBean.getRegisteredPointId();
							showNotification2(intent);
						}
					}
				}
			} else {
				// 通知OFF
				NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				// Flag off: removes this point's notification.
				notificationManager.cancel(getNotificationTag(intent), getNotificationId());
			}
		}
	}

	@Override
	protected boolean isOngoing() {
		return true;
	}

	@Override
	protected int getSmallIconResId() {
		// Example: with precip 30, the name is "icon_notification_" plus the weather icon name
		// plus "_per_30", taking the night variant from 17:00.
		return getWeatherIconId(getApplicationContext(), weatherCode, "icon_notification_", "_per_" + precip, true);
	}

	@Override
	protected PendingIntent createContentIntent(Intent intent) {

		WeatherUtils.log(TAG,"registered_point_id:" + mRegisteredPointId);

		// 天気詳細画面へ遷移
		Intent i = new Intent(this, WeatherDetail.class);
		i.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", mRegisteredPointId);
		i.putExtra("EXTRA_KEY_ULT_REFERER", "notification");
		// Embedding the point id in both the data URI and the request code keeps each point's
		// PendingIntent distinct, so one point's tap target does not overwrite another's.
		i.setData(Uri.withAppendedPath(Uri.parse("yjweather://notification/id/#NOTIFICATION" + mRegisteredPointId), String.valueOf(mRegisteredPointId)));

		return PendingIntent.getActivity(this, mRegisteredPointId, i, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	protected int getNotificationId() {
		return 3;
	}

	@SuppressLint("NewApi")
	@Override
	protected NotificationCompat.Builder createBuilder(Intent intent) {
		// Stays null when notifications are off, which tells showNotification2 to skip posting.
		NotificationCompat.Builder builder = null;

		// 通知表示が有効か否か
		isNotification = intent.getBooleanExtra("EXTRA_NOTIFICATION", false);

		WeatherUtils.log(TAG, "getNotificationBuilder isNotification:" + isNotification);

		final int pointId = intent.getIntExtra("EXTRA_KEY_REGISTERED_POINT_ID", 0);

		if(isNotification) {
			// 現在地が登録済みなら現在地の通知を消す
			cancelLastLocationNotification();

		    RegisteredPointListDao dao = new RegisteredPointListDao(getApplicationContext());
		    Map<String, String> params = new HashMap<String, String>();
			List<WeatherBean> list = dao.selectRegisteredPoints(params);
			// pointCnt comes from the DAO. The list is used only to check that at least one point
			// exists.
			int pointCnt = dao.getPointCount();
			long when = 0;

			if(WeatherUtils.usesShScheme(getApplicationContext())) {
				// Base offset of 1000 for usesShScheme, added to the position value below.
				when = 1000;
			}

			if(list != null && 0 < list.size()) {
				pointCnt =  pointCnt + 1;	//0番目は現在地

				// min_val:通知を表示させる順をsortIdから算出
				int min_val = pointCnt - ((pointId != -1) ? mSortId : -1);

				when =  min_val + when;

				WeatherUtils.log(TAG, "notification when:" + when + " pointId:" + pointId + " _mSortId:" + mSortId + " pointCnt:" + list.size());
				WeatherUtils.log(TAG,"min_val:" + when + " pointCnt:" + min_val);
			}

			builder = new NotificationCompat.Builder(this);
			// Uses the weather fields from the previous render, because createRemoteViews runs on
			// the next line. showNotification2 sets the icon again afterwards.
			builder.setSmallIcon(getSmallIconResId());
			builder.setContent(createRemoteViews(intent));
			builder.setVisibility(Notification.VISIBILITY_PUBLIC);
			// Tapping does not remove the notification.
			builder.setAutoCancel(false);
			builder.setWhen(when);
			// Runs after createRemoteViews, so the request code uses this bean's point id.
			builder.setContentIntent(createContentIntent(intent));
		} else {
			// 通知OFF
			NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			// Flag off: cancels this point's notification here as well. The null builder stops
			// showNotification2.
			notificationManager.cancel(getNotificationTag(intent), getNotificationId());
		}

		return builder;
	}

	@Override
	protected String getContentTitle(Intent intent) {
		// Null title and text: the custom layout supplies the content.
		return null;
	}

	@Override
	protected String getContentText(Intent intent) {
		return null;
	}

	@Override
	protected int getLargeIconResId(Intent intent) {
		return 0;
	}


	@Override
	protected String getNotificationTag(Intent intent) {
		int pointId = intent.getIntExtra("EXTRA_KEY_REGISTERED_POINT_ID", 0);
		// Example: point id 7 gives "notification_7", and -1 gives "notification_-1". An id of 0
		// falls back to mRegisteredPointId.
		return (pointId == -1) ? "notification_-1" : (pointId != 0) ? "notification_" + pointId : "notification_" + mRegisteredPointId;
	}

	@Override
	protected RemoteViews createRemoteViews(Intent intent) {
		final int pointId = intent.getIntExtra("EXTRA_KEY_REGISTERED_POINT_ID", 0);
		final int jisCode = intent.getIntExtra("EXTRA_KEY_JIS_CODE", -1);
		Context context = getApplicationContext();

		WeatherUtils.log(TAG, "getCustomView　registered_point_id:" + pointId + " jis_code:" + jisCode);

		RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification_layout);
		// Without a point id or JIS code the layout is returned unfilled.
		if(pointId != 0 || jisCode != -1) {
			// The bean comes from the "MENU_BEAN" extra that showNotification adds. An intent
			// without it gets an unfilled layout.
			WeatherMenuBean menuBean = intent.hasExtra("MENU_BEAN") ? (WeatherMenuBean) intent.getSerializableExtra("MENU_BEAN") : null;;
			if(menuBean != null && menuBean.getForecastDate() != null) {
				final int resId = getWeatherIconId(context, menuBean.getWeatherCode(), "", "", true);
				// Side effect: these fields drive getSmallIconResId, createContentIntent and the
				// tag fallback.
				mRegisteredPointId = menuBean.getRegisteredPointId();
				weatherCode = menuBean.getWeatherCode();
				precip = menuBean.getPrecip();
				// The bean's own flag is used only when the intent does not carry one.
				if(!intent.hasExtra("EXTRA_NOTIFICATION")){
					isNotification  = menuBean.isNotification();
				}
				// "--/--" marks a point without forecast data. The placeholder strings are shown
				// instead, but the area name and icon are still set.
				if(!menuBean.getForecastDate().equals("--/--")) {
					WeatherUtils.log(TAG, "hasForecastBean");
					// 天気データが取得できた
					contentView.setTextViewText(R.id.notification_date, WeatherUtils.convertDateFormat(menuBean.getForecastDate(), "yyyy-MM-dd", "M/d"));
					contentView.setTextViewText(R.id.notification_area_name, menuBean.getAreaName());
					contentView.setTextViewText(R.id.notification_weather_telop, menuBean.getWeatherTelop());
					contentView.setTextViewText(R.id.notification_max_temp, String.valueOf(menuBean.getMaxTemperature()));
					contentView.setTextViewText(R.id.notification_min_temp, String.valueOf(menuBean.getMinTemperature()));
					contentView.setTextViewText(R.id.notification_precip, String.valueOf(menuBean.getPrecip()));
					contentView.setImageViewResource(R.id.notification_weather_icon, resId);
				} else {
					WeatherUtils.log(TAG, "noForecastBean");
					// データが無い
					contentView.setTextViewText(R.id.notification_date, getResources().getString(R.string.notification_weather_date_default));
					contentView.setTextViewText(R.id.notification_area_name, menuBean.getAreaName());
					contentView.setTextViewText(R.id.notification_weather_telop, getResources().getString(R.string.notification_weather_telop_default));
					contentView.setTextViewText(R.id.notification_max_temp, getResources().getString(R.string.notification_weather_max_temp_default));
					contentView.setTextViewText(R.id.notification_min_temp, getResources().getString(R.string.notification_weather_min_temp_default));
					contentView.setTextViewText(R.id.notification_precip, getResources().getString(R.string.notification_weather_precip_default));
					contentView.setImageViewResource(R.id.notification_weather_icon, resId);
				}

				// From Lollipop on, the background and text colors are set explicitly.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
					contentView.setInt(R.id.notification_layout, "setBackgroundColor"
							, ContextCompat.getColor(context,R.color.notification_lollipop_background));
					contentView.setTextColor(R.id.notification_date
							, ContextCompat.getColor(context,R.color.notification_text_lollipop));
					contentView.setTextColor(R.id.notification_area_name
							, ContextCompat.getColor(context,R.color.notification_text_lollipop));
					contentView.setTextColor(R.id.notification_weather_telop
							, ContextCompat.getColor(context,R.color.black));
					contentView.setTextColor(R.id.notification_precip
							, ContextCompat.getColor(context,R.color.black));
					contentView.setTextColor(R.id.notification_precip_percent
							, ContextCompat.getColor(context,R.color.black));
					contentView.setTextColor(R.id.notification_temp_slash
							, ContextCompat.getColor(context,R.color.black));

				}

				// The badge image is shown unless isShIconHidden returns true.
				if(!WeatherUtils.isShIconHidden(context)) {
					contentView.setImageViewResource(R.id.notification_for_sh, R.drawable.icon_notification_for_sh);
					contentView.setViewVisibility(R.id.notification_for_sh, View.VISIBLE);
				}

			}
		}
		return contentView;
	}
}
