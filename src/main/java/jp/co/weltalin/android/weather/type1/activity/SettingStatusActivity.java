/*
 * Notification-bar settings screen hosting SettingStatusFragment. Header back and system back both
 * save the fragment's settings before finishing, while the close button finishes without saving. A
 * State fragment is attached in onCreate as on the main settings screen. The fragment's listener
 * callbacks send click beacons or run the base location-permission check. The fragment is
 * refreshed when request 300 returns with notifications enabled and after the location-allow
 * broadcast is sent.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.HashMap;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.yssens.YSSensList;

import common.AlertDialogFragment;
import common.AppPrefs;
import common.BeaconBuilder;
import common.SettingStatusFragment;

public class SettingStatusActivity extends BaseActivity implements SettingStatusFragment.Listener, AlertDialogFragment.AlertDialogListener {
    @Override
    protected void onCreate(final Bundle state) {
        super.onCreate(state);
        this.setContentView(R.layout.activity_setting_status);

        // ヘッダー
        setHeaderWithCancel("\u901a\u77e5\u30d0\u30fc\u8a2d\u5b9a", new OnClickListener() {
            @Override
            public void onClick(View v) {
                beaconer.doClickBeacon("", "h_nav", "bck", "0");
                SettingStatusFragment f = (SettingStatusFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_setting_status_layout);
                // Saving here is what separates the back button ("bck") from close ("cls"), which
                // discards changes.
                f.save();
                finish();
            }
        }, new OnClickListener() {
            @Override
            public void onClick(View v) {
                beaconer.doClickBeacon("", "h_nav", "cls", "0");
                finish();
            }
        });
        // Added after the header is set; commitAllowingStateLoss lets the commit proceed even
        // after the instance state is saved.
        State f = new State();
        f.hostActivity = this;
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction trans = fm.beginTransaction();
        trans.add(f, "State");
        trans.commitAllowingStateLoss();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.sendPageView();
        final HashMap<String, String> pageParams = this.getLoginStatusParams();
        pageParams.put("pagetype", "configration");
        pageParams.put("conttype", "noticebar");

        // Beacon
        final BeaconBuilder hNav = new BeaconBuilder("h_nav");
        hNav.addParam("bck", "0");
        hNav.addParam("cls", "0");
        final BeaconBuilder dispArea = new BeaconBuilder("disparea");
        // Lists "area" five times with values "1" to "5", matching the one-based values
        // onAreaSelected sends.
        for (int c = 1; c <= 5; c++) {
            dispArea.addParam("area", String.valueOf(c));
        }
        final BeaconBuilder ntcDesc = new BeaconBuilder("ntcdesc");
        ntcDesc.addParam("setting", "0");
        final YSSensList beacon = new YSSensList();
        beacon.add(hNav.build());
        beacon.add(dispArea.build());
        beacon.add(ntcDesc.build());
        this.beaconer.doViewBeacon("", beacon, pageParams);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 300 is handled, and resultCode is not checked; if notifications are still
        // disabled the fragment is left as it is.
        switch (requestCode) {
            case 300:
                if (!AppPrefs.isNotificationEnabled(getApplicationContext())) {
                    break;
                }
                SettingStatusFragment f = (SettingStatusFragment)
                        getSupportFragmentManager().findFragmentById(R.id.fragment_setting_status_layout);
                f.refresh();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment's save runs before finishing, so every system back keeps the current
        // settings.
        SettingStatusFragment f = (SettingStatusFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_setting_status_layout);
        f.save();
        finish();
        super.onBackPressed();
    }

    @Override
    public final void onAreaSelected(int index) {
        // Converts the fragment's zero-based index to the beacon's one-based value, e.g. index 0
        // sends "1" and index 4 sends "5".
        beaconer.doClickBeacon("", "disparea", "area", String.valueOf(index + 1));
    }

    @Override
    public final void onSettingsChanged() {
        // Every settings change from the fragment re-runs the inherited location-permission check.
        checkLocationPermission();
    }

    @Override
    public final void shouldRequestLocationPermission() {
        // Only sends the beacon when beaconer is set.
        if(beaconer != null){
            beaconer.doClickBeacon("", "ntcdesc", "setting", "0");
        }
    }

    @Override
    protected final void sendLocationAllowBroadcast() {
        // The base broadcast goes out first, then the fragment is refreshed so its display matches
        // the new permission state.
        super.sendLocationAllowBroadcast();
        // フラグメントに通知
        SettingStatusFragment f = (SettingStatusFragment)
                getSupportFragmentManager().findFragmentById(R.id.fragment_setting_status_layout);
        f.refresh();
    }
}
