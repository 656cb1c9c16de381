/*
 * Routes each launch to the first real screen and then finishes itself. If login has never
 * completed, it starts a zero-tap login with request code 200 and continues in onActivityResult.
 * Otherwise a deep-link login launch syncs the user's points first, and any other launch goes
 * straight to showNextScreen. After a successful sync that returns points, one of them is switched
 * on for notification and push settings are sent. showNextScreen picks ConvertAreaJisActivity,
 * DetailActivity or ConfigActivity from the stored points, a preference and the extras, and
 * launchScreen forwards every incoming extra before finishing.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.core.bean.WeatherAreaBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.type1.push.WeatherPushParameter;
import jp.co.weltalin.android.weather.type1.receiver.CommonReceiver;
import jp.co.weltalin.yconnect.AppLoginExplicit;

import common.AppPrefs;
import common.AreaByJisLoader;
import common.AreaSearchListener;
import common.PushKeyList;
import common.PushSettingsTask;
import common.RegisteredPointLoader;
import common.UserWeatherSync;

/**
 * 最初に起動される中継アクティビティ インテントを受け取り次の画面を表示する
 */
public class InitialActivity extends BaseActivity {

	/** ログ出力用TAG */
	private static final String TAG = InitialActivity.class.getSimpleName();

	/**
	 * Kept so onActivityResult can remove the listener of the login it started.
	 */
	private AppLoginExplicit loginClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		loginClient = AppLoginExplicit.getInstance();

