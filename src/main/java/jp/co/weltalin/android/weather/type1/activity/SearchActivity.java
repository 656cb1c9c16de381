/*
 * Runs the area search screen. Text typed into a box is debounced and passed to a hosted
 * SearchFragment. Choosing a history entry, a search result or the current location goes through
 * openDetail, which checks the area against the registered points and either opens DetailActivity
 * or, in register mode, asks for confirmation first. A confirmed registration saves a new
 * registered point in onDialogAction, may fetch the area list with request code 402 (the code
 * onActivityResult handles), and ends in onAreaAdded, which picks the next screen. State is
 * carried between these steps in fields: searchArea is set by openDetail and registeredPointId by
 * the register action, so the order of calls matters.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherAreaSearchBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.type1.push.activity.SettingPushActivity;
import jp.co.weltalin.android.weather.type1.receiver.CommonReceiver;
import jp.co.weltalin.android.yssens.YSSensList;

import common.AddHistoryTask;
import common.AlertDialogFragment;
import common.AppPrefs;
import common.AreaSearchListener;
import common.BeaconBuilder;
import common.GeoLocationCallback;
import common.GeoLocator;
import common.ProgressDialogFragment;
import common.PushParameterStore;
import common.PushSettingsTask;
import common.RegisteredPointLoader;
import common.SearchFragment;
import common.SearchHistoryStore;
import common.UserWeatherSync;
import common.WeatherListFetcher;

/**
 * Activity for search.
 */
