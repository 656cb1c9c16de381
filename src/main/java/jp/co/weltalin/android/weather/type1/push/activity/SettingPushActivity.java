/*
 * Screen for editing weather push-notification settings, with one PushFragment per notification
 * type laid out in the layout and looked up through WeatherPushConstants.pushFragmentIds. onCreate
 * binds each fragment to its stored parameter, and onResume reloads the registered points and
 * sends the view beacon. onResume may also reopen a type's detail editor after a detour to area
 * registration. Fragment and dialog callbacks open SettingPushDetailActivity with request code 1,
 * and onActivityResult binds the edited parameter back. Leaving through back runs saveSettings,
 * which validates every fragment's parameter and submits them all through PushSettingsTask; the
 * screen finishes only once that task succeeds.
 */
package jp.co.weltalin.android.weather.type1.push.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.activity.BaseActivity;
import jp.co.weltalin.android.weather.type1.activity.ConfigActivity;
import jp.co.weltalin.android.weather.type1.activity.DetailActivity;
import jp.co.weltalin.android.weather.type1.activity.SettingActivity;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.type1.core.service.GeoLocationUpdateService;
import jp.co.weltalin.android.weather.type1.push.WeatherPushConstants;
import jp.co.weltalin.android.weather.type1.push.WeatherPushParameter;
import jp.co.weltalin.android.weather.type1.view.CustomEffectImageView;
import jp.co.weltalin.android.yssens.YSSensList;

import common.AppPrefs;
import common.AreaListDialogFragment;
import common.AlertDialogFragment;
import common.BeaconBuilder;
import common.ProgressDialogFragment;
import common.PushFragment;
import common.PushParameterStore;
import common.PushSettingsTask;
import common.RegisteredPointLoader;

/**
 * Acts as listener for both the push fragments and the area list dialog. The isIdle flag
 * serialises navigation and save actions so that a double tap cannot start two saves or two
 * dialogs.
 */
public class SettingPushActivity extends BaseActivity implements PushFragment.Listener, AreaListDialogFragment.Listener {
	private static final String TAG = SettingPushActivity.class.getSimpleName();

	/**
	 * Rebuilt on every onResume from RegisteredPointLoader; onAreaSelected indexes into it, so its
	 * order must match the list built by PushParameterStore.buildAreaList.
	 */
	LinkedList<WeatherRegisteredPointBean>	registeredPoints;
	private View notificationView;
	/**
	 * Type waiting on the register or not-received dialog; onAreaNotRegistered and
	 * onPushNotReceived set it, and both dialog callbacks reset it to "".
	 */
	private String pendingType;

	/**
	 * Read from the EXTRA_KEY_FROM_ACTIVITY extra; when it equals this class, closing opens
	 * DetailActivity and a successful save opens SettingActivity before finishing.
	 */
	private Class<?> fromActivity;
	/**
	 * Set when arg1 1 shows the progress dialog, and dismissed when arg1 2 arrives.
	 */
	private ProgressDialogFragment reloadDialog;

