/*
 * Implements the push-notification settings screen. Dialog requests are posted to the "State"
 * StateFragment's handler as messages with what 4609089 and return through onFragmentMessage: arg1
 * 1 shows the reload dialog, 2 dismisses it, and 3 shows an alert built from a String[] payload.
 * The back and close actions are gated by clickable, which onResume sets and each tap clears, so
 * only one exit runs per resume. Back calls showReloadDialog, which also asks the fragment to
 * save; onPushSettingsSaved then adjusts the location service and finishes, while
 * onPushSettingsFailed re-enables clicks and shows an alert. Fragment callbacks send click beacons
 * whose link names match the view beacon.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import jp.co.weltalin.android.common.hamburger.YHBGUtils;
import jp.co.weltalin.android.weather.core.util.WeatherUtils;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.fragment.AlertDialogFragment;
import jp.co.weltalin.android.weather.type1.fragment.ReloadDialogFragment;
import jp.co.weltalin.android.weather.type1.fragment.setting.SettingPushFragment;
import jp.co.weltalin.android.weather.type1.view.CustomEffectImageView;

/**
 * 設定 > プッシュ通知設定画面
 *
 */
public class SettingPushActivity extends BaseStateActivity implements AlertDialogFragment.AlertDialogListener,
		SettingPushFragment.PushSettingFragmentListener {
	private static final String TAG = SettingPushActivity.class.getSimpleName();

	/**
	 * Most recent alert shown for an arg1 3 message; it is replaced on each show.
	 */
	private AlertDialogFragment alertDialog = null;

	// 戻る・Xボタンのクリック可否制御
	private boolean clickable;
	// 遷移元として渡されたクラス
	private Class targetClass;

	/**
	 * Set when arg1 1 shows the dialog and dismissed on arg1 2; stays null if no show was ever
	 * handled.
	 */
	private ReloadDialogFragment reloadDialog;
	/**
	 * True once a dismiss request has been handled. While it is set, arg1 1 and 3 messages show
	 * nothing, so no dialog opens over a finishing screen; showReloadDialog clears it.
	 */
	private boolean dialogDismissed;

	/**
	 * Dismiss the reload dialog.
	 */
	private void dismissReloadDialog() {
		// The dismissal goes through the handler so it is queued after any pending show message.
		// With no "State" fragment, nothing happens.
		StateFragment sf = (StateFragment) getSupportFragmentManager().findFragmentByTag("State");
		if (sf != null) {
			Message msg = sf.handler.obtainMessage(4609089, 2, 0);
			sf.handler.sendMessageDelayed(msg, 0l);
		}
	}

	/**
	 * Show the reload dialog and save the settings.
	 */
	private void showReloadDialog() {
		// The save below runs even when no "State" fragment exists; in that case no dialog is
		// shown.
		StateFragment sf = (StateFragment) getSupportFragmentManager().findFragmentByTag("State");
		if (sf != null) {
			dialogDismissed = false;	// Reset to false.
			Message msg = sf.handler.obtainMessage(4609089, 1, 0);
			sf.handler.sendMessageDelayed(msg, 0l);
		}

		((SettingPushFragment) getSupportFragmentManager().findFragmentById(R.id.setting_push_fragment)).saveSettings();
	}

	/**
	 * プッシュ設定画面を開いた時に送信するビーコン
	 */
	private void sendViewBeacon() {
		// Base params from createBeaconParams, extended with this screen's page and content type.
		HashMap<String, String> params = this.createBeaconParams();

		params.put("pagetype", "configration");
		params.put("conttype", "push");

		jp.co.weltalin.android.yssens.b_2 h_nav = new jp.co.weltalin.android.yssens.b_2("h_nav");
		h_nav.a("bck", "0");
		h_nav.a("cls", "0");

		jp.co.weltalin.android.yssens.b_2 rainntc = new jp.co.weltalin.android.yssens.b_2("rainntc");
		rainntc.a("on", "0");
		rainntc.a("off", "0");
		// Lists slctitem 1 and 2, matching onRadarPointClick (1) and onRadarTimeClick (2); the
		// frctntc loop lists 1 through 4 for the four weather click callbacks.
		for (int i = 1; i <= 2; ++i) {
			rainntc.a("slctitem", String.valueOf(i));
		}

		jp.co.weltalin.android.yssens.b_2 frctntc = new jp.co.weltalin.android.yssens.b_2("frctntc");
		frctntc.a("on", "0");
		frctntc.a("off", "0");
		for (int i = 1; i <= 4; ++i) {
			frctntc.a("slctitem", String.valueOf(i));
		}

		jp.co.weltalin.android.yssens.c beaconList = new jp.co.weltalin.android.yssens.c<>();
		beaconList.add(h_nav.a());
		beaconList.add(rainntc.a());
		beaconList.add(frctntc.a());

		// Sent from onResume, so the view beacon repeats on every return to this screen.
		beaconSender.doViewBeacon("", beaconList, params);
	}

	@Override
	protected void onFragmentMessage(Message message, FragmentManager manager) {
		switch (message.what) {
			case 4609089:
				switch (message.arg1) {
					case 1:
						// A null manager or an already requested dismissal suppresses the dialog.
						if (manager != null && !dialogDismissed) {
							reloadDialog = ReloadDialogFragment.newInstance(null, getResources().getString(R.string.dialog_reload));
							reloadDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
						}
						return;
					case 2:
						dialogDismissed = true;
						if (reloadDialog != null) {
							reloadDialog.dismiss();
						}
						return;
					case 3:
						if (manager != null && !dialogDismissed) {
							String[] obj = (String[]) message.obj;
							// The payload length picks the dialog type. onPushSettingsFailed sends
							// 4 strings and gets newInstance; onAreaNotRegistered sends 3 and gets
							// newConfirmInstance.
							if (obj != null && obj.length == 4) {
								alertDialog = AlertDialogFragment.newInstance(obj[0], obj[1], obj[2], obj[3]);
								alertDialog.show(manager, getClass().getSimpleName());
							} else if (obj != null) {
								alertDialog = AlertDialogFragment.newConfirmInstance(obj[0], obj[1], obj[2]);
								alertDialog.show(manager, getClass().getSimpleName());
							}
						}
						return;
					default:
						return;
				}
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_setting_push);

		// Kindle端末の場合はActivityを閉じる
		if (WeatherUtils.isKindle()) {
			Toast.makeText(getApplicationContext(), getString(R.string.setting_kindle_error_msg), Toast.LENGTH_SHORT).show();
			finish();
		}

		// The fragment is added only on first creation; after recreation the fragment manager
		// restores it and it is found by tag "State".
		if (savedInstanceState == null) {
			StateFragment sf = new StateFragment();
			sf.attach(this);
			FragmentManager manager = getSupportFragmentManager();
			FragmentTransaction transaction = manager.beginTransaction();
			transaction.add(sf, "State");
			transaction.commit();
		}

		// 前画面に戻る中央タイトルのヘッダーを設定
		setupHeader("プッシュ通知設定", // タイトル
		new View.OnClickListener() { // 左ボタン
					@Override
					public void onClick(View v) {
						// Clearing clickable first turns a double tap into a single save;
						// onPushSettingsFailed or the next onResume re-enables it.
						if (clickable) {
							clickable = false;

							beaconSender.doClickBeacon("", "h_nav", "bck", "0");
							showReloadDialog();
						}
					}
				},
				new View.OnClickListener() { // 右ボタン
					@Override
					public void onClick(View v) {
						if (clickable) {
							clickable = false;

							beaconSender.doClickBeacon("", "h_nav", "cls", "0");

							// Only whether a source class was passed matters here; its value is
							// not read, and DetailActivity is opened either way.
							if (targetClass != null) {
								Intent intent = new Intent(SettingPushActivity.this, DetailActivity.class);
								startActivity(intent);
							}
							finish();
						}
					}
				});

	}

	@Override
	protected void onLocationPermissionGranted() {
		super.onLocationPermissionGranted();
		// When logged out, the fragment shows a dialog instead; a positive answer tagged
		// "DIALOG_CURRENT_RADAR" leads to the request-code-200 flow handled in onActivityResult.
		if (WeatherUtils.isLoggedIn(getApplicationContext())) {
			((SettingPushFragment) getSupportFragmentManager().findFragmentById(R.id.setting_push_fragment)).setRadarToCurrentLocation();
		} else {
			((SettingPushFragment) getSupportFragmentManager().findFragmentById(R.id.setting_push_fragment)).showCurrentRadarDialog();
		}
	}

	@Override
	protected void onLocationPermissionDenied() {
		showMessage("現在地を設定する場合は、許可してください。");
	}

	@Override
	public void onAreaNotRegistered(boolean isWeather) {
		// This marker records which area type was being set up; onResume reads it to pick the
		// initial point after the user returns.
		if (isWeather) {
			WeatherUtils.saveString(getApplicationContext(), "SHARED_KEY_REGISTER_AREA", "TAG_CANDIDATE_WEATHER");
		} else {
			WeatherUtils.saveString(getApplicationContext(), "SHARED_KEY_REGISTER_AREA", "TAG_CANDIDATE_RADAR");
		}
		String message = getResources().getString(R.string.setting_push_no_area);
		StateFragment sf = (StateFragment) getSupportFragmentManager().findFragmentByTag("State");
		if (sf != null) {
			// A three-string payload, so onFragmentMessage shows a confirm dialog; its tag
			// "TAG_DIALOG_REGISTER" is routed by onDialogPositive.
			Message msg = sf.handler.obtainMessage(4609089, 3, 0, new String[] { "", message, "TAG_DIALOG_REGISTER" });
			sf.handler.sendMessageDelayed(msg, 0l);
		}
	}

	@Override
	public void onDialogPositive(String tag) {
		// The tags compared here are the ones passed as the last payload string in
		// onAreaNotRegistered, plus "DIALOG_CURRENT_RADAR".
		if (tag.equals("TAG_DIALOG_REGISTER")) {
			// 設定画面へ
			Intent intent = new Intent(SettingPushActivity.this, ConfigActivity.class);
			intent.putExtra("EXTRA_KEY_FROM_ACTIVITY", SettingPushActivity.class);

			startActivity(intent);
		} else if (tag.equals("DIALOG_CURRENT_RADAR")) {
			jp.co.weltalin.yconnect.a_2 loginManager = jp.co.weltalin.yconnect.a_2.a();
			loginManager.b(true);
			loginManager.a(SettingPushActivity.this, 200);
		}
	}

	@Override
	public void onDialogNegative(String tag) {
		// Current Radar has been refused.
		if (tag.equals("DIALOG_CURRENT_RADAR")) {
			showMessage("現在地を設定する場合は、ログインしてください。");
		} else {
			// 登録中エリア種別をクリアする.
			WeatherUtils.saveString(getApplicationContext(), "SHARED_KEY_REGISTER_AREA", "");
		}
	}

	@Override
	public void openAppStore(String link) {
		Intent intent = new Intent("android.intent.action.VIEW");
		// The referrer is appended with '&', so the link must already carry a query. For example,
		// "...?id=x" becomes "...?id=x&referrer=ap_weather_settings_push".
		intent.setData(Uri.parse(link + "&referrer=ap_weather_settings_push"));
		YHBGUtils.startActivity(this, intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// 200 is the request code passed in onDialogPositive. On a logged-in result, the merge
		// flag is set and the stored eTag is cleared before the broadcast and the radar update.
		if (requestCode == 200) {
			if (WeatherUtils.isLoggedIn(getApplicationContext())) {
				WeatherUtils.saveBoolean(getApplicationContext(), "SHARED_KEY_UDB_MERGE_FLG", true, true);
				// 最終取得eTagをクリアする。
				WeatherUtils.saveString(getApplicationContext(), "SHARED_KEY_UDB_LAST_ETAG", "");
				sendBroadcast(new Intent(getPackageName() + ".ACTION_APPLI_LOGIN"));
				((SettingPushFragment) getSupportFragmentManager().findFragmentById(R.id.setting_push_fragment)).setRadarToCurrentLocation();
			}
		}
	}

	@Override
	public void onBackPressed() {
		// The hardware back key goes through the same gate and save path as the header's back
		// button.
		if (clickable) {
			clickable = false;
			showReloadDialog();
		}
	}

	@Override
	public void onPushSettingsSaved() {
		// If the fragment has no view, nothing happens and clickable stays false until the next
		// onResume.
		View fragmentView = getSupportFragmentManager().findFragmentById(R.id.setting_push_fragment).getView();
		if (null != fragmentView) {
			SwitchCompat radarSwitch = (SwitchCompat) fragmentView.findViewById(R.id.setting_push_radar_switch);
			SettingPushFragment fragment = ((SettingPushFragment) getSupportFragmentManager().findFragmentById(R.id.setting_push_fragment));
			// The location service runs only when radar push is on and set to the current
			// location; every other checked state stops it.
			if (null != radarSwitch && radarSwitch.isChecked()) {
				if (fragment.isRadarAtCurrentLocation()) {
					// 通知設定ONかつ現在地ON
					fragment.startLocationService();
				} else {
					// 通知設定ONかつ現在地OFF
					fragment.stopLocationService();
				}
			} else if (null != radarSwitch) {
				// 通知設定OFF
				fragment.stopLocationService();
			}
			// When a source class was passed, SettingActivity is opened and receives the same
			// class extra before this screen closes.
			if (targetClass != null) {
				Intent intent = new Intent(SettingPushActivity.this, SettingActivity.class);
				intent.putExtra("EXTRA_KEY_FROM_ACTIVITY", targetClass);
				startActivity(intent);
			}
			dismissReloadDialog();
			finish();
		}
	}

	@Override
	public void onPushSettingsFailed() {
		// When the screen is not finishing, clicks are re-enabled, a four-string failure alert is
		// queued, and the back button's pressed effect is reset.
		if (!isFinishing()) {
			clickable = true;
			StateFragment sf;
			String stopTitle = (String) getResources().getString(R.string.setting_push_save_failed);
			String className = SettingPushActivity.class.getName();
			String okButton = (String) getResources().getString(R.string.ok);
			sf = (StateFragment) getSupportFragmentManager().findFragmentByTag("State");
			if (sf != null) {
				Message msg = sf.handler.obtainMessage(4609089, 3, 0, new String[] { "",
						stopTitle, className, okButton });
				sf.handler.sendMessageDelayed(msg, 0l);
			}
			((CustomEffectImageView) findViewById(R.id.header_back)).resetEffect();
		}
	}

	@Override
	public void onWeatherPointClick() {
		beaconSender.doClickBeacon("", "frctntc", "slctitem", "1");
	}

	@Override
	public void onWeatherConditionClick() {
		beaconSender.doClickBeacon("", "frctntc", "slctitem", "2");
	}

	@Override
	public void onWeatherTodayTimeClick() {
		beaconSender.doClickBeacon("", "frctntc", "slctitem", "3");
	}

	@Override
	public void onWeatherTomorrowTimeClick() {
		beaconSender.doClickBeacon("", "frctntc", "slctitem", "4");
	}

	@Override
	public void onRadarTimeClick() {
		beaconSender.doClickBeacon("", "rainntc", "slctitem", "2");
	}

	@Override
	public void onRadarPointClick() {
		beaconSender.doClickBeacon("", "rainntc", "slctitem", "1");
	}

	@Override
	public void onRadarPushToggled(boolean enabled) {
		if (enabled) {
			beaconSender.doClickBeacon("", "rainntc", "on", "0");
		} else {
			beaconSender.doClickBeacon("", "rainntc", "off", "0");
		}
	}

	@Override
	public void onWeatherPushToggled(boolean enabled) {
		if (beaconSender != null) {
			if (enabled) {
				beaconSender.doClickBeacon("", "frctntc", "on", "0");
			} else {
				beaconSender.doClickBeacon("", "frctntc", "off", "0");
			}
		}
	}

	@Override
	public void onCurrentLocationDenied() {
		navigateBack();
	}

	@Override
	public void onInfoPushToggled(boolean enabled) {
		if (beaconSender != null) {
			if (enabled) {
				beaconSender.doClickBeacon("", "infontc", "on", "0");
			} else {
				beaconSender.doClickBeacon("", "infontc", "off", "0");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// State is loaded before the beacon is sent and the extras are read.
		loadState();
		sendViewBeacon();

		Bundle extras = this.getIntent().getExtras();

		if (extras != null) {
			if (extras.containsKey("EXTRA_KEY_FROM_ACTIVITY")) {
				this.targetClass = (Class) extras.get("EXTRA_KEY_FROM_ACTIVITY");
				// 登録中エリア種別に応じて初期地点を設定する.
				String candidate = WeatherUtils.getString(getApplicationContext(), "SHARED_KEY_REGISTER_AREA", "");
				SettingPushFragment frag = ((SettingPushFragment) getSupportFragmentManager().findFragmentById(R.id.setting_push_fragment));
				if (candidate.equals("TAG_CANDIDATE_WEATHER")) {
					frag.applyFirstPoint(true);
				} else if (candidate.equals("TAG_CANDIDATE_RADAR")) {
					frag.applyFirstPoint(false);
				}
			}
		}
		// Enabled only at the end of onResume, so taps before the screen has resumed are ignored.
		this.clickable = true;
	}
}