public class SearchActivity extends BaseActivity implements
        SearchFragment.SearchListener, AlertDialogFragment.AlertDialogListener {

    /**
     * Search input box; its text watcher schedules searches and its value is compared with
     * searchWord to skip repeats.
     */
    private EditText searchEditText;

    /**
     * Hosted list fragment, either created fresh in onCreate or looked up by its class-name tag
     * after recreation, so the tag used in both places must stay the same.
     */
    private SearchFragment searchFragment;

    /**
     * Holds only the most recently shown progress dialog, so a dismiss request closes that one and
     * no earlier one.
     */
    private ProgressDialogFragment progressDialog = null;

    /**
     * Area picked in openDetail; the register dialog action later reads it to build the new
     * registered point, so it must be set before that dialog is confirmed.
     */
    private WeatherAreaSearchBean searchArea;
    /**
     * Registered points loaded just before saving a new one, passed to the loader's save together
     * with the new bean.
     */
    private List<WeatherBean> searchResults;
    /**
     * Id given to the newly registered point; onAreaAdded uses it to reload that point and to tag
     * the notification broadcast.
     */
    private int registeredPointId;
    /**
     * True when the screen was opened to register an area rather than just to view one; it changes
     * what closing the screen and picking an area do.
     */
    private boolean registerMode;

    /**
     * First-use guide overlay, hidden as soon as the text changes or the overlay is touched.
     */
    private View guideLayout;

    /**
     * Activity class passed in the extras; it is forwarded to ConfigActivity and
     * SettingPushActivity and decides which branch onAreaAdded takes.
     */
    private Class fromActivityClass;

    private static final String TAG = SearchActivity.class.getSimpleName();

    /**
     * Last word actually sent to the fragment, or null after the box is emptied, so the same word
     * typed again is searched again.
     */
    private String searchWord;
    /**
     * Debounce handler for message 1: afterTextChanged cancels any pending message and posts a new
     * one 200 ms later, so only the last edit in a burst triggers a search. Typing "to" then "tok"
     * within 200 ms runs a single search for "tok".
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // Skips the search when the text equals the word already searched, for example
                // when the delayed message fires after an edit that put the same text back.
                if (searchWord == null || !searchWord.equals(searchEditText.getText().toString())) {
                    searchFragment.setLoading(true);
                    searchFragment.search(getApplicationContext(), searchEditText.getText()
                            .toString());
                    // Recorded only after the search starts, so the next message compares against
                    // what the fragment is showing.
                    searchWord = searchEditText.getText().toString();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_search);

        // set back button listener
        findViewById(R.id.header_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beaconer.doClickBeacon("", "h_nav", "bck", "0");
                closeSearch();
            }
        });

        // A fresh start creates the fragments. After recreation the fragment manager restores
        // them, and adding them again would create duplicates.
        if (savedInstanceState == null) {
            // create fragment
            searchFragment = SearchFragment.newInstance();
            Bundle bundle = new Bundle();
            // Register mode is read from the intent here and passed to the fragment as an
            // argument, so both sides agree on the mode.
            registerMode = getIntent().getBooleanExtra("register_mode", false);
            bundle.putBoolean("register_mode", registerMode);
            searchFragment.setArguments(bundle);

            // create state fragment
            BaseActivity.State state = new State();
            state.hostActivity = this;

            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.fragment_search_list_layout, searchFragment, SearchFragment.class.getName());
            ft.add(state, "State");
            ft.commit();
        } else {
            searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentByTag(
                    SearchFragment.class.getName());
        }

        // The extras may hold the caller's activity class; when they are absent or empty,
        // fromActivityClass stays null.
        final Bundle arguments = getIntent().getExtras();
        if (arguments != null && !arguments.isEmpty()) {
            fromActivityClass = (Class) arguments.get("EXTRA_KEY_FROM_ACTIVITY");
        }

        searchEditText = (EditText) findViewById(R.id.edit_search_area);
        // guideLayout is assigned further down in onCreate, but these callbacks only run on later
        // text changes, by which time it is set.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                guideLayout.setVisibility(View.GONE);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                guideLayout.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                guideLayout.setVisibility(View.GONE);
                // Non-empty text restarts the 200 ms debounce. Empty text cancels any pending
                // search, clears the loading state and resets searchWord.
                if (s.length() > 0) {
                    searchHandler.removeMessages(1);
                    searchHandler.sendEmptyMessageDelayed(1, 200);
                } else {
                    searchHandler.removeMessages(1);
                    searchFragment.setLoading(false);
                    searchWord = null;
                }
            }
        });

        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beaconer.doClickBeacon("", "h_nav", "search", "0");
            }
        });

        // Clears focus so the box is not active when the screen opens.
        searchEditText.clearFocus();

        // Counts how many times the guide has been shown; it is stored in preferences so it
        // survives restarts.
        final int searchCount = AppPrefs.getInt(getApplicationContext(), "SHARED_KEY_GUIDE_SEARCH_COUNT", 0);

        guideLayout = findViewById(R.id.cell_search_guide_layout);
        guideLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                guideLayout.setVisibility(View.GONE);
                return false;
            }
        });

        // The guide appears only when the count is 0 and not in register mode. Raising the count
        // to 1 keeps it from ever showing again.
        if (searchCount == 0 && !registerMode) {
            // show search guide only the first time
            guideLayout.setVisibility(View.VISIBLE);
            AppPrefs.putInt(getApplicationContext(), "SHARED_KEY_GUIDE_SEARCH_COUNT", searchCount + 1);
        } else {
            guideLayout.setVisibility(View.GONE);
        }

        findViewById(R.id.btn_search_word_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                beaconer.doClickBeacon("", "h_nav", "cls", "0");
                // Emptying the text also fires afterTextChanged, which cancels pending searches;
                // the loading flag is cleared here as well.
                searchEditText.setText("");
                searchFragment.setLoading(false);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sends the page view before the view beacon, whose parameters include the number of
        // stored history entries.
        sendPageView();

        HashMap<String, String> params = getLoginStatusParams();
        params.put("pagetype", "search");
        params.put("acttype", "search");

        List<WeatherBean> history = new SearchHistoryStore(getApplicationContext(), null).loadHistory();
        // A null history list is reported as "0" entries.
        params.put("s_hist_n", (history != null) ? String.valueOf(history.size()) : "0");

        BeaconBuilder navBuilder = new BeaconBuilder("h_nav");
        navBuilder.add("bck", "0");
        navBuilder.add("search", "0");

        BeaconBuilder areaListBuilder = new BeaconBuilder("arealist");
        areaListBuilder.add("btn", "0");

        BeaconBuilder hereBuilder = new BeaconBuilder("here");
        hereBuilder.add("btn", "0");

        BeaconBuilder historyBuilder = new BeaconBuilder("srchhist");
        // Registers history link slots 1 to 30; onHistoryItemClicked reports position + 1, so
        // clicks on the first 30 entries map onto these slots.
        for (int i = 1; i <= 30; i++) {
            historyBuilder.add("history", String.valueOf(i));
        }
        historyBuilder.add("delhist", "0");

        YSSensList beaconLists = new YSSensList();
        beaconLists.add(navBuilder.build());
        beaconLists.add(areaListBuilder.build());
        beaconLists.add(hereBuilder.build());
        beaconLists.add(historyBuilder.build());

        beaconer.doViewBeacon("", beaconLists, params);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 402 is the code passed to WeatherListFetcher.fetch in the register action.
        // It re-syncs all registered points and then finishes the registration through
        // onAreaAdded.
        switch (requestCode) {
            case 402:
                // get registered point bean list
                RegisteredPointLoader loader = new RegisteredPointLoader(getApplicationContext());
                List<WeatherBean> registeredPoints = loader.load(new HashMap<String, String>());
                // sync registered point beans
                new UserWeatherSync(getApplicationContext(), null).sync(registeredPoints);

                onAreaAdded();
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Removes the closing transition animation for every way this screen finishes.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same path as the header back button, so register mode returns to
        // ConfigActivity in both cases.
        closeSearch();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void handleDialogMessage(Message msg, final FragmentManager fm) {
        super.handleDialogMessage(msg, fm);
        // Within this message id, arg1 picks the action: 1 shows the geo location progress, 2
        // dismisses the current progress dialog, 3 shows the forecast progress. These match the
        // first argument of the sendDialogMessage calls in searchCurrentLocation, hideProgress and
        // showForecastProgress.
        switch (msg.what) {
            case 4609089:
                switch (msg.arg1) {
                    case 1:
                        progressDialog = ProgressDialogFragment.newInstance(
                                getResources().getString(R.string.get_geo_location));
                        progressDialog.show(getSupportFragmentManager(), "SearchActivity");
                        break;
                    case 2:
                        // A dismiss can arrive before any dialog was shown, so a null
                        // progressDialog is skipped.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        break;
                    case 3:
                        progressDialog = ProgressDialogFragment.newInstance(
                                getResources().getString(R.string.search_getting_forecast));
                        progressDialog.show(getSupportFragmentManager(), "SearchFragmentProgress");
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final String getScreenName() {
        Bundle bundle = new Bundle();
        // Re-reads register mode from the intent, so the screen name is correct even if the field
        // has not been set yet. Register mode picks one of two space ids depending on the
        // market-version flag; otherwise the class simple name is used.
        registerMode = getIntent().getBooleanExtra("register_mode", false);
        if (registerMode) {
            if (AppPrefs.isMarketVersion(getApplicationContext())) {
                return "SPACE_ID_MARKET_SETTING_AREA_RESULT";
            } else {
                return "SPACE_ID_SHARP_SETTING_AREA_RESULT";
            }
        }
        return getClass().getSimpleName();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected final void sendLocationAllowBroadcast() {
        super.sendLocationAllowBroadcast();

        // Once the base class has handled the location-allowed broadcast, the current-location
        // search starts.
        searchCurrentLocation();
    }

    /**
     * close search activity.
     */
    private void closeSearch() {
        // Hides the soft keyboard only when some view has focus, because the window token comes
        // from that view.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // In register mode the config screen is reopened, and the original caller class is passed
        // along when known, before this screen finishes.
        if (registerMode) {
            Intent intent = new Intent(this, ConfigActivity.class);
            if (fromActivityClass != null) {
                intent.putExtra("EXTRA_KEY_FROM_ACTIVITY", fromActivityClass);
            }
            startActivity(intent);
        }
        finish();
    }

    /**
     * open detail activity.
     * @param bean the selected search result bean
     */
    private void openDetail(WeatherBean bean, List<WeatherBean> weatherPoints) {

        // add to search history
        if (!registerMode) {
            // Records the chosen area in search history only outside register mode.
            new Thread(new AddHistoryTask(
                    new SearchHistoryStore(getApplicationContext(), null),
                    bean
            )).run();
        }

        //Find registered point bean
        boolean isRegistered = false;
        int foundPointId = 0;
        // Every selected bean must be a WeatherAreaSearchBean and every entry in weatherPoints a
        // WeatherRegisteredPointBean, or these casts throw ClassCastException.
        searchArea = (WeatherAreaSearchBean) bean;

        // Finds an existing registered point for the chosen area. Points with another JIS code are
        // skipped. For the same code, an ADDRESS-category area matches a point that is not a
        // search area, and otherwise a search-area point matches when its area name equals the
        // searched name. The first match wins.
        for (WeatherBean weatherBean : weatherPoints) {
            WeatherRegisteredPointBean rpb = (WeatherRegisteredPointBean) weatherBean;
            if (rpb.getJisCode() != searchArea.getJisCode()) {
                continue;
            }

            if(searchArea.getCategory().equals("ADDRESS")
                    && searchArea.getJisCode() == rpb.getJisCode()
                    && !rpb.isSearchArea()){
                foundPointId = rpb.getRegisteredPointId();
                isRegistered = true;
                break;
            }else if (rpb.isSearchArea()
                    && rpb.getAreaName().equals(searchArea.getSearchAreaName())) {
                foundPointId = rpb.getRegisteredPointId();
                isRegistered = true;
                break;
            }
        }

        Intent intent = new Intent(this, DetailActivity.class);

        // Extras common to every path into the detail screen.
        intent.putExtra("EXTRA_KEY_SEARCH_WORD", searchWord);

        intent.putExtra("EXTRA_KEY_ULT_REFERER", "search");
        // Three outcomes. An existing point opens the detail screen by point id. A new area in
        // register mode shows a confirmation dialog tagged for registration and opens nothing. A
        // new area otherwise resets the location state and opens the detail screen with the area's
        // code, names, coordinates and a flag that is true for categories other than ADDRESS.
        if (!isRegistered) {
            if (registerMode) {

                // show register dialog
                AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                        searchArea.getSearchAreaName(),
                        getString(R.string.listen_register_area),
                        "TAG_DIALOG_REGISTER",
                        "\u306f\u3044",
                        "\u3044\u3044\u3048"
                );
                dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
            } else {
                int jisCode = searchArea.getJisCode();
                // clear location state
                AppPrefs.resetLocationState();
                intent.putExtra("EXTRA_KEY_JIS_CODE", searchArea.getJisCode());
                intent.putExtra("EXTRA_KEY_SEARCH_NAME", searchArea.getSearchAreaName());
                intent.putExtra("EXTRA_LATITUDE", searchArea.getLatitude());
                intent.putExtra("EXTRA_LONGITUDE", searchArea.getLongitude());
                intent.putExtra("EXTRA_KEY_SEARCH_FLG",
                        !"ADDRESS".equals(searchArea.getCategory()));
                intent.putExtra("EXTRA_KEY_JIS_NAME", searchArea.getJisName());
            }
        } else {
            intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", foundPointId);
        }
        // The detail screen is started in every case except the register confirmation. The count
        // from the first search is cleared only once the register-guide count is above 0.
        if (registerMode && !isRegistered) {
            // nothing to do
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            int registCount = AppPrefs.getInt(getApplicationContext(), "SHARED_KEY_GUIDE_REGIST_AREA_COUNT", 0);
            if (registCount > 0) {
                AppPrefs.clearKey(getApplicationContext(), "SHARED_KEY_SEARCH_COUNT_FROM_1ST_SEARCH");
            }
        }

    }

    /**
     * search weather information by current location.
     */
    private void searchCurrentLocation() {
        // check permission
        if (!AppPrefs.isLocationEnabled(getApplicationContext())) {
            // request location permission
            checkLocationPermission();
        }

        // Hides the keyboard before the progress dialog and location lookup start.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        }

        // show geo location progress
        sendDialogMessage(1, 0, null, 0);
        // The trailing true argument is passed straight to GeoLocator; both callbacks return early
        // when the activity is finishing, so no screen is opened after it closes.
        GeoLocator locator = new GeoLocator(
                SearchActivity.this,
                new GeoLocationCallback() {
                    @Override
                    public final void onLocationFound(WeatherRegisteredPointBean location) {
                        if (isFinishing()) {
                            return;
                        }

                        // Turns the located point into a search bean with category ADDRESS, so
                        // openDetail matches it against registered points that are not search
                        // areas and share its JIS code. The address joins the prefecture and area
                        // names.
                        WeatherAreaSearchBean rpb = new WeatherAreaSearchBean();
                        rpb.setJisCode(location.getJisCode());
                        rpb.setSearchAreaName(location.getAreaName());
                        rpb.setJisName(location.getAreaName());
                        rpb.setLatitude(location.getLatitude());
                        rpb.setLongitude(location.getLongitude());
                        rpb.setAddress(location.getPrefName() + location.getAreaName());
                        rpb.setCategory("ADDRESS");
                        rpb.setInformation("現在地");

                        RegisteredPointLoader loader = new RegisteredPointLoader(getApplicationContext());
                        List<WeatherBean> weatherPoints = loader.load(new HashMap<String, String>());

                        openDetail(rpb, weatherPoints);
                        // Progress is hidden after openDetail, so it stays up while the registered
                        // points load.
                        hideProgress();
                    }

                    @Override
                    public final void onLocationError(int error) {
                        if (isFinishing()) {
                            return;
                        }

                        // The toast text depends on whether location is enabled. Both branches
                        // show it 350 px above the bottom edge and reset the stored location
                        // state.
                        if (!AppPrefs.isLocationEnabled(getApplicationContext())) {
                            Toast toast = Toast.makeText(
                                    SearchActivity.this,
                                    getResources().getString(R.string.gps_provider_disabled),
                                    Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.BOTTOM, 0, 350);
                            toast.show();

                            //reset
                            AppPrefs.resetLocationState();
                        } else {
                            Toast toast = Toast.makeText(
                                    SearchActivity.this,
                                    getResources().getString(R.string.gps_error_message),
                                    Toast.LENGTH_LONG);
                            toast.setGravity(Gravity.BOTTOM, 0, 350);
                            toast.show();

                            //reset
                            AppPrefs.resetLocationState();
                        }

                        hideProgress();
                    }
                },
                true);
    }

    /**
     * called when registed point is added.
     */
    private void onAreaAdded() {
        // Reload progress shown while the new registered point is processed; only the last branch
        // dismisses it before leaving the screen.
        final ProgressDialogFragment fragment = ProgressDialogFragment
                .newInstance(getString(R.string.dialog_reload));
        fragment.show(getSupportFragmentManager(), getClass().getSimpleName());

        Map<String, String> params = new HashMap<String, String>();
        // Loads just the point saved in the register action by its id. The first result is used,
        // so the load must return at least one entry.
        params.put("registered_point_id",
                String.valueOf(this.registeredPointId));
        RegisteredPointLoader loader = new RegisteredPointLoader(this.getApplicationContext());
        List<WeatherBean> beans = loader.load(params);
        WeatherRegisteredPointBean rpb = (WeatherRegisteredPointBean) beans.get(0);

        // Announces the new area to the app with a package-scoped action.
        sendBroadcast(new Intent(getPackageName() + ".ACTION_APPLI_AREA_ADDED"));

        // Three routes. If the caller was the push settings screen, the first-push flag is set and
        // that screen reopens. If the flag is not set yet, notifications are turned on for this
        // first area, saved and broadcast, the flag is set, and the push step follows. Otherwise
        // the detail screen opens.
        if (fromActivityClass != null && fromActivityClass.getName().equals(SettingPushActivity.class.getName())) {
            //show push setting screen
            AppPrefs.putBoolean(getApplicationContext(), "SHARED_KEY_FIRST_PUSH_DIALOG", true);

            Intent intent = new Intent(this, SettingPushActivity.class);
            intent.putExtra("EXTRA_KEY_FROM_ACTIVITY", fromActivityClass);
            startActivity(intent);
            finish();
        } else if (!AppPrefs.getBoolean(getApplicationContext(), "SHARED_KEY_FIRST_PUSH_DIALOG",false)) {

            //turn notification on
            rpb.setIsNotification(true);

            //update database
            loader.update(rpb);

            //send broadcast
            Intent intent = new Intent(getApplicationContext(), CommonReceiver.class);
            // The broadcast to CommonReceiver uses the action from AppPrefs.getLocationAction and
            // carries the point id and its new notification state.
            intent.setAction(AppPrefs.getLocationAction(getApplicationContext()));
            intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", registeredPointId);
            intent.putExtra("EXTRA_NOTIFICATION", rpb.isNotification());
            sendBroadcast(intent);

            // Set before the push step, so later registrations take the plain detail-screen route.
            AppPrefs.putBoolean(getApplicationContext(), "SHARED_KEY_FIRST_PUSH_DIALOG", true);

            // handle the push dialog result directly
            if (AppPrefs.shouldShowPushDialog()) {
                onSchemeAction("TAG_DIALOG_PUSH");
            } else {
                onDialogAction("TAG_DIALOG_PUSH");
            }
        } else {
            Intent intent = new Intent(SearchActivity.this, DetailActivity.class);
            startActivity(intent);
            fragment.dismiss();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onHistoryItemClicked(WeatherBean bean, List<WeatherBean> weatherPoints, int position) {
        // Beacon position is one-based: list position 0 is reported as "1".
        beaconer.doClickBeacon("", "srchhist", "history", String.valueOf(position + 1));
        openDetail(bean, weatherPoints);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onSearchResultClicked(WeatherBean bean, List<WeatherBean> weatherPoints, int position) {
        // Result clicks use the same one-based position as history clicks, under the result/area
        // link.
        beaconer.doClickBeacon("", "result", "area", String.valueOf(position + 1));
        openDetail(bean, weatherPoints);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void shouldRequestLocationPermission() {
        // Opens the district list screen, telling it that DetailActivity and this class started
        // the flow and that it is not a registration.
        beaconer.doClickBeacon("", "arealist", "btn", "1");
        Intent intent = new Intent(getApplicationContext(), ConfigDistrictActivity.class);
        intent.putExtra("EXTRA_KEY_FROM_ACTIVITY", DetailActivity.class);
        intent.putExtra("EXTRA_KEY_REGISTER_FLG", false);
        intent.putExtra("EXTRA_KEY_FROM_CLASS_NAME",
                SearchActivity.class.getSimpleName());
        startActivity(intent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onHereClicked() {
        beaconer.doClickBeacon("", "arealist", "btn", "2");
        // Starts the location search only when checkLocationPermission returns false; the
        // sendLocationAllowBroadcast override also starts it.
        if (!checkLocationPermission()) {
            searchCurrentLocation();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onClearHistoryClicked() {
        // Clearing waits for confirmation; onDialogAction with CLEAR_ACTION_TAG performs it.
        beaconer.doClickBeacon("", "srchhist", "delhist", "0");
        // show clear dialog
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(
                getResources().getString(R.string.search_history_clear_title),
                getResources().getString(R.string.search_history_clear_msg),
                "CLEAR_ACTION_TAG",
                getResources().getString(R.string.search_history_clear_ok),
                getResources().getString(R.string.search_history_clear_ng)
        );
        dialog.show(getSupportFragmentManager(), getClass().getSimpleName());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void showForecastProgress() {
        sendDialogMessage(3, 0, null, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void hideProgress() {
        sendDialogMessage(2, 0, null, 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onDialogAction(final String action) {
        super.onDialogAction(action);
        switch (action) {
            // Confirmed clear-history dialog: the fragment empties its history list.
            case "CLEAR_ACTION_TAG":
                // clear history list
                searchFragment.clearHistoryList();
                break;
            // Confirmed registration of searchArea. The new point gets nextId() + 1 as its id and
            // starts with notifications off.
            case "TAG_DIALOG_REGISTER":
                final RegisteredPointLoader loader = new RegisteredPointLoader(getApplicationContext());
                Map<String, String> params = new HashMap<String, String>();
                searchResults = loader.load(params);

                this.registeredPointId = loader.nextId() + 1;

                WeatherRegisteredPointBean rpb = new WeatherRegisteredPointBean();
                rpb.setRegisteredPointId(this.registeredPointId);
                rpb.setJisCode(searchArea.getJisCode());
                rpb.setAreaName(searchArea.getSearchAreaName());
                rpb.setAddress(searchArea.getJisName());
                // Categories other than ADDRESS are stored as search areas, using the JIS name as
                // the address.
                rpb.setIsSearchArea(!"ADDRESS".equals(searchArea.getCategory()));
                rpb.setLatitude(searchArea.getLatitude());
                rpb.setLongitude(searchArea.getLongitude());
                rpb.setIsNotification(false);

                // Non-search areas, or areas with no JIS name, use the area name as their address
                // instead.
                if (!rpb.isSearchArea() || rpb.getAddress() == null) {
                    rpb.setAddress(rpb.getAreaName());
                }

                params.put("jis", String.valueOf(searchArea.getJisCode()));

                // Saves the new point together with the list loaded above.
                loader.save(rpb, searchResults);

                // When the area list is available, it is fetched first and onAreaAdded runs from
                // the callback; otherwise onAreaAdded runs at once.
                if (AppPrefs.isAreaListAvailable(getApplicationContext())) {

                    WeatherListFetcher.fetch(
                            SearchActivity.this,
                            new AreaSearchListener() {
                                @Override
                                public final void onResult(final int errorCode) {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // Points are re-synced only when errorCode is 0, but
                                    // onAreaAdded runs for any error code so the registration
                                    // always finishes.
                                    if (errorCode == 0) {
                                        //get registered point bean list
                                        RegisteredPointLoader loader = new RegisteredPointLoader(getApplicationContext());
                                        List<WeatherBean> registeredPoints = loader.load(new HashMap<String, String>());

                                        //sync registered point beans
                                        new UserWeatherSync(getApplicationContext(), null).sync(registeredPoints);
                                    }
                                    onAreaAdded();
                                }

                                @Override
                                public final void onListLoaded(final List<WeatherBean> list) {
                                    if (isFinishing()) {
                                        return;
                                    }
                                    // nothing to do
                                }
                            }, 402
                    );

                } else {
                    onAreaAdded();
                }
                break;
            case "TAG_DIALOG_PUSH":
                // Push step: a reload progress dialog is shown while push settings loaded from
                // PushParameterStore are sent in the background.
                final ProgressDialogFragment fragment = ProgressDialogFragment
                        .newInstance(getString(R.string.dialog_reload));
                fragment.show(getSupportFragmentManager(), getClass().getSimpleName());

                //send push settings
                new PushSettingsTask(getApplicationContext(), null, true).execute(PushParameterStore.load(
                        getApplicationContext()));

                //open detail and finish activity
                Intent intent = new Intent(getApplicationContext(),
                        DetailActivity.class);
                // The detail screen opens on page 1 when location is enabled and page 0 otherwise,
                // with "first" as the referrer; this screen then finishes.
                intent.putExtra(
                        "EXTRA_KEY_START_PAGE",
                        (AppPrefs.isLocationEnabled(getApplicationContext())) ?
                                1 : 0);
                intent.putExtra("EXTRA_KEY_ULT_REFERER", "first");
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public final void onSchemeAction(final String tag) {
        // Only TAG_DIALOG_PUSH is handled. It opens the detail screen with the same start page and
        // referrer as the dialog path, but sends no push settings.
        if ("TAG_DIALOG_PUSH".equals(tag)) {
            Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
            intent.putExtra("EXTRA_KEY_START_PAGE",
                    (AppPrefs.isLocationEnabled(getApplicationContext())) ? 1 : 0
            );
            intent.putExtra("EXTRA_KEY_ULT_REFERER", "first");
            startActivity(intent);
            finish();
        }
    }
}
