/*
 * Shows the clime list as prefecture choices and forwards a tapped row to ConfigPrefActivity
 * together with the caller's extras. The list is loaded once in onCreate into a PrefListFragment
 * whose rows map by position to regionList, and onItemClick relies on that order. The screen name
 * and the forwarded from-class name are built by chaining class names, so each screen records the
 * path that led to it.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherClimeBean;
import jp.co.weltalin.android.yssens.YSSensList;

import o.AreaSearchListener;
import o.BeaconBuilder;
import o.ClimeListLoader;
import o.PrefListFragment;

public class ConfigDistrictActivity extends BaseActivity implements PrefListFragment.ItemClickListener {
    private static final String TAG = ConfigDistrictActivity.class.getSimpleName();
    /**
     * Defaults to DetailActivity. Any non-empty extras replace it, leaving null when
     * EXTRA_KEY_FROM_ACTIVITY is absent.
     */
    private Class fromActivityClass = DetailActivity.class;
    List<WeatherBean> regionList;
    PrefListFragment listFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config_district);
        // The page view is sent here rather than in onResume, so once per creation.
        this.sendPageView();

        Bundle extras = getIntent().getExtras();
        if (extras != null && !extras.isEmpty()) {
            fromActivityClass = (Class) extras.get("EXTRA_KEY_FROM_ACTIVITY");
        }

        // On first creation the list and State fragments are added together; after recreation the
        // restored list is found by its tag.
        if (savedInstanceState == null) {
            listFragment = PrefListFragment.newInstance();
            BaseActivity.State state = new BaseActivity.State();
            state.hostActivity = this;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.district_list_frame_layout, listFragment, PrefListFragment.class.getName());
            transaction.add(state, "State");
            transaction.commit();
        } else {
            listFragment = (PrefListFragment) getSupportFragmentManager().findFragmentByTag(PrefListFragment.class.getName());
        }

        this.setHeaderWithBack("都道府県");
        ClimeListLoader loader = new ClimeListLoader(this.getApplicationContext(), new AreaSearchListener() {
            @Override
            public void onAreaSearchResult(List<WeatherBean> beans) {
                // Results that arrive after the activity has started finishing are ignored.
                if (isFinishing()) {
                    return;
                }
                regionList = beans;
                listFragment.setItems(regionList);
            }
            @Override
            public void onAreaSearchError(int what) {
            }
        });
        loader.load(new HashMap<String, String>());
    }

    @Override
    protected void onResume() {
        super.onResume();
        HashMap<String, String> pvParams = this.getLoginStatusParams();
        pvParams.put("pagetype", "list");
        pvParams.put("contenttype", "region");

        BeaconBuilder builder = new BeaconBuilder("h_nav");
        builder.addParam("bck", "0");
        BeaconBuilder builder2 = new BeaconBuilder("regionlist");
        // Twelve region link entries numbered 1 to 12, matching the position + 1 numbering in
        // onItemClick.
        for (int i = 1; i <= 12; i++) {
            builder2.addParam("region", String.valueOf(i));
        }

        YSSensList sens = new YSSensList();
        sens.add(builder.build());
        sens.add(builder2.build());
        beaconer.doViewBeacon("", sens, pvParams);
    }

    @Override
    public final void onItemClick(int position) {
    	beaconer.doClickBeacon("", "regionlist", "region", String.valueOf(position+1));

        WeatherClimeBean bean = (WeatherClimeBean) regionList.get(position);
        Intent intent = new Intent(this, ConfigPrefActivity.class);
        intent.putExtra("title", bean.getClimeName());
        intent.putExtra("clime", bean.getClimeName());
        intent.putExtra("EXTRA_KEY_FROM_ACTIVITY", fromActivityClass);
        // The register flag and widget bean are passed through unchanged, and are null when the
        // caller did not supply them.
        intent.putExtra("EXTRA_KEY_REGISTER_FLG", this.getIntent().getSerializableExtra("EXTRA_KEY_REGISTER_FLG"));
        intent.putExtra("EXTRA_KEY_WIDGET_BEAN", this.getIntent().getSerializableExtra("EXTRA_KEY_WIDGET_BEAN"));
        // Chains this screen's name onto the caller's: a from-class name DetailActivity gives
        // ConfigDistrictActivityFromDetailActivity.
        intent.putExtra("EXTRA_KEY_FROM_CLASS_NAME", this.getClass().getSimpleName() +"From"+ this.getIntent().getStringExtra("EXTRA_KEY_FROM_CLASS_NAME"));
        // Started without a result and without finish, so this screen stays on the back stack.
        startActivity(intent);
    }

	@Override
	protected final String getScreenName() {
        String screenName = this.getClass().getSimpleName();
        String fromClassName = this.getIntent().getStringExtra("EXTRA_KEY_FROM_CLASS_NAME");
        // With an empty or missing from-class name, the bare class name ConfigDistrictActivity is
        // used.
        if (!TextUtils.isEmpty(fromClassName)) {
            screenName = this.getClass().getSimpleName() + "From" + this.getIntent().getStringExtra("EXTRA_KEY_FROM_CLASS_NAME");
        }
		return screenName;
	}
}
