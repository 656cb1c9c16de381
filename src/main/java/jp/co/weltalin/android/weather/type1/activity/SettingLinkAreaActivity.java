/*
 * Hosts SettingLinkFragment for choosing linked areas. The clickable flag gates both header
 * buttons so that only one press is handled per resume: a press clears it and onResume sets it
 * again after sending the view beacon. The back button asks the fragment to cancel its selection,
 * while the close button finishes. Request code 402 returning re-syncs registered points and
 * closes the screen.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.HashMap;
import java.util.List;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.yssens.YSSensList;

import common.AlertDialogFragment;
import common.BeaconBuilder;
import common.RegisteredPointLoader;
import common.SettingLinkFragment;
import common.UserWeatherSync;

public class SettingLinkAreaActivity extends BaseActivity implements SettingLinkFragment.Listener, AlertDialogFragment.AlertDialogListener {
    private static final String TAG = SettingLinkAreaActivity.class.getSimpleName();
    /**
     * Defaults to false, so header taps before the first onResume are ignored.
     */
    private boolean clickable;

    @Override
    protected void onCreate(final Bundle state) {
        super.onCreate(state);
        this.setContentView(R.layout.activity_setting_link_area);
        this.setHeaderWithCancel("\u5171\u6709\u5730\u70b9\u8a2d\u5b9a", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (! clickable)
                    return;
                clickable = false;
                beaconer.doClickBeacon("", "h_nav", "bck", "0");
                SettingLinkFragment f = (SettingLinkFragment) getSupportFragmentManager().findFragmentById(R.id.setting_link_fragment);
                // Back does not finish here; it only asks the fragment to cancel its selection.
                f.cancelSelection();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (! clickable)
                    return;
                clickable = false;
                beaconer.doClickBeacon("", "h_nav", "cls", "0");
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.sendPageView();
        final HashMap<String, String> pageParams = this.getLoginStatusParams();
        pageParams.put("pagetype", "configration");
        pageParams.put("conttype", "setyjlocation");

        // Beacon
        final BeaconBuilder hNav = new BeaconBuilder("h_nav");
        hNav.addParam("bck", "0");
        hNav.addParam("cls", "0");
        final BeaconBuilder yjLoc = new BeaconBuilder("yjloc");
        yjLoc.addParam("slctitem", "0");
        final YSSensList beacon = new YSSensList();
        beacon.add(hNav.build());
        beacon.add(yjLoc.build());
        this.beaconer.doViewBeacon("", beacon, pageParams);
        // Re-enabled last, after the page view and beacon, so a press during setup is ignored.
        clickable = true;
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only 402 is handled and resultCode is not checked, so the sync runs for any result of
        // that request.
        switch (requestCode) {
            // 登録地点を同期して画面を閉じる
            case 402:
                List<WeatherBean> points = new RegisteredPointLoader(getApplicationContext()).load(new HashMap<>());
                new UserWeatherSync(getApplicationContext(), null).sync(points);
                // Skips finish() when the activity is already finishing.
                if(!isFinishing()) {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        SettingLinkFragment f = (SettingLinkFragment) getSupportFragmentManager().findFragmentById(R.id.setting_link_fragment);
        // System back takes the same path as the header back button but without the clickable gate
        // or a beacon.
        f.cancelSelection();
    }

    @Override
    public final void onLocationItemSelected() {
        beaconer.doClickBeacon("", "yjloc", "slctitem", "0");
    }

    @Override
    public final void shouldRequestLocationPermission() {
        if(isFinishing()) {
            return;
        }

        // The screen closes rather than asking for permission itself.
        finish();
    }
}
