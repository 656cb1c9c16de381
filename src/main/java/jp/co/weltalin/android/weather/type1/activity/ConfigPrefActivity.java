/*
 * Shows the prefectures of one region, named by the "clime" extra, in a list fragment and opens
 * the municipality screen for the tapped row. onCreate loads the region's entries asynchronously
 * through ClimeListLoader and hands them to the fragment, and onPrefSelected reads the same
 * weatherList by row index. onResume sends a view beacon and creates the beaconer that the click
 * beacon in onPrefSelected reuses. When the next screen returns RESULT_OK, this screen passes
 * RESULT_OK back and closes without animation, so a finished selection unwinds through it.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherClimeBean;
import jp.co.weltalin.android.yssens.YSSensBeaconer;
import jp.co.weltalin.android.yssens.YSSensList;

import common.AreaSearchListener;
import common.BeaconBuilder;
import common.ClimeListLoader;
import common.PrefListFragment;
import common.WeatherLoader;

/**
 * 県選択画面
 */
public class ConfigPrefActivity extends BaseActivity implements
		PrefListFragment.ItemClickListener {

	PrefListFragment listFragment;

	/**
	 * Replaced as a whole by the loader's result rather than appended to; onPrefSelected indexes
	 * into it with the fragment's row position.
	 */
	List<WeatherBean> weatherList = new LinkedList<WeatherBean>();

	// 遷移元クラス
	private Class fromClass = DetailActivity.class;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_config_pref);

		sendPageView();

		Bundle bundle = getIntent().getExtras(); // 引数取得
		// The origin class defaults to DetailActivity and is overwritten only when the extra is
		// present; it is forwarded unchanged to ConfigJisActivity.
		if (bundle != null && bundle.get("EXTRA_KEY_FROM_ACTIVITY") != null) {
			fromClass = (Class) bundle
					.get("EXTRA_KEY_FROM_ACTIVITY");
		}

		// On first creation the list fragment and a State fragment are added in one transaction;
		// after recreation the fragment manager has restored them, so the list fragment is found
		// by its class-name tag instead of being added a second time.
		if (savedInstanceState == null) {
			listFragment = PrefListFragment.newInstance();
			State state = new State(); // フラグメントを保持
			state.hostActivity = this;

			FragmentTransaction transaction = getSupportFragmentManager()
					.beginTransaction();
			transaction
					.add(R.id.pref_list_frame_layout, listFragment,
							PrefListFragment.class.getName());
			transaction.add(state, "State");
			transaction.commit();
		} else {
			listFragment = (PrefListFragment) getSupportFragmentManager()
					.findFragmentByTag(PrefListFragment.class.getName());
		}

		String title = getIntent().getStringExtra("title");
		setHeaderWithBack(title);

		/* 地方の県一覧を取得 */
		WeatherLoader loader = new ClimeListLoader(
				getApplicationContext(), new AreaSearchListener() {
					@Override
					public void onSearchSuccess(
							List<WeatherBean> weatherBeanList) {
						// The load can finish after the user has left; returning here keeps the
						// result away from a finishing screen's fragment.
						if (isFinishing())
							return;

						weatherList = weatherBeanList;
						listFragment.setWeatherList(weatherList);
					}

					// On error weatherList keeps its previous contents and the fragment is not
					// updated.
					@Override
					public void onSearchError(int errorCode) {
					}
				});
		String climeName = getIntent().getStringExtra("clime");
		Map<String, String> params = new HashMap<String, String>();
		params.put("clime_name", climeName);
		loader.load(params);
	}

	@Override
	protected void onResume() {
		super.onResume();

		HashMap<String, String> params = getLoginStatusParams();
		params.put("pagetype", "list");
		params.put("contenttype", "pref");
		params.put("s_region",
				getIntent().getStringExtra("clime"));

		// The nav beacon declares a back link at position 0, and the prefecture beacon declares
		// pref links 1 to 20; onPrefSelected reports clicks as index + 1, so row 0 maps to pref
		// link 1.
		BeaconBuilder navBuilder = new BeaconBuilder("h_nav");
		navBuilder.addLink("bck", "0");
		BeaconBuilder prefBuilder = new BeaconBuilder("preflist");
		for (int i = 1; i <= 20; i++) {
			prefBuilder.addLink("pref", String.valueOf(i));
		}
		YSSensList linkList = new YSSensList();
		linkList.add(navBuilder.build());
		linkList.add(prefBuilder.build());
		// The beaconer is created once here and reused on later resumes and by onPrefSelected.
		if (beaconer == null) {
			beaconer = new YSSensBeaconer(this, "", "YOUR_SPACE_ID");
		}
		beaconer.doViewBeacon("", linkList, params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The request code is not checked, so an OK result from any child finishes this screen
		// too; overridePendingTransition(0, 0) after finish suppresses the exit animation.
		if (resultCode == Activity.RESULT_OK) {
			// 地点選択画面から戻ってきた
			setResult(Activity.RESULT_OK);
			finish();
			overridePendingTransition(0, 0);
		}
	}

	/**
	 * 県選択
	 */
	@Override
	public final void onPrefSelected(int index) {
        // Converts the zero-based row into the one-based beacon position, e.g. index 0 becomes
        // "1".
        String param = String.valueOf(index + 1);
        beaconer.doClickBeacon("", "preflist", "pref", param);

        // The cast requires ClimeListLoader to deliver WeatherClimeBean items; the prefecture code
        // and name become ConfigJisActivity's "code" and "title".
        WeatherClimeBean climeBean = (WeatherClimeBean) weatherList.get(index);
		Intent intent = new Intent(ConfigPrefActivity.this, ConfigJisActivity.class);
		intent.putExtra("code", climeBean.getPrefCode());
		intent.putExtra("title", climeBean.getPrefName());
		intent.putExtra("EXTRA_KEY_FROM_ACTIVITY", fromClass);
		// The register flag, widget bean and origin class name are passed through untouched, so
		// ConfigJisActivity receives the same context that this screen received.
		intent.putExtra("EXTRA_KEY_REGISTER_FLG",
				getIntent().getSerializableExtra("EXTRA_KEY_REGISTER_FLG"));
		intent.putExtra("EXTRA_KEY_WIDGET_BEAN",
				getIntent().getSerializableExtra("EXTRA_KEY_WIDGET_BEAN"));
		intent.putExtra("EXTRA_KEY_FROM_CLASS_NAME",
				getIntent().getStringExtra("EXTRA_KEY_FROM_CLASS_NAME"));
		startActivityForResult(intent, 123);
	}
	
	@Override
	protected final String getScreenName() {
		// A non-empty origin-class-name extra replaces the simple class name, and the value
		// "ConfigDistrictActivityFromSearchActivity" becomes an empty name; with no extra the
		// result is "ConfigPrefActivity".
		String className = getClass().getSimpleName();
		if (!TextUtils.isEmpty(getIntent().getStringExtra("EXTRA_KEY_FROM_CLASS_NAME"))) {
			className = getIntent().getStringExtra("EXTRA_KEY_FROM_CLASS_NAME");
		}
		if (className.equals("ConfigDistrictActivityFromSearchActivity")) {
			className = "";
		}
		return className;
	}
}
