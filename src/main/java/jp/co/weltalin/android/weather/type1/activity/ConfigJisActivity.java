/*
 * Shows the cities of one prefecture as an indexed, sectioned list and acts on the city the user
 * taps, according to the screen that opened it. The prefecture code from the "code" extra drives a
 * loader; its result fills the shared index map, the section adapter and the index buttons, and
 * each button scrolls the list to its section. A tap either returns the city to the caller, hands
 * it to another screen, opens an already registered point, asks whether to register it, or opens
 * it as a search point. Registering adds a point, optionally syncs, then runs
 * shouldRequestLocationPermission, which picks the next screen and may enable notifications. Every
 * navigation through the overridden startActivity also finishes this screen with RESULT_OK.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherAreaBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherAreaSearchBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.type1.push.activity.SettingPushActivity;
import jp.co.weltalin.android.weather.type1.receiver.CommonReceiver;
import jp.co.weltalin.android.yssens.YSSensBeaconer;
import jp.co.weltalin.android.yssens.YSSensList;

import app.AlertDialogFragment;
import app.AppPrefs;
import app.AreaByJisLoader;
import app.AreaSearchListener;
import app.BeaconBuilder;
import app.JisAreaAdapter;
import app.JisListFragment;
import app.ProgressDialogFragment;
import app.PushParameterStore;
import app.PushSettingsTask;
import app.RegisteredPointLoader;
import app.SearchHistoryDao;
import app.SearchHistoryDao$4;
import app.SectionListAdapter;
import app.UserWeatherSync;
import app.WeatherListFetcher;

/**
 * 市区町村一覧画面を表す。
 */
