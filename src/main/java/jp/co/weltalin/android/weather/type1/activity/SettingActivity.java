/*
 * Builds the app-settings menu screen. onCreate attaches a State fragment and sets a header whose
 * back action reopens DetailActivity when the screen was launched with a source-activity extra.
 * Each menu row is wired to its own settings activity with a click beacon, and rows are hidden
 * when AppPrefs.isRestricted() is true or the device lacks the feature. A VIEW intent with a
 * "page" query parameter jumps straight to the matching sub-screen and closes this one. onResume
 * reports a page view and one view beacon listing every row link.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.HashMap;
import java.util.List;

import jp.co.sharp.android.service.keyguard.KeyguardWidgetManager;
import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.push.activity.SettingPushActivity;
import jp.co.weltalin.android.weather.type1.push.activity.SettingPushDetailActivity;
import jp.co.weltalin.android.yssens.YSSensList;

import common.AppPrefs;
import common.BeaconBuilder;
import common.RegisteredPointLoader;

public class SettingActivity extends BaseActivity {
    static final String TAG = SettingActivity.class.getSimpleName();

    /**
     * Set only from the "EXTRA_KEY_FROM_ACTIVITY" extra, and only ever tested against null: any
     * non-null value makes back navigation open DetailActivity before finishing.
     */
    @SuppressWarnings("rawtypes")
    private Class sourceActivityClass;

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_setting);

        final Bundle params = getIntent().getExtras();

        if (params != null && !params.isEmpty()) {
            // A bundle without this key yields null, leaving the field null so back only finishes.
            this.sourceActivityClass = (Class) params.get("EXTRA_KEY_FROM_ACTIVITY");
        }

        // The State fragment gets a back-reference to this activity and is added without a view
        // under the tag "State"; commitAllowingStateLoss lets the commit proceed even after the
        // instance state has been saved.
        final State state = new State();
        state.hostActivity = this;

        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(state, "State");
        transaction.commitAllowingStateLoss();

        // The header back action matches onBackPressed but also sends the "h_nav"/"bck" click
        // beacon first.
        this.setHeader("\u30a2\u30d7\u30ea\u306e\u8a2d\u5b9a", new OnClickListener() {
            @Override
            public void onClick(View v) {
                beaconer.doClickBeacon("", "h_nav", "bck", "0");
                if(null != sourceActivityClass) {
                    final Intent intent = new Intent(SettingActivity.this, DetailActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });

        // In restricted mode both the title and the row are removed with GONE, so no listener is
        // attached at all.
        if(!AppPrefs.isRestricted()) {
            findViewById(R.id.push_setting).setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    beaconer.doClickBeacon("", "setting", "push", "0");
                    final Intent intent = new Intent(getApplicationContext(), SettingPushActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            findViewById(R.id.push_setting_title).setVisibility(View.GONE);
            findViewById(R.id.push_setting).setVisibility(View.GONE);
        }

        if(!AppPrefs.isRestricted()) {
            findViewById(R.id.widget_setting).setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    beaconer.doClickBeacon("", "setting", "widget", "0");
                    final Intent intent = new Intent(getApplicationContext(), SettingWidgetConfigActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            findViewById(R.id.widget_setting_title).setVisibility(View.GONE);
            findViewById(R.id.widget_setting).setVisibility(View.GONE);
        }

        findViewById(R.id.status_setting).setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View v) {
                beaconer.doClickBeacon("", "setting", "noticebar", "0");
                final Intent intent = new Intent(getApplicationContext(), SettingStatusActivity.class);
                startActivity(intent);
            }
        });

        // キーガードウィジェットの対応端末ならば表示する
        if(AppPrefs.hasKeyguardWidget(getApplicationContext())) {
            // キーガードウィジェットのバージョン
            int version = 5;
            // version starts at 5, so if constructing KeyguardWidgetManager or reading its version
            // throws, the "<= 4" test below fails and the row stays hidden; a manager reporting 3
            // shows it, while the fallback 5 does not.
            try {
                final KeyguardWidgetManager kgwm = new KeyguardWidgetManager(getApplicationContext());
                version = kgwm.getVersion();
            } catch (Exception ex) {
                ex.getMessage();
                AppPrefs.reportKeyguardError();
            }
            AppPrefs.resetKeyguardError();

            // The row and its description are made VISIBLE and given a listener only on this
            // branch.
            if (version <= 4) {
                findViewById(R.id.keyguard_setting).setVisibility(View.VISIBLE);
                findViewById(R.id.keyguard_setting_description).setVisibility(View.VISIBLE);
                findViewById(R.id.keyguard_setting).setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View v) {
                        beaconer.doClickBeacon("", "setting", "keyguard", "0");

                        // クラスが存在しない場合もクラッシュしないようにする
                        try {
                            // Looked up by name so no compile-time reference is needed; an
                            // exception from either the lookup or startActivity is passed to
                            // AppPrefs.reportKeyguardError instead of propagating.
                            Class clazz = Class
                                    .forName("jp.co.weltalin.android.weather.keyguardwidget.activity.SettingKeyguardActivity");                    
                            final Intent intent = new Intent(getApplicationContext(), clazz);
                            startActivity(intent);
                        } catch (Exception ex) {
                            ex.getMessage();
                            AppPrefs.reportKeyguardError();
                        }
                    }
                });
            }
        }

        // 共有地点に表示する地点がある時に表示する
        List<WeatherBean> points = new RegisteredPointLoader(getApplicationContext()).load(new HashMap<>());
        // Both conditions must hold: linked areas present but zero registered points keeps the row
        // and its description untouched.
        if (AppPrefs.hasLinkedAreas(getApplicationContext()) && (points.size() != 0)) {
            findViewById(R.id.link_setting).setVisibility(View.VISIBLE);
            findViewById(R.id.link_setting_description).setVisibility(View.VISIBLE);
            findViewById(R.id.link_setting).setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View v) {
                    beaconer.doClickBeacon("", "setting", "yjloc", "0");
                    final Intent intent = new Intent(getApplicationContext(), SettingLinkAreaActivity.class);
                    startActivity(intent);
                }
            });
        }

        // ショートカットはN（API 24, 25）以外で表示する
        if(!AppPrefs.isRestricted() && (Build.VERSION.SDK_INT >= 26 || (Build.VERSION.SDK_INT < 24))) {
            // The else branch here only runs below API 24, because API 24 and 25 never get this
            // listener; API 26 and above pin a shortcut directly instead of showing the dialog.
            findViewById(R.id.shortcut_setting).setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    beaconer.doClickBeacon("", "setting", "shrtct", "0");
                    if (Build.VERSION.SDK_INT >= 26) {
                        createShortcut(SettingActivity.this);
                    } else {
                        showShortcutDialog();
                    }
                }
            });
        } else {
            // Reached when restricted or on API 24 or 25; the description and the row are both
            // hidden.
            findViewById(R.id.shortcut_setting_description).setVisibility(View.GONE);
            findViewById(R.id.shortcut_setting).setVisibility(View.GONE);
        }

        // Deep-link handling runs after every row is wired, mapping "page" to a target class name;
        // "shortcut" and unknown values leave className empty, so this menu stays open. For
        // example page=push opens SettingPushDetailActivity, not the SettingPushActivity used by
        // the push row.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            // The isEmpty test also guards the switch below, which would throw on a null string.
            if (uri != null && !TextUtils.isEmpty(uri.getQueryParameter("page"))) {
                String className = "";
                switch (uri.getQueryParameter("page")) {
                    case "notification":
                        className = SettingStatusActivity.class.getName();
                        break;
                    case "push":
                        className = SettingPushDetailActivity.class.getName();
                        break;
                    case "widget":
                        className = SettingWidgetConfigActivity.class.getName();
                        break;
                    case "ysync":
                        className = SettingLinkAreaActivity.class.getName();
                        break;
                    case "shortcut":
                        break;
                }
                if (!TextUtils.isEmpty(className)) {
                    Intent intent = new Intent();
                    intent.setClassName(getApplicationContext(), className);
                    // No animation plus finish() makes the linked screen replace this menu, so
                    // backing out of it does not land here.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    // ホーム画面へのショートカット追加を要求する
    private static void createShortcut(SettingActivity activity) {
        // The SDK check is repeated so the API 26 ShortcutManager calls are guarded inside this
        // method regardless of the caller.
        if (Build.VERSION.SDK_INT >= 26) {
            ShortcutManager shortcutManager = activity.getApplicationContext().getSystemService(ShortcutManager.class);
            // When the launcher cannot pin shortcuts, the click does nothing; the null second
            // argument means no callback is requested after pinning.
            if (shortcutManager.isRequestPinShortcutSupported()) {
                shortcutManager.requestPinShortcut(new ShortcutInfo.Builder(activity.getApplicationContext(),
                        "yjweather://zoomradar")
                        .setShortLabel(activity.getString(R.string.shortcut_radar_short_title))
                        .setLongLabel(activity.getString(R.string.shortcut_radar_long_title))
                        .setIcon(Icon.createWithResource(activity.getApplicationContext(),
                                R.drawable.icon_app_shortcut_radar))
                        .setIntent(activity.getShortcutIntent())
                        .build(), null);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.sendPageView();

        // 特定ページ用パラメータ
        final HashMap<String, String> pageParams = this.getLoginStatusParams();
        // These page parameters are added to the login-status map returned by getLoginStatusParams
        // before it is sent.
        pageParams.put("pagetype", "configration");
        pageParams.put("conttype", "menu");

        // Beacon
        final BeaconBuilder hNav = new BeaconBuilder("h_nav");
        hNav.addParam("bck", "0");
        // Every row link is listed, including keyguard, yjloc and shrtct, even when onCreate hid
        // those rows.
        final BeaconBuilder setting = new BeaconBuilder("setting");
        setting.addParam("push", "0");
        setting.addParam("widget", "0");
        setting.addParam("noticebar", "0");
        setting.addParam("keyguard", "0");
        setting.addParam("yjloc", "0");
        setting.addParam("shrtct", "0");
        final YSSensList beacon = new YSSensList();
        beacon.add(hNav.build());
        beacon.add(setting.build());
        this.beaconer.doViewBeacon("", beacon, pageParams);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish() alone closes the screen, and no click beacon
        // is sent here.
        if(null != this.sourceActivityClass) {
            final Intent intent = new Intent(this, DetailActivity.class);
            this.startActivity(intent);
        }

        this.finish();
    }
}
