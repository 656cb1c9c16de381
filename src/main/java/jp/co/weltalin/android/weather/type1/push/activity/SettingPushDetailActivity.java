/*
 * Shows the detail settings screen for one push-notification type. The screen is built from a JSON
 * push parameter passed in the launching intent, and the edited parameter is handed back as the
 * result when the screen closes. onCreate decodes the parameter and hosts a PushSettingFragment
 * that edits it, keeping that fragment in listFragment, which the other callbacks read for the
 * parameter and the list adapter. Leaving through the header or system back is held back until the
 * parameter reports enough setting. Login and location outcomes refresh the fragment's current
 * area, and screen views and item choices are sent as beacons keyed by the push type.
 */
package jp.co.weltalin.android.weather.type1.push.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.activity.BaseActivity;
import jp.co.weltalin.android.weather.type1.push.WeatherPushConstants;
import jp.co.weltalin.android.weather.type1.push.WeatherPushParameter;
import jp.co.weltalin.android.weather.type1.view.CustomEffectImageView;
import jp.co.weltalin.android.yssens.YSSensList;
import jp.co.weltalin.yconnect.AppLoginExplicit;

import common.AlertDialogFragment;
import common.AppPrefs;
import common.AreaListAdapter;
import common.BeaconBuilder;
import common.PushSettingFragment;