		// Carrier login and login skip are enabled before the zero-tap login; its result returns
		// to onActivityResult with request code 200.
		if (!AppPrefs.hasCompletedLogin(getApplicationContext())) {
			loginClient.setCarrierLogin(true);
			loginClient.setLoginSkip(true);

			loginClient.zeroTapLogin(InitialActivity.this,
					200);
		} else {

			// 起動された際にYConnectでのログインかどうかを判定。
			if (getIntent().getBooleanExtra("EXTRA_KEY_DEEP_LINK_LOGIN", false)) {
				// 同期する
				new UserWeatherSync(getApplicationContext(),
						new AreaSearchListener() {
							@Override
							public void onSearchSuccess(
									List<WeatherBean> weatherBeanList) {
								// The sync can answer after the screen started finishing;
								// returning avoids a second navigation.
								if (isFinishing())
									return;

								// The first-push setup runs only when the sync returned at least
								// one point and the first-push preference is still false.
								if (weatherBeanList != null) {
									if (weatherBeanList.size() > 0) {
										if (!AppPrefs.getPrefBoolean(getApplicationContext(),
												"SHARED_KEY_FIRST_PUSH_DIALOG", false)) {
											WeatherRegisteredPointBean pointBean = null;
											// The loop keeps the last point with isYFlg set, not
											// the first; when none has it, the first point is
											// used. The casts need the sync to deliver
											// WeatherRegisteredPointBean items.
											for (WeatherBean bean : weatherBeanList) {
												if (((WeatherRegisteredPointBean) bean).isYFlg()) {
													pointBean = (WeatherRegisteredPointBean) bean;
												}
											}
											if (pointBean == null) {
												pointBean = (WeatherRegisteredPointBean)
														weatherBeanList.get(0);
											}
											// The broadcast tells CommonReceiver which point id
											// now notifies and that the flag is true, and the
											// change is then stored through the loader.
											pointBean.setIsNotification(true);

											// 通知チェックが入った場合
											Intent intent = new Intent(getApplicationContext(),
													CommonReceiver.class);
											intent.setAction(AppPrefs
													.getNotificationAction(getApplicationContext()));
											intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID",
													pointBean.getRegisteredPointId());
											intent.putExtra("EXTRA_NOTIFICATION",
													pointBean.isNotification());
											sendBroadcast(intent);

											RegisteredPointLoader loader = new RegisteredPointLoader(
													getApplicationContext());
											loader.update(pointBean);
											// The first-push preference is set only when no push
											// registration is pending; while one is pending it
											// stays false, so this block runs again on a later
											// sync.
											if (!AppPrefs.isPushRegistered()) {
												// 申請中のプッシュ通知がない場合

												// チェック状態を更新
												AppPrefs.setPrefBoolean(getApplicationContext(),
														"SHARED_KEY_FIRST_PUSH_DIALOG",
														true);

												List<WeatherPushParameter> parameterList =
														new LinkedList<WeatherPushParameter>();
												// Every push key yields one parameter: the stored
												// JSON if present, otherwise a default-area
												// parameter serialized to JSON, and both are rebuilt
												// through fromJson.
												for (String key : PushKeyList.KEYS) {
													String paramStr = AppPrefs
															.getPrefString(getApplicationContext(),
																	key, "");
													if (TextUtils.isEmpty(paramStr)) {
														// デフォルト地点を設定
														WeatherPushParameter pushParam = new WeatherPushParameter(
																key);
														pushParam
																.setDefaultArea(getApplicationContext());
														paramStr = pushParam.toJson();
													}
													parameterList
															.add(WeatherPushParameter
																	.fromJson(paramStr));
												}
												PushSettingsTask pushTask = new PushSettingsTask(
														getApplicationContext(), null, true);
												pushTask.execute(parameterList);
											}
										}
									}
								}
								// Reached whether or not the push setup ran, so a successful sync
								// always continues to the next screen.
								showNextScreen();
							}

							@Override
							public void onSearchError(int errorCode) {
								if (isFinishing())
									return;
								showNextScreen();

							}
						}).sync(new HashMap<String, String>());
			} else {
				showNextScreen();
			}
		}

	}

	/**
	 * 次の画面を表示する
	 */
	final void showNextScreen() {
		RegisteredPointLoader androidloader = new RegisteredPointLoader(
				getApplicationContext());
		// Empty parameters query all registered points; the count decides between the detail flow
		// and ConfigActivity.
		List<WeatherBean> pointList = androidloader
				.query(new HashMap<String, String>());
		if (pointList.size() > 0) {
			// 1件以上あれば登録画面はスルーして天気画面起動
			if (AppPrefs.getPrefBoolean(getApplicationContext(),
					"SHARED_KEY_UPDATE_AREA_2_JIS", false)) {
				// エリア→JIS変換
				Intent intent = new Intent(this,
						ConvertAreaJisActivity.class);
				launchScreen(intent);
				return;
			}

			// 地点情報が取得できていれば地点を変更画面付きで起動
			int jisCode = getIntent().getIntExtra(
					"EXTRA_KEY_JIS_CODE", 0);

			// Zero is the default for a missing extra, so only a positive code triggers the area
			// lookup before DetailActivity opens.
			if (jisCode > 0) {
				AppPrefs.logStartup();
				Map<String, String> params = new HashMap<String, String>();
				params.put("jis", String.valueOf(jisCode));
				AreaByJisLoader loader = new AreaByJisLoader(
						getApplicationContext(), new AreaSearchListener() {
							@Override
							public void onSearchSuccess(
									List<WeatherBean> weatherBeanList) {
								AppPrefs.logStartup();
								Intent intent = new Intent(
										InitialActivity.this,
										DetailActivity.class);
								// A non-empty result adds the area's code, name (as both search
								// and JIS name) and coordinates; an empty or null result opens
								// DetailActivity without them.
								if (weatherBeanList != null
										&& weatherBeanList.size() > 0) {
									WeatherAreaBean areaBean = (WeatherAreaBean) weatherBeanList
											.get(0);
									intent.putExtra(
											"EXTRA_KEY_JIS_CODE",
											areaBean.getJisCode());
									intent.putExtra(
											"EXTRA_KEY_SEARCH_NAME",
											areaBean.getJisName());
									intent.putExtra(
											"EXTRA_KEY_JIS_NAME",
											areaBean.getJisName());
									intent.putExtra("EXTRA_LATITUDE",
											areaBean.getLatitude());
									intent.putExtra("EXTRA_LONGITUDE",
											areaBean.getLongitude());
									intent.putExtra(
											"EXTRA_KEY_SEARCH_FLG",
											false);
								}
								launchScreen(intent);
							}

							@Override
							public void onSearchError(int errorCode) {
								AppPrefs.logStartup();
								Intent intent = new Intent(
										InitialActivity.this,
										DetailActivity.class);
								launchScreen(intent);
							}
						});
				loader.load(params);
			} else {
				AppPrefs.logStartup();
				Intent intent = new Intent(this,
						DetailActivity.class);
				boolean isPush = AppPrefs.getStartPageFlag(getApplicationContext());
				if (isPush) {
					intent.putExtra("EXTRA_KEY_START_PAGE", 1);
				} else {
					intent.putExtra("EXTRA_KEY_START_PAGE", 0);
				}
				launchScreen(intent);
			}
		} else {
			// エリア→JIS変換の必要はない
			Intent intent = new Intent(this,
					ConfigActivity.class);
			intent.putExtra("EXTRA_KEY_FROM_ACTIVITY", InitialActivity.class);

			launchScreen(intent);
		}
	}

	/**
	 * 次の画面を起動してこの画面を終了する
	 */
	private void launchScreen(Intent intent) {
		// 引数の引き継ぎ NullPointerException回避の為nullチェック
		Bundle bundle = getIntent().getExtras();
		// The app's class loader is set so extras holding the app's own classes can be read when
		// the bundle is unparcelled.
		if (bundle != null && getClassLoader() != null) {
			bundle.setClassLoader(getClassLoader());
		}
		if (bundle != null) {
			// Incoming extras are copied over the target intent, so a key set earlier, such as
			// EXTRA_KEY_JIS_CODE, is replaced by an incoming value with the same key.
			intent.putExtras(bundle);
		}

		// フラグを付与
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// CLEAR_TOP removes activities above an existing instance of the target, and NO_ANIMATION
		// keeps this relay screen's hand-off invisible.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

		startActivity(intent);

		// この画面を終了
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 200 is the zero-tap login started in onCreate; any other result only
		// finishes this screen.
		if (requestCode == 200) {
			loginClient.removeListener();

			// The merge preference is saved as soon as the login returns, whatever its result
			// code.
			AppPrefs.savePrefBoolean(getApplicationContext(),
					"SHARED_KEY_UDB_MERGE_FLG", true);
			RegisteredPointLoader loader = new RegisteredPointLoader(getApplicationContext());
			List<WeatherBean> locationList = loader
					.query(new HashMap<String, String>());
			// Syncing only happens when no points are stored locally; a null list also goes
			// straight to showNextScreen.
			if (locationList != null && locationList.size() == 0) {

				// Appログイン時に連携
				new UserWeatherSync(getApplicationContext(),
						new AreaSearchListener() {
							@Override
							public void onSearchSuccess(
									List<WeatherBean> weatherBeanList) {
								if (isFinishing())
									return;

								if (weatherBeanList != null) {
									if (weatherBeanList.size() > 0) {
										if (!AppPrefs.getPrefBoolean(getApplicationContext(),
												"SHARED_KEY_FIRST_PUSH_DIALOG", false)) {
											WeatherRegisteredPointBean pointBean = null;
											// Same selection as the deep-link path: the last point
											// with isYFlg set wins, else the first point.
											for (WeatherBean bean : weatherBeanList) {
												if (((WeatherRegisteredPointBean) bean)
														.isYFlg()) {
													pointBean = (WeatherRegisteredPointBean) bean;
												}
											}
											if (pointBean == null) {
												pointBean = (WeatherRegisteredPointBean)
														weatherBeanList.get(0);
											}
											pointBean.setIsNotification(true);

											// 通知チェックが入った場合
											Intent intent = new Intent(getApplicationContext(),
													CommonReceiver.class);
											intent.setAction(AppPrefs
													.getNotificationAction(getApplicationContext()));
											intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID",
													pointBean.getRegisteredPointId());
											intent.putExtra("EXTRA_NOTIFICATION",
													pointBean.isNotification());
											sendBroadcast(intent);

											RegisteredPointLoader loader = new RegisteredPointLoader(
													getApplicationContext());
											loader.update(pointBean);
											if (!AppPrefs.isPushRegistered()) {
												// 申請中のプッシュ通知がない場合

												// チェック状態を更新
												AppPrefs.setPrefBoolean(getApplicationContext(),
														"SHARED_KEY_FIRST_PUSH_DIALOG",
														true);

												List<WeatherPushParameter> parameterList =
														new LinkedList<WeatherPushParameter>();
												for (String key : PushKeyList.KEYS) {
													String paramStr = AppPrefs
															.getPrefString(getApplicationContext(),
																	key, "");
													if (TextUtils.isEmpty(paramStr)) {
														// デフォルト地点を設定
														WeatherPushParameter pushParam = new WeatherPushParameter(key);
														pushParam.setDefaultArea(getApplicationContext());
														paramStr = pushParam.toJson();
													}
													parameterList.add(WeatherPushParameter.fromJson(paramStr));
												}
												PushSettingsTask pushTask = new PushSettingsTask(
														getApplicationContext(), null, true);
												pushTask.execute(parameterList);
											}
										}
									}
								}
								showNextScreen();
							}

							@Override
							public void onSearchError(int errorCode) {
								if (isFinishing())
									return;
								showNextScreen();
							}
						}).sync(new HashMap<String, String>());
			} else {
				showNextScreen();
			}
		} else {
			finish();
		}
	}

	/**
	 * Returns false to BaseActivity's hook for this relay screen.
	 */
	@Override
	protected final boolean shouldRestartOnRecreate() {
		return false;
	}
}