	/**
	 * False while an action is in flight. It becomes true in onResume, after a failed save, after
	 * an area is picked, or when the area tap finds no points.
	 */
	boolean isIdle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_push);

		// On a flagged device the screen shows a bottom toast, clears the flag and finishes at
		// once, before any listener or fragment is set up.
		if(AppPrefs.isKindleDevice()){
			Toast toast = Toast.makeText(this,getString(R.string.setting_kindle_error_msg),Toast.LENGTH_LONG);
			toast.setGravity(Gravity.BOTTOM,0,350);
			toast.show();
			AppPrefs.clearKindleFlag();
			finish();
			return;
		}

		// The State fragment is added only on first creation; after recreation the fragment
		// manager restores it, and adding it again would duplicate it.
		if (savedInstanceState == null) {
			BaseActivity.State state = new BaseActivity.State();
			state.hostActivity = this;
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.add(state, "State");
			ft.commit();
		}

		// Back in the header does not finish directly; finishing is left to saveSettings' success
		// callback.
		View.OnClickListener backListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isIdle) {
					return;
				}
				isIdle = false;
				beaconer.doClickBeacon("", "h_nav", "bck", "0");

				saveSettings();
			}
		};
		View.OnClickListener closeListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isIdle) {
					return;
				}
				isIdle = false;
				beaconer.doClickBeacon("", "h_nav", "cls", "0");

				// Close skips saving; when the extra named this class, DetailActivity is started
				// before finishing.
				if (fromActivity == SettingPushActivity.class) {
					Intent in = new Intent(SettingPushActivity.this, DetailActivity.class);
					startActivity(in);
				}
				finish();
			}
		};

		setHeaderWithCancel("プッシュ通知設定", backListener, closeListener);

		findViewById(R.id.setting_push_all_area_text).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!isIdle) {
					return;
				}
				isIdle = false;
				beaconer.doClickBeacon("", "areac", "slctitem", "0");

				// With no registered points there is nothing to choose, so code 3 asks to register
				// a point and isIdle is reset here, since no dialog callback will do it.
				List<String> list = PushParameterStore.buildAreaList(registeredPoints);
				if (list.size() == 0) {
					// 地点が登録されていない場合は地点登録を促す
					postMessage(3, 0, null, 0);
					isIdle = true;
					return;
				}

				StringBuilder message = new StringBuilder();
				message.append(getString(R.string.setting_push_dialog_area_message));
				// The extra sentence is appended only when notifications are allowed and location
				// is enabled, the same pair that a current-location rain setting needs in
				// saveSettings.
				if (AppPrefs.isNotificationAllowed(getApplicationContext()) && AppPrefs.isLocationEnabled(getApplicationContext())) {
					message.append(getString(R.string.setting_push_dialog_area_append_message));
				}
				AreaListDialogFragment.newInstance(getString(R.string.setting_push_area_title), message.toString(), list, "", false).show(getSupportFragmentManager(), SettingPushActivity.class.getSimpleName());
			}
		});

		findViewById(R.id.setting_push_recommend_bousai).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppPrefs.openStore(SettingPushActivity.this, "jp.co.weltalin.android.emg", "utm_source%3Dyahoo%26utm_medium%3Demergency%26utm_campaign%3Dap_weather_setting_push");
			}
		});

		findViewById(R.id.setting_push_recommend_transit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppPrefs.openStore(SettingPushActivity.this, "jp.co.weltalin.android.apps.transit", "utm_source%3Dyahoo%26utm_medium%3Dtransit%26utm_campaign%3Dweather_app_rc_push");
			}
		});

		findViewById(R.id.setting_push_recommend_yiot).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppPrefs.openStore(SettingPushActivity.this, "jp.co.weltalin.android.yiot", "utm_source%3Dyahoo%26utm_medium%3Dmythings%26utm_campaign%3Dap_weather_setting_push");
			}
		});

		// Each fragment is bound to the parameter stored under its type key; types whose fragment
		// is not in the layout are skipped.
		for (Pair<String, Integer> idPair: WeatherPushConstants.pushFragmentIds) {
			PushFragment pushFragment = (PushFragment) getSupportFragmentManager().findFragmentById(idPair.second);
			if (pushFragment != null) {
				WeatherPushParameter parameter = PushParameterStore.load(getApplicationContext(), idPair.first);
				pushFragment.bind(parameter);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		sendPageView();

		// Page-level parameters for the view beacon, extended with page and content type.
		HashMap<String, String> comscore = getLoginStatusParams();
		comscore.put("pagetype", "configration");
		comscore.put("conttype", "push");

		// ビーコン処理
		BeaconBuilder hnavBuilder = new BeaconBuilder("h_nav");
		hnavBuilder.addParam("bck", "0");
		hnavBuilder.addParam("cls", "0");

		BeaconBuilder areacBuilder = new BeaconBuilder("areac");
		areacBuilder.addParam("slctitem", "0");

		BeaconBuilder forecastBuilder = new BeaconBuilder(WeatherPushConstants.legacyChannelIds.get("FORECAST"));
		forecastBuilder.addParam("on", "0");
		forecastBuilder.addParam("off", "0");
		forecastBuilder.addParam("setting", "0");
		BeaconBuilder tempDiffBuilder = new BeaconBuilder(WeatherPushConstants.legacyChannelIds.get("TEMP_DIFF"));
		tempDiffBuilder.addParam("on", "0");
		tempDiffBuilder.addParam("off", "0");
		tempDiffBuilder.addParam("setting", "0");
		BeaconBuilder rainCloudBuilder = new BeaconBuilder(WeatherPushConstants.legacyChannelIds.get("RAIN_CLOUD"));
		rainCloudBuilder.addParam("on", "0");
		rainCloudBuilder.addParam("off", "0");
		rainCloudBuilder.addParam("setting", "0");
		BeaconBuilder warningBuilder = new BeaconBuilder(WeatherPushConstants.legacyChannelIds.get("WARNING"));
		warningBuilder.addParam("on", "0");
		warningBuilder.addParam("off", "0");
		warningBuilder.addParam("setting", "0");
		BeaconBuilder typhoonBuilder = new BeaconBuilder(WeatherPushConstants.legacyChannelIds.get("TYPHOON"));
		typhoonBuilder.addParam("on", "0");
		typhoonBuilder.addParam("off", "0");
		typhoonBuilder.addParam("setting", "0");
		BeaconBuilder noticeBuilder = new BeaconBuilder(WeatherPushConstants.legacyChannelIds.get("NOTICE"));
		noticeBuilder.addParam("on", "0");
		noticeBuilder.addParam("off", "0");
		BeaconBuilder ntcdescBuilder = new BeaconBuilder("ntcdesc");
		ntcdescBuilder.addParam("setting", "0");

		// Every link the screen can click is registered with a count of "0" in a single view
		// beacon.
		YSSensList list = new YSSensList();
		list.add(hnavBuilder.build());
		list.add(areacBuilder.build());
		list.add(forecastBuilder.build());
		list.add(rainCloudBuilder.build());
		list.add(tempDiffBuilder.build());
		list.add(warningBuilder.build());
		list.add(typhoonBuilder.build());
		list.add(noticeBuilder.build());
		list.add(ntcdescBuilder.build());
		beaconer.doViewBeacon("", list, comscore);

		isIdle = true;

		// Loader results are cast to WeatherRegisteredPointBean, so the loader must return only
		// that bean type here.
		registeredPoints = new LinkedList<WeatherRegisteredPointBean>();
		RegisteredPointLoader loader = new RegisteredPointLoader(getApplicationContext());
		List<WeatherBean> points = loader.load(new HashMap());
		for (WeatherBean point : points){
			registeredPoints.add((WeatherRegisteredPointBean) point);
		}

		// A ViewStub can be inflated only once, so the inflated view is kept and reused on later
		// resumes.
		if (notificationView == null) {
			ViewStub stub = (ViewStub) findViewById(R.id.setting_push_notification);
			notificationView = stub.inflate();

			notificationView.findViewById(R.id.notification_setting_btn).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					beaconer.doClickBeacon("", "ntcdesc", "setting", "0");
					PushParameterStore.openNotificationSettings(SettingPushActivity.this);
				}
			});
		}

		// The banner with the button to the system notification settings is shown only while
		// notifications are disabled.
		boolean notEnabled = !PushParameterStore.isNotificationEnabled(getApplicationContext());
		notificationView.setVisibility(notEnabled ? View.VISIBLE : View.GONE);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null && bundle.containsKey("EXTRA_KEY_FROM_ACTIVITY")) {
			fromActivity = (Class<?>) bundle.get("EXTRA_KEY_FROM_ACTIVITY");
			// Removing the extra makes the restore flow below run once per intent rather than on
			// every resume.
			getIntent().removeExtra("EXTRA_KEY_FROM_ACTIVITY");

			String prevType = AppPrefs.getString(getApplicationContext(), "SHARED_KEY_REGISTER_TYPE", "");
			// With no remembered type and at least one point, every type is switched on; with no
			// points the method returns and nothing is selected.
			if (TextUtils.isEmpty(prevType)) {
				if (registeredPoints.size() == 0) {
					return;
				}

				for (Pair<String, Integer> idPair : WeatherPushConstants.pushFragmentIds) {
					PushFragment pushFragment = (PushFragment) getSupportFragmentManager().findFragmentById(idPair.second);
					if (pushFragment != null) {
						pushFragment.setSelected(true);
					}
				}
			} else {
				// 前回のタイプを復元する
				PushFragment pushFragment = (PushFragment) getSupportFragmentManager().findFragmentById(getFragmentIdForType(prevType));
				// The remembered type is the one onDialogAction stored before opening
				// ConfigActivity; an unknown type gives id 0 and is treated like a missing
				// fragment.
				if (pushFragment == null) {
					return;
				}

				// 地点が無い場合はOFFにする
				if (registeredPoints.size() == 0) {
					pushFragment.setSelected(false);
					return;
				}

				// 編集画面に遷移する
				WeatherPushParameter parameter = pushFragment.getParameter();
				// The parameter is marked on before it goes to the editor, so the editor starts
				// from an enabled setting.
				parameter.setChecked(true);
				Intent intent = new Intent(SettingPushActivity.this, SettingPushDetailActivity.class);
				intent.putExtra("EXTRA_PUSH_JSON", parameter.toJson());
				startActivityForResult(intent, 1);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 is used by every launch of SettingPushDetailActivity here; a result
		// without data or with unparseable JSON leaves the fragments unchanged.
		if (requestCode == 1) {
			if (data == null) {
				return;
			}

			WeatherPushParameter parameter = WeatherPushParameter.fromJson(data.getStringExtra("EXTRA_PUSH_JSON"));
			if (parameter == null) {
				return;
			}

			PushFragment pushFragment = (PushFragment) getSupportFragmentManager().findFragmentById(getFragmentIdForType(parameter.getType()));
			if (pushFragment == null) {
				return;
			}

			// An edit that is not complete enough switches the type off instead of binding a
			// half-filled parameter.
			if (parameter.checkEnoughSetting()) {
				pushFragment.bind(parameter);
			} else {
				pushFragment.setSelected(false);
			}
		}
	}

	/**
	 * Maps a type key to its fragment's layout id, for example "WARNING" to
	 * weather_push_warning_fragment; an empty or unknown type returns 0.
	 */
	private static int getFragmentIdForType(String type) {
		if (TextUtils.isEmpty(type)) {
			return 0;
		}

		int fragmentId = 0;
		switch (type) {
			case "RAIN_CLOUD":
				fragmentId = R.id.weather_push_rain_cloud_fragment;
				break;
			case "FORECAST":
				fragmentId = R.id.weather_push_forecast_fragment;
				break;
			case "TEMP_DIFF":
				fragmentId = R.id.weather_push_temperature_difference_fragment;
				break;
			case "WARNING":
				fragmentId = R.id.weather_push_warning_fragment;
				break;
			case "NOTICE":
				fragmentId = R.id.weather_push_notice_fragment;
				break;
			case "TYPHOON":
				fragmentId = R.id.weather_push_typhoon_fragment;
				break;
		}
		return fragmentId;
	}

	/**
	 * 各PushFragmentの設定状態を保存する.
	 */
	private void saveSettings() {
		// Code 1 is the arg1 for which handleDialogMessage shows the progress dialog, which stays
		// up until the task reports back.
		postMessage(1, 0, null, 0);

		List<WeatherPushParameter> parameters = new LinkedList<WeatherPushParameter>();

		// 天気設定の地点をそのまま使う
		WeatherPushParameter forecastParameter = null;
		// The fragments are visited in pushFragmentIds order; NOTICE copies the forecast area only
		// if FORECAST was visited before it.
		for (Pair<String, Integer> idPair: WeatherPushConstants.pushFragmentIds) {
			PushFragment pushFragment = (PushFragment) getSupportFragmentManager().findFragmentById(idPair.second);
			if (pushFragment != null) {
				WeatherPushParameter parameter = pushFragment.getParameter();
				if (parameter.isChecked()) {
					boolean invalidSetting = false;
					String type = parameter.getType();
					// NOTICE and TYPHOON need no point; every other checked type is invalid if its
					// name is "設定なし", its JIS code is empty or its register id is negative.
					boolean checkLocation =
							!("NOTICE".equals(type)
							|| "TYPHOON".equals(type)
							);

					// お知らせと台風以外は地点が必須のため地点が設定されていない場合OFFとする
					if (checkLocation) {
						if ("設定なし".equals(parameter.getName())
								|| TextUtils.isEmpty(parameter.getJis())
								|| parameter.getRegisterId() < 0) {
							invalidSetting = true;
						}
					}
					
					// Type-specific checks. An invalid setting is switched off in both the
					// parameter and the fragment, but it is still added to the list that is sent.
					switch (parameter.getType()) {
						case "FORECAST":
							if (TextUtils.isEmpty(parameter.getToday()) && TextUtils.isEmpty(parameter.getTomorrow())) {
								invalidSetting = true;
							} else {
								forecastParameter = parameter;
							}
							break;
						// Register id 0 is the current-location case; it stays valid only when
						// location is enabled and notifications are allowed.
						case "RAIN_CLOUD":
							if (parameter.getRegisterId() == 0
									&& !(AppPrefs.isLocationEnabled(getApplicationContext()) && AppPrefs.isNotificationAllowed(getApplicationContext()))) {
								invalidSetting = true;
							}
							break;
						case "WARNING":
							if (TextUtils.isEmpty(parameter.getConditions()) || "設定なし".equals(parameter.getConditions())) {
								invalidSetting = true;
							}
							break;
						case "TYPHOON":
							// 地点情報は不要
							parameter.removeArea();
							// Typhoon alerts need a real condition; for example, conditions "設定なし"
							// turn the alert off.
							if (TextUtils.isEmpty(parameter.getConditions()) || "設定なし".equals(parameter.getConditions())) {
								invalidSetting = true;
							}
							break;
						case "NOTICE":
							// forecastParameter is set only by a FORECAST entry with a today or
							// tomorrow setting, so otherwise notices are sent without an area.
							if (forecastParameter == null) {
								// 予報通知の地点が無い場合は地点を空にする
								parameter.removeArea();
							} else {
								parameter.setAreaInformation(
										forecastParameter.getName(),
										forecastParameter.getJis(),
										forecastParameter.getRegisterId());
							}
							break;
					}

					if (invalidSetting) {
						parameter.setChecked(false);
						pushFragment.setSelected(false);
					}
				}
				// Unchecked parameters are sent as well, so the task receives the complete state
				// of every fragment.
				parameters.add(parameter);
			}
		}

		// The task's result decides whether the screen closes; until then isIdle stays false.
		new PushSettingsTask(getApplicationContext(), new PushSettingsTask.Listener() {

			@Override
			public void onSuccess() {
				// 現在地の雨雲通知が有効なら位置情報の更新を開始し、そうでなければ止める
				WeatherPushParameter rainParameter = PushParameterStore.load(getApplicationContext(), "RAIN_CLOUD");
				// The decision reads the stored RAIN_CLOUD parameter again, not the local list,
				// and reruns on every successful save.
				if (rainParameter.isChecked() && rainParameter.getRegisterId() == 0) {
					GeoLocationUpdateService.scheduleUpdate(getApplicationContext());
				} else {
					GeoLocationUpdateService.cancelUpdate(getApplicationContext());
				}

				postMessage(2, 0, null, 0);

				if (fromActivity == SettingPushActivity.class) {
					Intent in = new Intent(SettingPushActivity.this, SettingActivity.class);
					in.putExtra("EXTRA_KEY_FROM_ACTIVITY", fromActivity);
					startActivity(in);
				}
				finish();
			}

			@Override
			public void onFailure() {
				// On failure the progress dialog is dismissed (code 2) and the failure alert is
				// shown (code 4). The header is reset and isIdle restored so the user can retry.
				postMessage(2, 0, null, 0);
				postMessage(4, 0, null, 0);
				CustomEffectImageView header = (CustomEffectImageView) findViewById(R.id.header_back);
				header.setDefaultColor();

				isIdle = true;
			}

		}, false).execute(parameters);
	}

	/**
	 * System back is routed through the same guarded save as the header back button.
	 */
	@Override
	public void onBackPressed() {
		if (!isIdle) {
			return;
		}
		isIdle = false;

		saveSettings();
	}

	@Override
	protected final void handleDialogMessage(Message msg, FragmentManager fm) {
		super.handleDialogMessage(msg, fm);
		// Only messages with this what value are handled here; arg1 chooses which dialog to show
		// or dismiss.
		if (msg.what != 4609089) {
			return;
		}

		String tag;
		switch (msg.arg1) {
			case 1:
				if (fm != null) {
					reloadDialog = ProgressDialogFragment.newInstance(getResources().getString(R.string.dialog_reload));
					reloadDialog.show(fm, getClass().getSimpleName());
				}
				break;
			case 2:
				if (reloadDialog != null) {
					reloadDialog.dismiss();
				}
				break;
			case 4:
				if (fm == null) {
					return;
				}
				tag = getClass().getSimpleName();
				AlertDialogFragment.newInstance(
								"",
								getResources().getString(R.string.setting_push_dialog_reload_failed_message),
								tag,
								getResources().getString(R.string.ok),
								null)
						.show(fm, tag);
				break;
			case 3:
				if (fm == null) {
					return;
				}
				// Yes or no replies come back under this tag to onDialogAction or onSchemeAction,
				// which read pendingType.
				tag = "TAG_DIALOG_REGISTER";
				AlertDialogFragment.newInstance(
								"",
								getResources().getString(R.string.setting_push_dialog_not_register_area_suggest_message),
								tag,
								"はい",
								"いいえ")
						.show(fm, tag);
				break;
			case 5:
				if (fm == null) {
					return;
				}
				tag = "TAG_DIALOG_PUSH_NOT_RECEIVED";
				AlertDialogFragment.newInstance(
								"",
								getResources().getString(R.string.setting_push_dialog_not_received_parameter_message),
								tag,
								"はい",
								"いいえ")
						.show(fm, tag);
				break;
		}
	}

	/**
	 * Callback for the tagged dialogs; the register and not-received tags carry the flow forward
	 * for pendingType.
	 */
	@Override
	public final void onDialogAction(String tag) {
		super.onDialogAction(tag);

		if (tag.equals("TAG_DIALOG_REGISTER")) {
			// The stored type is what onResume reads as prevType when this screen is reopened with
			// the from-activity extra.
			AppPrefs.putString(getApplicationContext(), "SHARED_KEY_REGISTER_TYPE", pendingType);

			Intent config = new Intent(this, ConfigActivity.class);
			config.putExtra("EXTRA_KEY_FROM_ACTIVITY", SettingPushActivity.class);
			startActivity(config);

		} else if (tag.equals("TAG_DIALOG_PUSH_NOT_RECEIVED")) {
			// 編集画面に進む
			PushFragment pushFragment = (PushFragment) getSupportFragmentManager().findFragmentById(getFragmentIdForType(pendingType));
			if (pushFragment != null) {
				Intent intent = new Intent(SettingPushActivity.this, SettingPushDetailActivity.class);
				WeatherPushParameter parameter = pushFragment.getParameter();
				intent.putExtra("EXTRA_PUSH_JSON", parameter.toJson());
				startActivityForResult(intent, 1);
			}
		}

		// Cleared after any tag, so a later dialog cannot act on a stale type.
		pendingType = "";
	}

	/**
	 * Rollback path for the same two tags: the pending type's fragment is switched off.
	 */
	@Override
	public final void onSchemeAction(String tag) {
		super.onSchemeAction(tag);
		// 設定を巻き戻し
		if (tag.equals("TAG_DIALOG_REGISTER") || tag.equals("TAG_DIALOG_PUSH_NOT_RECEIVED")) {
			if (TextUtils.isEmpty(pendingType)) {
				return;
			}

			PushFragment pushFragment = (PushFragment) getSupportFragmentManager().findFragmentById(getFragmentIdForType(pendingType));
			if (pushFragment != null) {
				pushFragment.setSelected(false);
			}
		}
		pendingType = "";
	}

	/**
	 * The beacon name comes from legacyChannelIds for the parameter's type, and the edit result
	 * returns through onActivityResult with request code 1.
	 */
	@Override
	public final void onPushParameterEdit(WeatherPushParameter parameter) {
		if (beaconer != null) {
			beaconer.doClickBeacon("", WeatherPushConstants.legacyChannelIds.get(parameter.getType()), "setting", "0");
		}

		Intent intent = new Intent(SettingPushActivity.this, SettingPushDetailActivity.class);
		intent.putExtra("EXTRA_PUSH_JSON", parameter.toJson());
		startActivityForResult(intent, 1);
	}

	/**
	 * The pending type is kept so the dialog reply knows which fragment to continue or switch off.
	 */
	@Override
	public final void onAreaNotRegistered(String type) {
		pendingType = type;
		postMessage(3, 0, null, 0);
	}

	@Override
	public final void onPushNotReceived(String type) {
		pendingType = type;
		postMessage(5, 0, null, 0);
	}

	@Override
	public final void onPushToggled(boolean isChecked, String type) {
		if (beaconer != null) {
			beaconer.doClickBeacon("", WeatherPushConstants.legacyChannelIds.get(type), isChecked ? "on" : "off", "0");
		}
	}

	/**
	 * isIdle is reset first because the area tap left it false, even when the dialog returns no
	 * data.
	 */
	@Override
	public final void onAreaSelected(Intent data) {
		isIdle = true;

		if (data == null) {
			return;
		}

		// A missing extra selects index 0. Every fragment is then bound to that same registered
		// point and switched on; index 2, for example, binds the third point to all types.
		int selected = data.getIntExtra("selectedIndex", 0);

		for (Pair<String, Integer> idPair : WeatherPushConstants.pushFragmentIds) {
			PushFragment pushFragment = (PushFragment) getSupportFragmentManager().findFragmentById(idPair.second);
			if (pushFragment != null) {
				pushFragment.bind(registeredPoints.get(selected));
				pushFragment.setSelected(true);
			}
		}
	}

	@Override
	protected final String getScreenName() {
		return SettingPushActivity.class.getSimpleName();
	}
}