public class SettingPushDetailActivity extends BaseActivity implements PushSettingFragment.DialogListener {
    private static final String TAG = SettingPushDetailActivity.class.getSimpleName();
    private PushSettingFragment listFragment;
    private String pushType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A missing or unreadable extra yields null here, and the activity closes with a
        // load-failed toast before any layout or fragment exists, so later callbacks must cope
        // with a null listFragment.
        WeatherPushParameter pushParameter = WeatherPushParameter.fromJson(getIntent().getStringExtra("EXTRA_PUSH_JSON"));
        if (pushParameter == null) {
            super.onCreate(savedInstanceState);
            Toast toast = Toast.makeText(this, getString(R.string.load_failed), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 350);
            toast.show();
            AppPrefs.resetState();
            finish();
            return;
        }
        // pushType is set ahead of super.onCreate so getScreenName, which appends it, already has
        // a value if it is called during base-class creation.
        this.pushType = pushParameter.getType();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_push_detail);
        // Fragments are added only on first creation; after recreation the framework restores
        // them, and the list fragment is found again by the class-name tag used in this
        // transaction.
        if (savedInstanceState == null) {
            State dataHolderFragment = new State();
            dataHolderFragment.hostActivity = this;
            this.listFragment = PushSettingFragment.newInstance(pushParameter);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.setting_push_detail_list_layout, this.listFragment, PushSettingFragment.class.getName());
            transaction.add(dataHolderFragment, "State");
            transaction.commit();
        } else {
            this.listFragment = (PushSettingFragment) getSupportFragmentManager().findFragmentByTag(PushSettingFragment.class.getName());
        }
        setHeader(WeatherPushConstants.notificationTitles.get(this.pushType), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SettingPushDetailActivity.this.beaconer.doClickBeacon("", "h_nav", "bck", "0");
                ((CustomEffectImageView) view).setDefaultColor();
                // Same rule as onBackPressed: close when there is nothing to validate or the
                // settings are sufficient, otherwise post code 2 instead of leaving.
                if (SettingPushDetailActivity.this.listFragment == null || SettingPushDetailActivity.this.listFragment.pushParameter == null || SettingPushDetailActivity.this.listFragment.pushParameter.checkEnoughSetting()) {
                    SettingPushDetailActivity.this.finish();
                } else {
                    SettingPushDetailActivity.this.postMessage(2, 0, null, 0);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        sendPageView();
        if (this.listFragment != null) {
            HashMap<String, String> beaconData = getLoginStatusParams();
            beaconData.put("pagetype", "configration");
            beaconData.put("conttype", "push");
            BeaconBuilder delBeacon = new BeaconBuilder("h_nav");
            delBeacon.addParam("bck", "0");
            BeaconBuilder channelBeacon = new BeaconBuilder(WeatherPushConstants.legacyChannelIds.get(this.pushType));
            // One "slctitem" parameter is added per list row, numbered from 1; a list of 3 rows
            // gives the values "1", "2" and "3".
            for (Number i = Integer.valueOf(1); i.intValue() <= this.listFragment.getListAdapter().getCount(); i = Integer.valueOf(i.intValue() + 1)) {
                channelBeacon.addParam("slctitem", String.valueOf(i));
            }
            BeaconBuilder descBeacon = new BeaconBuilder("desc");
            descBeacon.addParam("setting", "0");
            YSSensList ylist = new YSSensList<>();
            ylist.add(delBeacon.build());
            ylist.add(channelBeacon.build());
            ylist.add(descBeacon.build());
            this.beaconer.doViewBeacon("", ylist, beaconData);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the one passed to zeroTapLogin in onDialogAction, so this branch
        // handles the end of that login flow and acts only if the user is now logged in.
        if (requestCode == 200 && AppPrefs.isLoggedIn(getApplicationContext())) {
            AppPrefs.putBoolean(getApplicationContext(), "SHARED_KEY_UDB_MERGE_FLG", true);
            AppPrefs.putString(getApplicationContext(), "SHARED_KEY_UDB_LAST_ETAG", "");
            // The login is announced to the rest of the app by broadcast only after the merge flag
            // and the cleared tag value are stored.
            sendBroadcast(new Intent(getPackageName() + ".ACTION_APPLI_LOGIN"));
            if (this.listFragment != null) {
                PushSettingFragment fragment = this.listFragment;
                // The current area is re-read for the logged-in user and the adapter is redrawn,
                // rather than the whole fragment being reloaded.
                fragment.pushParameter.setCurrentArea(fragment.getContext().getApplicationContext());
                ((AreaListAdapter) fragment.getListAdapter()).notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The screen closes only if no parameter is being edited or checkEnoughSetting accepts it;
        // otherwise code 2 is posted, the same value handleDialogMessage's not-received dialog
        // branch reads from arg1.
        if (this.listFragment == null || this.listFragment.pushParameter == null || this.listFragment.pushParameter.checkEnoughSetting()) {
            super.onBackPressed();
        } else {
            postMessage(2, 0, null, 0);
        }
    }

    @Override
    public void finish() {
        // The edited parameter is returned as JSON whenever it exists, so every exit route,
        // including the not-received dialog's action, hands back the latest settings; if it is
        // missing, no result is set.
        if (!(this.listFragment == null || this.listFragment.pushParameter == null)) {
            Intent intent = new Intent();
            intent.putExtra("EXTRA_PUSH_JSON", this.listFragment.pushParameter.toJson());
            setResult(-1, intent);
        }
        super.finish();
    }

    @Override
    protected final void handleDialogMessage(Message message, FragmentManager fm) {
        super.handleDialogMessage(message, fm);
        switch (message.what) {
            case 4609089:
                switch (message.arg1) {
                    case 1:
                        // With no fragment manager the dialog is simply skipped.
                        if (fm != null) {
                            AlertDialogFragment.newInstance("", getResources().getString(R.string.setting_push_dialog_not_register_area_message), "TAG_DIALOG_REGISTER", getString(R.string.ok), null).show(fm, getClass().getSimpleName());
                            return;
                        }
                        return;
                    case 2:
                        if (fm != null) {
                            AlertDialogFragment.newInstance(getString(R.string.setting_push_dialog_not_received_time_title), getString(R.string.setting_push_dialog_not_received_message), "TAG_DIALOG_PUSH_NOT_RECEIVED", getString(R.string.ok), getString(R.string.cancel)).show(fm, getClass().getSimpleName());
                            return;
                        }
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
    }

    @Override
    protected final String getScreenName() {
        // For example, a push type of "FORECAST" would give the screen name
        // "SettingPushDetailActivity_FORECAST".
        return getClass().getSimpleName() + "_" + this.pushType;
    }

    @Override
    protected final void sendLocationAllowBroadcast() {
        super.sendLocationAllowBroadcast();
        // Logged-in users get the current area refreshed in place; otherwise the fragment reloads
        // its whole list.
        if (this.listFragment != null) {
            if (AppPrefs.isLoggedIn(getApplicationContext())) {
                PushSettingFragment fragment = this.listFragment;
                fragment.pushParameter.setCurrentArea(fragment.getContext().getApplicationContext());
                ((AreaListAdapter) fragment.getListAdapter()).notifyDataSetChanged();
                return;
            }
            this.listFragment.reload();
        }
    }

    @Override
    protected final void onLocationPermissionDenied() {
        Toast toast = Toast.makeText(this, getString(R.string.permission_current_disallow), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 350);
        toast.show();
        AppPrefs.resetState();
    }

    @Override
    public final void onDialogAction(String tagName) {
        super.onDialogAction(tagName);
        // This dialog starts carrier zero-tap login with request code 200, whose result arrives in
        // onActivityResult; the not-received dialog's action closes the screen through finish, so
        // the result is still set.
        if (tagName.equals("DIALOG_CURRENT_CHECK_TAG")) {
            AppLoginExplicit appLoginExplicit = AppLoginExplicit.getInstance();
            appLoginExplicit.setCarrierLogin(true);
            appLoginExplicit.zeroTapLogin(this, 200);
        } else if (tagName.equals("TAG_DIALOG_PUSH_NOT_RECEIVED")) {
            finish();
        }
    }

    @Override
    public final void onSchemeAction(String tagName) {
        if (tagName.equals("DIALOG_CURRENT_CHECK_TAG")) {
            Toast toast = Toast.makeText(this, getString(R.string.login_current_disallow), Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, 350);
            toast.show();
            AppPrefs.resetState();
            return;
        }
        // Any other scheme action clears the stored register type.
        AppPrefs.putString(getApplicationContext(), "SHARED_KEY_REGISTER_TYPE", "");
    }

    @Override
    public final void onRegisterAreaRequested() {
        postMessage(1, 0, null, 0);
    }

    @Override
    public final void onSelectionFinished() {
        checkLocationPermission();
    }

    @Override
    public final void onItemSelected(int index) {
        // beaconer may be unset, in which case click beacons are skipped rather than failing.
        if (this.beaconer != null) {
            this.beaconer.doClickBeacon("", WeatherPushConstants.legacyChannelIds.get(this.pushType), "slctitem", String.valueOf(index));
        }
    }

    @Override
    public final void shouldRequestLocationPermission() {
        if (this.beaconer != null) {
            this.beaconer.doClickBeacon("", "desc", "setting", "0");
        }
    }
}