public class ConfigJisActivity extends BaseActivity
        implements JisListFragment.OnAreaClickListener, AlertDialogFragment.AlertDialogListener {
    /**
     * List fragment hosting the sectioned city list; created on first launch and found again by
     * its class-name tag after recreation, so the tag passed to add and to findFragmentByTag must
     * stay the same.
     */
    JisListFragment listFragment;

    private static final String TAG = ConfigJisActivity.class.getSimpleName();

    /** 市区町村のリスト */
    private List<WeatherBean> weatherList = new LinkedList<WeatherBean>();
    /** インデックス毎の市区町村のリスト */
    private Map<String, List<WeatherBean>> jisIndexMap = new HashMap<String, List<WeatherBean>> ();

    /**
     * <pre>
     * １．Extraを取得
     * ２．ListViewを設定
     * ３．JIS一覧を読み込む
     * </pre>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_config_jis);
        initViews();

        // フラグメントの準備
        if (savedInstanceState == null) {
            // A fresh start creates both fragments; after recreation the fragment manager restores
            // them itself, so adding them again would create duplicates.
            listFragment = JisListFragment.newInstance();
            State state = new State();
            state.hostActivity = this;

                // Both fragments go into one transaction, so the list fragment and the callback
                // fragment are attached together.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // ListFragmentの格納
                transaction.add(R.id.jis_list_frame_layout, listFragment, JisListFragment.class.getName());
                // コールバック用Fragmentの格納
                transaction.add(state, "State");
                transaction.commit();
        } else {
            // The cast assumes the restored fragment under this tag is a JisListFragment.
            listFragment = (JisListFragment) getSupportFragmentManager().findFragmentByTag(
                    JisListFragment.class.getName());
        }

        // ヘッダー設定
        this.setHeaderWithBack(this.getIntent().getStringExtra("title"));
        // データロード
        this.loadWeatherList();

        // Shown after a load error; a tap shows the progress view again and repeats the same
        // prefecture query.
        findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // プログレスを表示
                ConfigJisActivity.this.findViewById(R.id.progress_dialog).setVisibility(View.VISIBLE);
                // データロード
                ConfigJisActivity.this.loadWeatherList();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        /** アナリティクス */
        HashMap<String, String> values = this.getLoginStatusParams();
        // Analytics values are rebuilt on every resume and carry the prefecture code from the same
        // "code" extra used for loading.
        values.put("pagetype", "list");
        values.put("contenttype", "city");
        values.put("s_pref", this.getIntent().getStringExtra("code"));
        BeaconBuilder builder1 = new BeaconBuilder("h_nav");
        builder1.addParam("bck", "0");

        BeaconBuilder builder2 = new BeaconBuilder("citylist");
        // Adds a "city" parameter once for each value from 1 to 100, matching the 1-based position
        // later sent by the click beacon in onAreaClicked.
        for (int i = 1; i <= 100; i++) {
            builder2.addParam("city", String.valueOf(i));
        }

        YSSensList actions = new YSSensList();
        actions.add(builder1.build());
        actions.add(builder2.build());
        // The beaconer is created only once and reused on later resumes; onAreaClicked also uses
        // it, so clicks rely on onResume having run first.
        if (this.beaconer == null) {
            this.beaconer =
                    new YSSensBeaconer(ConfigJisActivity.this, "",
                            "2080388904");
        }
        this.beaconer.doViewBeacon("", actions, values);
    }

    /**
     * ListAdapter設定
     */
    private void loadWeatherList() {
        // The loader query has a single key, "pref", holding the prefecture code passed in by the
        // opening screen.
        Map<String, String> data = new HashMap<String, String>();
        data.put("pref", this.getIntent().getStringExtra("code"));

        new AreaByJisLoader(ConfigJisActivity.this, new AreaSearchListener() {
            @Override
            public void onResult(List<WeatherBean> weatherList) {
                // Results that arrive after the activity has started finishing are dropped, so no
                // views of a closing screen are touched.
                if (ConfigJisActivity.this.isFinishing()) {
                    return;
                }

                // 必ずここで先に代入しておくこと。
                ConfigJisActivity.this.jisIndexMap = AppPrefs.groupByIndex(weatherList);
                // Both fields are set before any view work: onAreaClicked indexes weatherList by
                // list position, and the adapter and index buttons below are built from the
                // grouped map.
                ConfigJisActivity.this.weatherList = weatherList;

                // ListFragment側の準備
                JisListFragment fragment = listFragment;
                Map<String, List<WeatherBean>> indexMap = ConfigJisActivity.this.jisIndexMap;
                // The adapter is built only while the fragment is attached, since it needs the
                // fragment's activity and resources; otherwise the list stays as it was.
                if (fragment.getActivity() != null && indexMap != null) {
                    // The map is stored in a static field of the fragment class, which is also
                    // what scrollToIndex reads, so both see the same section order.
                    JisListFragment.jisIndexMap = indexMap;
                    SectionListAdapter adapter = new SectionListAdapter(fragment.headerAdapter);
                    String[] indexIds = fragment.getResources().getStringArray(R.array.jis_index_array);
                    List<String> indexNames = Arrays.asList(
                            fragment.getResources().getStringArray(R.array.jis_index_name_array));
                    if (JisListFragment.jisIndexMap != null) {
                        for (String index : JisListFragment.jisIndexMap.keySet()) {
                            List<WeatherBean> areas = JisListFragment.jisIndexMap.get(index);
                            JisAreaAdapter areaAdapter = new JisAreaAdapter(fragment.getActivity(), areas,
                                    JisListFragment.areaClickListener);
                            // Each section is one header row, the index text plus "行", followed by
                            // that index's cities; scrollToIndex counts rows on this same layout.
                            String header = index + "行";
                            adapter.sections.add(header);
                            adapter.adapters.put(header, areaAdapter);
                            // データのあるインデックスのみ表示する
                            if (indexNames.lastIndexOf(index) >= 0) {
                                // The id and name arrays are read as parallel arrays: the position
                                // of the index in the name array picks the view id name, which is
                                // resolved at runtime and made visible, so only indexes that have
                                // data get a button.
                                int identifier = fragment.getResources()
                                        .getIdentifier(indexIds[indexNames.lastIndexOf(index)], "id",
                                                fragment.getActivity().getPackageName());
                                fragment.getActivity().findViewById(identifier).setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Setting the adapter replaces any list from an earlier load, so a reload does
                    // not duplicate sections.
                    fragment.setListAdapter(adapter);
                }

                // インデックスのクリックイベント設定
                ConfigJisActivity.this.findViewById(R.id.jis_index_a)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrollToIndex(v);
                            }
                        });
                // Every index button shares the same handler; the button's own text selects the
                // section to scroll to.
                ConfigJisActivity.this.findViewById(R.id.jis_index_ka)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrollToIndex(v);
                            }
                        });
                ConfigJisActivity.this.findViewById(R.id.jis_index_sa)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrollToIndex(v);
                            }
                        });
                ConfigJisActivity.this.findViewById(R.id.jis_index_ta)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrollToIndex(v);
                            }
                        });
                ConfigJisActivity.this.findViewById(R.id.jis_index_na)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrollToIndex(v);
                            }
                        });
                ConfigJisActivity.this.findViewById(R.id.jis_index_ha)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrollToIndex(v);
                            }
                        });
                ConfigJisActivity.this.findViewById(R.id.jis_index_ma)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrollToIndex(v);
                            }
                        });
                ConfigJisActivity.this.findViewById(R.id.jis_index_ya)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrollToIndex(v);
                            }
                        });
                ConfigJisActivity.this.findViewById(R.id.jis_index_ra)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrollToIndex(v);
                            }
                        });
                ConfigJisActivity.this.findViewById(R.id.jis_index_wa)
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                scrollToIndex(v);
                            }
                        });

                // After a successful load the progress view and the reload button are both hidden.
                findViewById(R.id.progress_dialog).setVisibility(View.GONE);
                findViewById(R.id.btn_reload).setVisibility(View.GONE);

            }

            @Override
            public void onError(int code) {
                if (ConfigJisActivity.this.isFinishing()) {
                    return;
                }
                // On failure a short toast is shown and the reload button is made visible, so the
                // user can retry via the handler set in onCreate.
                Toast.makeText(ConfigJisActivity.this.getApplicationContext(),
                        ConfigJisActivity.this.getString(R.string.config_jis_error),
                        Toast.LENGTH_SHORT).show();

                findViewById(R.id.progress_dialog).setVisibility(View.GONE);
                findViewById(R.id.btn_reload).setVisibility(View.VISIBLE);

            }
        }).load(data);
    }

    /**
     * タップされたインデックスの先頭までリストをスクロールする
     */
    private void scrollToIndex(View v) {
        // The view is cast to TextView because the tapped index button's text must equal a key of
        // the index map.
        TextView view = (TextView) v;
        ListFragment fragment = listFragment;
        String index = view.getText().toString();
        // Indexes missing from the map do nothing, so a button with no data never moves the list.
        if (JisListFragment.jisIndexMap.get(index) != null) {
            // 各セクションはヘッダー1行と市区町村の行からなる
            int position = 0;
            // Adds one header row plus the city count for each section before the tapped one, in
            // map iteration order; for example, if "ア" has 3 cities and comes first, tapping "カ"
            // gives position 3 + 1 = 4.
            for (String key : JisListFragment.jisIndexMap.keySet()) {
                if (index.equals(key)) {
                    break;
                }
                position += JisListFragment.jisIndexMap.get(key).size() + 1;
            }
            // Puts the section's header row at the very top of the list.
            fragment.getListView().setSelectionFromTop(position, 0);
        }
    }

    /**
     * Id of the point added last by onDialogAction (highest existing id plus one);
     * shouldRequestLocationPermission queries by it, so it must be set before that method runs.
     */
    private int registeredPointId;
    /**
     * Progress dialog shown during registration and push setup; handleDialogMessage dismisses it
     * when present.
     */
    private ProgressDialogFragment progressDialog;
    /**
     * {@inheritDoc}
     * 
     * 遷移後に本画面をFinishさせる
     */
    @Override
    public void startActivity(Intent intent) {
        // Every screen change started through this method ends this screen with RESULT_OK, so the
        // caller sees a result and this list is not kept in the back stack.
        super.startActivity(intent);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 402 is the same request code passed to WeatherListFetcher.fetch in onDialogAction; on
        // its return all registered points are read again and synced before the follow-up steps.
        if (requestCode == 402) {
            List<WeatherBean> list = new RegisteredPointLoader(getApplicationContext())
                    .query(new HashMap<String, String>());
            UserWeatherSync userWeatherSync = new UserWeatherSync(getApplicationContext(), null);
            userWeatherSync.sync(list);

            shouldRequestLocationPermission();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void handleDialogMessage(Message msg, FragmentManager fm) {
        super.handleDialogMessage(msg, fm);
        // Only the message whose what is 4609089 with arg1 equal to 1 is handled here, dismissing
        // the progress dialog if one was created; all other messages are left to the superclass.
        switch (msg.what) {
        case 4609089:
            switch (msg.arg1) {
            case 1:
                // プログレスダイアログを消す
                if (this.progressDialog != null) {
                    this.progressDialog.dismiss();
                }
                break;
            default:
                break;
            }
            break;
        default:
            break;
        }
    }

    /**
     * City chosen by the last tap; the dialog callback and the follow-up steps read it later, so
     * it must hold the current choice when the dialog is confirmed.
     */
    private WeatherAreaBean selectedArea = new WeatherAreaBean();

    /**
     * 市区町村選択時の処理。遷移元画面により処理を分ける。
     */
    @Override
    public final void onAreaClicked(final int position) {
    	
        // The click beacon sends a 1-based position, so the first row is sent as "1".
        this.beaconer.doClickBeacon("",
                "citylist", "city", String.valueOf(position + 1));
        
        /* 遷移元チェック */

        // どの画面から来て、どの画面へ飛ぶのか
        Class<?> linkedActivity = DetailActivity.class;
        Class<?> fromActivity;
        // With no extras the defaults hold: the target is DetailActivity and the city is offered
        // for registration.
        boolean isRegisterArea = true;
        Bundle extrasBundle = this.getIntent().getExtras();
        // A non-null "EXTRA_KEY_FROM_ACTIVITY" replaces the target screen, and a non-null
        // "EXTRA_KEY_REGISTER_FLG" replaces the registration default.
        if (extrasBundle != null && !extrasBundle.isEmpty()) {
        	        	
            // 遷移元画面をIntentからセットします。
            if (extrasBundle.get("EXTRA_KEY_FROM_ACTIVITY") != null) {
                fromActivity = (Class<?>) extrasBundle.get("EXTRA_KEY_FROM_ACTIVITY");
                linkedActivity = fromActivity;
            }
            if (extrasBundle.get("EXTRA_KEY_REGISTER_FLG") != null) {
                isRegisterArea = extrasBundle.getBoolean("EXTRA_KEY_REGISTER_FLG");
            }
        }
        /* 遷移元チェック */

        this.selectedArea = (WeatherAreaBean) this.weatherList.get(position);

        // Screens other than DetailActivity and InitialActivity are handled here and never reach
        // the duplicate check or the registration below.
        if (!linkedActivity.getName().equals(DetailActivity.class.getName())
                && !linkedActivity.getName().equals(InitialActivity.class.getName())) {
            // For the push settings screen and the keyguard settings screen, registration is only
            // confirmed through the dialog; onDialogAction performs the actual insert.
            if (linkedActivity.getName().equals(SettingPushActivity.class.getName())) {
                // Push通知設定時
                // 登録確認ダイアログを出す
                AlertDialogFragment.newInstance(this.selectedArea.getJisName(),
                        this.getString(R.string.listen_register_area),
                        "TAG_DIALOG_REGISTER",
                        "はい", "いいえ").show(getSupportFragmentManager(), getClass().getSimpleName());
                return;
            } else if (linkedActivity.getName().equals(
                    "jp.co.weltalin.android.weather.keyguardwidget.activity.SettingKeyguardActivity")) {
                // キーロックウィジェットアプリ設定時
                // 登録確認ダイアログを出す
                AlertDialogFragment.newInstance(this.selectedArea.getJisName(),
                        this.getString(R.string.listen_register_area),
                        "TAG_DIALOG_REGISTER",
                        "はい", "いいえ").show(getSupportFragmentManager(), getClass().getSimpleName());
                return;
            } else if (linkedActivity.getName().equals(ConvertAreaJisActivity.class.getName())) {
                // 選択した市区町村を呼び出し元へ返す
                Bundle bundle = new Bundle();
                Intent intent = null;
                // The caller gets the city's code, name and coordinates as a result; this branch
                // calls finish directly instead of going through startActivity.
                bundle.putInt("EXTRA_KEY_JIS_CODE",
                              this.selectedArea.getJisCode());
                bundle.putString("EXTRA_KEY_JIS_NAME",
                                this.selectedArea.getJisName());
                bundle.putString("EXTRA_LATITUDE",
                                this.selectedArea.getLatitude());
                bundle.putString("EXTRA_LONGITUDE",
                                this.selectedArea.getLongitude());
                intent = new Intent();
                intent.putExtras(bundle);
                this.setResult(Activity.RESULT_OK, intent);
                this.finish();
                return;
            }

            // 遷移元画面へ選択した市区町村を渡す
            Intent intent = new Intent(this, linkedActivity);
            // Any other calling screen receives the whole selected city plus the widget bean it
            // originally passed in, unchanged.
            intent.putExtra("EXTRA_KEY_AREA_BEAN", this.selectedArea);
            intent.putExtra("EXTRA_KEY_WIDGET_BEAN",
                    this.getIntent().getSerializableExtra("EXTRA_KEY_WIDGET_BEAN"));
            // FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance of the target screen and
            // clears the screens above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }

         /* 重複チェック */
        boolean isOverlap = false;

        // Loads all registered points so the chosen city can be checked against the ones already
        // saved.
        List<WeatherBean> registeredPointList = new RegisteredPointLoader(
                this.getApplicationContext()).query(new HashMap<String, String>());
        for (WeatherBean weather : registeredPointList) {
            WeatherRegisteredPointBean registeredPoint = (WeatherRegisteredPointBean) weather;
            // Search-only points are skipped, so only real registered points count as duplicates;
            // a match is found by equal city code.
            if (!registeredPoint.isSearchArea()) {
                if (registeredPoint.getJisCode() == this.selectedArea.getJisCode()) {
                    isOverlap = true;
                    int registeredPointId = registeredPoint.getRegisteredPointId();

                    // 重複があれば、登録済み地点の詳細画面へ遷移
                    Intent intent = new Intent(this, DetailActivity.class);
                    intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID",
                            registeredPointId);
                    intent.putExtra("EXTRA_KEY_ULT_REFERER",
                            "search");
                    // The first duplicate opens the detail screen for that saved point, and the
                    // loop stops so only one screen is started.
                    startActivity(intent);
                    break;
                }
            }
        }

        // After a duplicate, neither the registration dialog nor the search path runs.
        if (isOverlap) {
            return;
        }
        /* 重複チェック */

        if (isRegisterArea) {
            // 重点項目登録時
            AlertDialogFragment.newInstance(this.selectedArea.getJisName(),
                    this.getString(R.string.listen_register_area),
                    "TAG_DIALOG_REGISTER",
                    "はい", "いいえ").show(getSupportFragmentManager(), getClass().getSimpleName());
            return;
        }

        // 登録せずに検索地点として詳細画面を表示する
        WeatherAreaSearchBean searchBean = new WeatherAreaSearchBean();
        // Without registration, the city is recorded as a search history entry of category
        // "ADDRESS".
        searchBean.setJisCode(this.selectedArea.getJisCode());
        searchBean.setSearchAreaName(this.selectedArea.getJisName());
        searchBean.setLatitude(this.selectedArea.getLatitude());
        searchBean.setLongitude(this.selectedArea.getLongitude());
        // The address joins the prefecture title and the city name with no separator: title "A"
        // and city "B" give "AB".
        searchBean.setAddress(this.getIntent().getStringExtra("title") + this.selectedArea.getJisName());
        searchBean.setCategory("ADDRESS");
        searchBean.setInformation("都道府県");
        searchBean.setJisName("");
        SearchHistoryDao searchHistoryDao = new SearchHistoryDao(getApplicationContext(), null);
        // run() is called directly, so the history write happens on the current thread before the
        // detail screen starts.
        new Thread(new SearchHistoryDao$4(searchHistoryDao, searchBean)).run();

        // The detail screen gets the city's code, name and coordinates directly rather than a
        // registered point id.
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtra("EXTRA_KEY_JIS_CODE", this.selectedArea.getJisCode());
        intent.putExtra("EXTRA_KEY_SEARCH_NAME", this.selectedArea.getJisName());
        intent.putExtra("EXTRA_LATITUDE", this.selectedArea.getLatitude());
        intent.putExtra("EXTRA_LONGITUDE", this.selectedArea.getLongitude());
        intent.putExtra("EXTRA_KEY_ULT_REFERER", "search");
        // Clearing the top returns to an existing detail screen, and the startActivity override
        // then finishes this list.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public final void onDialogAction(String tag) {
        super.onDialogAction(tag);
        // Confirming registration adds the chosen city as a new registered point; the push tag
        // starts push setup and goes to the main screen.
        if (tag.equals("TAG_DIALOG_REGISTER")) {
            // 重点項目登録時
            // 重点項目に追加
            RegisteredPointLoader loader =
                    new RegisteredPointLoader(this.getApplicationContext());
            HashMap<String, String> hashmap = new HashMap<String, String>();
            List<WeatherBean> registeredPointList = loader.query(hashmap);
            // The new id is one more than the current highest: with highest id 5, the new point
            // gets 6.
            this.registeredPointId = loader.getMaxRegisteredPointId() + 1;
            WeatherRegisteredPointBean point = new WeatherRegisteredPointBean();
            point.setRegisteredPointId(this.registeredPointId);
            point.setJisCode(this.selectedArea.getJisCode());
            point.setAreaName(this.selectedArea.getJisName());
            point.setAddress(this.selectedArea.getJisName());
            point.setIsSearchArea(false);
            point.setLatitude(this.selectedArea.getLatitude());
            point.setLongitude(this.selectedArea.getLongitude());
            point.setIsNotification(false);

            hashmap.put("jis", String.valueOf(this.selectedArea.getJisCode()));

            // The new point is inserted with the list loaded just before, and starts with
            // notifications off.
            loader.insert(point, registeredPointList);

            // When syncing is required, the follow-up steps wait for the fetch callback; otherwise
            // they run at once.
            if (AppPrefs.shouldSyncRegisteredPoints(this.getApplicationContext())) {
                // 一度ネットワーク上から最新情報を取得する
                WeatherListFetcher.fetch(this,
                        new AreaSearchListener() {
                    // A successful result only checks for finishing; the follow-up steps are taken
                    // only from onError.
                    @Override
                    public void onResult(List<WeatherBean> weatherList) {
                        if (ConfigJisActivity.this.isFinishing()) {
                            return;
                        }
                    }

                    @Override
                    public void onError(int code) {
                        if (ConfigJisActivity.this.isFinishing()) {
                            return;
                        }
                        // Code 0 triggers a fresh read and sync of all registered points; the
                        // follow-up steps below run for every error code.
                        if (code == 0) {
                                List<WeatherBean> newList =
                                        new RegisteredPointLoader(
                                                ConfigJisActivity.this
                                                        .getApplicationContext())
                                                                .query(new HashMap<String, String>());
                                UserWeatherSync userWeatherSync =
                                        new UserWeatherSync(ConfigJisActivity.this
                                                .getApplicationContext(), null);
                                userWeatherSync.sync(newList);
                        }
                        // Runs after the finishing check, so a closing screen never starts the
                        // follow-up navigation.
                        shouldRequestLocationPermission();
                    }
                }, 402);
            } else {
                this.shouldRequestLocationPermission();
            }
        } else if ("TAG_DIALOG_PUSH".equals(tag)) {
            // The progress dialog stays up while the push task runs; a later message handled by
            // handleDialogMessage can dismiss it.
            this.progressDialog = ProgressDialogFragment.newInstance(getResources().getString(R.string.dialog_reload));
            this.progressDialog.show(getSupportFragmentManager(), getClass().getSimpleName());

            // Sends the stored push parameters as the single list argument of the task.
            new PushSettingsTask(getApplicationContext(), null, true).execute(new List[]{PushParameterStore.getPushParameters(getApplicationContext())});
            // メイン画面へ遷移
            Intent detail = new Intent(this.getApplicationContext(), DetailActivity.class);
            detail.putExtra("EXTRA_KEY_START_PAGE",
                    AppPrefs.shouldStartOnSecondPage(this.getApplicationContext()) ? 1 : 0);
            detail.putExtra("EXTRA_KEY_ULT_REFERER",
                    "first");
            // Opens the main screen on page 1 or 0 according to the stored preference;
            // startActivity also finishes this screen.
            this.startActivity(detail);
            this.postMessage(1, 0, null, 0);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onSchemeAction(final String tag) {
        // Same navigation as the push branch of onDialogAction but without the progress dialog or
        // the push task; other tags are ignored.
        if ("TAG_DIALOG_PUSH".equals(tag)) {
            // メイン画面へ遷移
            Intent detail = new Intent(this.getApplicationContext(), DetailActivity.class);
            detail.putExtra("EXTRA_KEY_START_PAGE",
                    AppPrefs.shouldStartOnSecondPage(this.getApplicationContext()) ? 1 : 0);
            detail.putExtra("EXTRA_KEY_ULT_REFERER",
                    "first");
            this.startActivity(detail);
            this.postMessage(1, 0, null, 0);
        }
    }

    @Override
    protected final String getScreenName() {
        // The screen name defaults to this class's simple name and is replaced by
        // "EXTRA_KEY_FROM_CLASS_NAME" when that extra is not empty.
        String screenName = this.getClass().getSimpleName();
        if (!TextUtils.isEmpty(this.getIntent().getStringExtra(
                "EXTRA_KEY_FROM_CLASS_NAME"))) {
            screenName = this.getIntent().getStringExtra("EXTRA_KEY_FROM_CLASS_NAME");
        }

        // SearchActivityより下からきたらTaggingしないように。
        if (screenName.equals("ConfigDistrictActivityFromSearchActivity")) {
            // This caller's name maps to an empty screen name so no screen tag is recorded for it.
            screenName = "";
        }

        return screenName;
    }

    /**
     * 地点登録後、遷移元に応じて画面遷移とプッシュ通知の設定を行う
     */
    private void shouldRequestLocationPermission() {
        // A progress dialog is shown first, since the steps below may start the push task through
        // onDialogAction.
        this.progressDialog = ProgressDialogFragment.newInstance(getResources().getString(R.string.dialog_reload));
        this.progressDialog.show(getSupportFragmentManager(), getClass().getSimpleName());

        RegisteredPointLoader registeredPointLoader = new RegisteredPointLoader(getApplicationContext());
        Map<String, String> wheres = new HashMap<String, String>();
        wheres.put("registered_point_id", String.valueOf(registeredPointId));
        // Expects a stored point with the current registeredPointId; an empty result makes get(0)
        // throw IndexOutOfBoundsException.
        WeatherRegisteredPointBean pointBean =
                (WeatherRegisteredPointBean) registeredPointLoader.query(wheres).get(0);        

        // Broadcasts that an area was added, using an action prefixed with this app's package
        // name.
        this.sendBroadcast(new Intent(this.getPackageName() + ".ACTION_APPLI_AREA_ADDED"));

        // 遷移元画面の取得
        Bundle extras = this.getIntent().getExtras();
        // The calling screen is read again here because this method is also reached from
        // onActivityResult and from the fetch callback.
        Class<?> linkedActivity = null;
        if (extras != null) {
            if (extras.containsKey("EXTRA_KEY_FROM_ACTIVITY")) {
                linkedActivity =
                        (Class<?>) extras.get("EXTRA_KEY_FROM_ACTIVITY");
            }
        }

        // Callers from push settings or keyguard settings set the first-dialog flag and go back to
        // their own screen, carrying the same caller class.
        if (linkedActivity != null && linkedActivity.getName()
                .equals(SettingPushActivity.class.getName())) {
            // 最初のフラグをOnにして、プッシュ通知一覧画面へ移動
            AppPrefs.putBoolean(getApplicationContext(), "SHARED_KEY_FIRST_PUSH_DIALOG", true);
            Intent intent = new Intent(this, SettingPushActivity.class);
            intent.putExtra("EXTRA_KEY_FROM_ACTIVITY", linkedActivity);
            startActivity(intent);
        } else if (linkedActivity != null && linkedActivity.getName()
                .equals("jp.co.weltalin.android.weather.keyguardwidget.activity.SettingKeyguardActivity")) {
            AppPrefs.putBoolean(getApplicationContext(), "SHARED_KEY_FIRST_PUSH_DIALOG", true);
            try {
                // The keyguard screen is found by its full class name at runtime; if the class
                // cannot be loaded or started, the exception is caught and logged and no screen
                // opens.
                Class<?> ActivityName =
                        Class.forName("jp.co.weltalin.android.weather.keyguardwidget" +
                                ".activity.SettingKeyguardActivity");
                Intent intent = new Intent(this, ActivityName);
                intent.putExtra("EXTRA_KEY_FROM_ACTIVITY", linkedActivity);
                startActivity(intent);
            } catch (Exception e) {
                e.getMessage();
                // Only the logging call records the failure; this screen stays open.
                AppPrefs.logException();
            }
            /* 前画面がプッシュ通知設定画面以外の場合 */
        } else {
            // 最初のフラグがOnの時は詳細画面へ遷移する
            if (AppPrefs.getBoolean(this.getApplicationContext(),
                    "SHARED_KEY_FIRST_PUSH_DIALOG", false)) {
                // Once the first-dialog flag is set, later registrations only open the detail
                // screen and skip the notification setup below.
                Intent detail = new Intent(this, DetailActivity.class);
                startActivity(detail);
                this.postMessage(1, 0, null, 0);
                return;
            }

            // 最初のフラグをOnにして通知設定する
            pointBean.setIsNotification(true);
            // The first registration turns on notifications for the new point and saves it before
            // the alarm reset broadcast, which carries the point id and the updated flag.
            registeredPointLoader.update(pointBean);
            Intent intentBroadcast =
                    new Intent(this.getApplicationContext(), CommonReceiver.class);
            // The action string comes from preferences and is sent explicitly to CommonReceiver.
            intentBroadcast.setAction(AppPrefs.getAlarmResetAction(this.getApplicationContext()));
            intentBroadcast.putExtra("EXTRA_KEY_REGISTERED_POINT_ID",
                    this.registeredPointId);
            intentBroadcast.putExtra("EXTRA_NOTIFICATION",
                    pointBean.isNotification());
            this.sendBroadcast(intentBroadcast);
            AppPrefs.putBoolean(getApplicationContext(), "SHARED_KEY_FIRST_PUSH_DIALOG", true);
            
            // Either route opens the main screen; only onDialogAction also shows a progress dialog
            // and runs the push settings task.
            if (AppPrefs.shouldSkipPushDialog()) {
                this.onSchemeAction("TAG_DIALOG_PUSH");
            } else {
                this.onDialogAction("TAG_DIALOG_PUSH");
            }
        }
    }
}
