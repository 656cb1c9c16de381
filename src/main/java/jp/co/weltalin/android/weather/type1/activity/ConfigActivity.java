/*
 * Lets the user add a weather point in one of three ways: opening a clime from a list, running a
 * keyword search, or using the device's current location. On creation the clime list is loaded
 * into a PrefListFragment. The location path runs fetchCurrentLocation, whose GeoLocator callback
 * stores currentPoint and posts a message; on arg1 1, handleDialogMessage dismisses the progress
 * dialog and asks for confirmation. Confirming in onDialogAction saves a new point under
 * newPointId. onPointAdded is then reached directly, through the fetch error callback, or through
 * onActivityResult; it reads the point back, broadcasts the addition and routes to push settings
 * or the detail screen. Because newPointId and currentPoint are shared fields, registration must
 * happen before onPointAdded and the push branches.
 */
package jp.co.weltalin.android.weather.type1.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.android.weather.type1.R;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherClimeBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.type1.push.activity.SettingPushActivity;
import jp.co.weltalin.android.weather.type1.receiver.CommonReceiver;
import jp.co.weltalin.android.yssens.YSSensList;

import o.AlertDialogFragment;
import o.AppPrefs;
import o.AreaSearchListener;
import o.BeaconBuilder;
import o.ClimeDataRequest;
import o.ClimeListLoader;
import o.GeoLocationCallback;
import o.GeoLocator;
import o.PrefListFragment;
import o.ProgressDialogFragment;
import o.PushParameterStore;
import o.PushSettingsTask;
import o.RegisteredPointLoader;
import o.UserWeatherSync;
import o.WeatherListFetcher;

/**
 * Implements AlertDialogListener so the register and push dialogs answer through onDialogAction,
 * and ItemClickListener so taps on list rows reach onItemClick.
 */
public class ConfigActivity extends BaseActivity implements AlertDialogFragment.AlertDialogListener, PrefListFragment.ItemClickListener {
    private static final String TAG = ConfigActivity.class.getSimpleName();
    PrefListFragment listFragment;
    private ProgressDialogFragment progressDialog = null;

    /**
     * Screen this one was opened from, read from the EXTRA_KEY_FROM_ACTIVITY extra, or null. It
     * picks the header, is passed on to the search and prefecture screens, and decides in
     * onPointAdded whether to return to SettingPushActivity.
     */
    private Class fromActivityClass;
    /**
     * Starts empty and is replaced by the loader's result; onItemClick indexes it by row position,
     * so its order must match the fragment's rows.
     */
    List<WeatherBean> climeList = new LinkedList<>();
    /**
     * Snapshot of the stored points taken just before the new point is saved, and passed to save
     * alongside it.
     */
    List<WeatherBean> registeredPoints;
    /**
     * Id for the point being registered, one above the loader's getMaxId(); read later by
     * onPointAdded and by every route to DetailActivity.
     */
    private int newPointId;

    /**
     * Set by the first location result so that repeats are dropped.
     */
    private boolean locationHandled;

    /**
     * Location result waiting for confirmation; its JIS code, name and coordinates seed the new
     * point.
     */
    private WeatherRegisteredPointBean currentPoint;
    /**
     * Reset to false at the start of each lookup and set only on success, so a failed lookup never
     * opens the register dialog.
     */
    private boolean locationFound;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_config);

        Bundle extras = getIntent().getExtras();
        // Any non-empty extras overwrite fromActivityClass, and Bundle.get yields null when the
        // key is absent.
        if (extras != null && !extras.isEmpty()) {
            fromActivityClass = (Class) extras.get("EXTRA_KEY_FROM_ACTIVITY");
        }

        // Coming from InitialActivity there is no earlier screen to return to, so the back control
        // is hidden.
        if(fromActivityClass == InitialActivity.class){
            setHeader("地点を追加してください", null);
            findViewById(R.id.header_back).setVisibility(View.GONE);
        } else {
            setHeaderWithBack("地点設定");
        }

        // On first creation the list fragment and a State fragment holding this activity are added
        // in one transaction. After recreation the fragment manager restores both, so only the
        // list fragment is looked up by tag.
        if (savedInstanceState == null) {
            listFragment = PrefListFragment.newInstance();
            BaseActivity.State state = new BaseActivity.State();
            state.hostActivity = this;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.list_frame_layout, listFragment, PrefListFragment.class.getName());
            transaction.add(state, "State");
            transaction.commit();
        } else {
            listFragment = (PrefListFragment) getSupportFragmentManager().findFragmentByTag(PrefListFragment.class.getName());
        }

        ClimeListLoader loader = new ClimeListLoader(this.getApplicationContext(), new AreaSearchListener() {
            @Override
            public void onAreaSearchResult(List<WeatherBean> beans) {
                // Results that arrive after the activity has started finishing are ignored.
                if (isFinishing()) {
                    return;
                }
                climeList = beans;
                listFragment.setItems(climeList);
                // size the list frame so that every clime row fits without scrolling
                int cellHeight = getResources().getDimensionPixelSize(R.dimen.list_cell_height)
                        + getResources().getDimensionPixelSize(R.dimen.list_divider_height);
                // Example: a 48 px cell plus a 1 px divider, a 40 px title and 12 climes give 49 ×
                // 12 + 40 = 628 px.
                LinearLayout.LayoutParams frameParam = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 
                        cellHeight * climeList.size() + getResources().getDimensionPixelOffset(R.dimen.list_title_height));
                findViewById(R.id.list_frame_layout).setLayoutParams(frameParam);
            }
            @Override
            public void onAreaSearchError(int what) {
            }
        });
        loader.load(new HashMap<String, String>());

        findViewById(R.id.keyword_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beaconer.doClickBeacon("", 
                		"search", "btn", "0");
                // Search opens in register mode and this screen finishes, so the from-activity
                // class is handed to the search screen to carry forward.
                Intent intent = new Intent(ConfigActivity.this, SearchActivity.class);
                intent.putExtra("register_mode", true);
                if (fromActivityClass != null) {
                    intent.putExtra("EXTRA_KEY_FROM_ACTIVITY", fromActivityClass);
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
            }
        });

        findViewById(R.id.current_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beaconer.doClickBeacon("", 
                		"here", "btn", "0");
                boolean dialgFlg = checkLocationPermission();

                // The lookup starts here only when checkLocationPermission returns false;
                // sendLocationAllowBroadcast is the other way into fetchCurrentLocation.
                if(!dialgFlg){
                    fetchCurrentLocation();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the page view and the link beacons below are sent each time the
        // screen returns.
        this.sendPageView();

        HashMap<String, String> pvParams = this.getLoginStatusParams();
        pvParams.put("pagetype", "configration");
        pvParams.put("conttype", "area");

        BeaconBuilder builder = new BeaconBuilder("h_nav");
        builder.addParam("bck", "0");
        BeaconBuilder builder2 = new BeaconBuilder("search");
        builder2.addParam("btn", "0");
        BeaconBuilder builder3 = new BeaconBuilder("here");
        builder3.addParam("btn", "0");
        BeaconBuilder builder4 = new BeaconBuilder("arealist");
        // Twelve area link entries numbered 1 to 12, the same position + 1 numbering that
        // onItemClick's click beacon uses.
        for (int i = 1; i <= 12; i++) {
            builder4.addParam("area", String.valueOf(i));
        }

        YSSensList sens = new YSSensList();
        sens.add(builder.build());
        sens.add(builder2.build());
        sens.add(builder3.build());
        sens.add(builder4.build());

        beaconer.doViewBeacon("", sens, pvParams);
    }


    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Any request that ends with RESULT_OK, including the prefecture screen started with code
        // 123, passes RESULT_OK to the caller and closes this screen without a transition.
        if(resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0,0);
        }else if(requestCode == 402){
            RegisteredPointLoader loader = new RegisteredPointLoader(getApplicationContext());
            List<WeatherBean> registered = loader.load(new HashMap<String, String>());
            UserWeatherSync userSync = new UserWeatherSync(getApplicationContext(),null);
            userSync.sync(registered);
            onPointAdded();
        }
    }
    @Override
    protected final void handleDialogMessage(Message msg, FragmentManager fManager) {
        super.handleDialogMessage(msg, fManager);
        switch (msg.what) {
        case 4609089:
            // Only arg1 1 is acted on; every other value returns without effect.
            switch (msg.arg1) {
            case 1:
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // After a failed lookup locationFound stays false, so only the progress dialog
                // goes away.
                if (locationFound) {
                    AlertDialogFragment.newInstance(currentPoint.getAreaName(), getString(R.string.listen_register_area),
                            "TAG_DIALOG_REGISTER", "はい", "いいえ").show(getSupportFragmentManager(),
                            getClass().getSimpleName());
                }
                return;
            default:
                return;
            }
        default:
            return;
        }
    }
    private void fetchCurrentLocation() {
		// When location is off the permission check runs again, but the lookup below still starts.
		if(!AppPrefs.isLocationEnabled(getApplicationContext())){
			checkLocationPermission();
		}

        locationFound = false;
        progressDialog = ProgressDialogFragment.newInstance(getResources().getString(R.string.get_geo_location));
        progressDialog.show(getSupportFragmentManager(), this.getClass().getSimpleName());
        // The progress dialog shown above stays up until handleDialogMessage dismisses it.
        new GeoLocator(this, new GeoLocationCallback() {
            @Override
            public void onLocationFound(WeatherRegisteredPointBean bean) {
                // Once a location is handled, later results are ignored until onSchemeAction, or
                // opening an already registered point, clears locationHandled.
                if (isFinishing() || locationHandled) {
                    return;
                }
                locationHandled = true;
                locationFound = true;
                currentPoint = bean;
                postMessage(1, 0, null, 0);
            }

            @Override
            public void onLocationError(int status) {
                if (isFinishing()) {
                    return;
                }

                // Both branches show a long toast 350 px above the bottom and reset the stored
                // location state; they differ only in the message, chosen by whether location is
                // enabled.
                if(!AppPrefs.isLocationEnabled(getApplicationContext())){	
                	Toast toast = Toast.makeText(ConfigActivity.this, 
                			getResources().getString(R.string.gps_provider_disabled), Toast.LENGTH_LONG);
                	toast.setGravity(Gravity.BOTTOM, 0, 350);
                	toast.show();
                	AppPrefs.resetLocationState();
                } else {
                	Toast toast = Toast.makeText(ConfigActivity.this, 
                			getResources().getString(R.string.gps_error_message), Toast.LENGTH_LONG);
                	toast.setGravity(Gravity.BOTTOM, 0, 350);
                	toast.show();
                	AppPrefs.resetLocationState();
                }
                // Posted on error as well as on success, so the progress dialog is dismissed in
                // both cases.
                postMessage(1, 0, null, 0);
            }
        }, true);
    }
    @Override
    public final void onDialogAction(String tag) {
        super.onDialogAction(tag);
        // i maps the tag to a branch: 0 for TAG_DIALOG_REGISTER, 1 for TAG_DIALOG_PUSH, and -1 for
        // any other tag, which does nothing.
        int i = -1;
        // switch on the dialog tag via its hash code
        switch (tag.hashCode()) {
            case 1435612405:
                if (tag.equals("TAG_DIALOG_REGISTER")) {
                    i = 0;
                    break;
                }
                break;
            case 1511077484:
                if (tag.equals("TAG_DIALOG_PUSH")) {
                    i = 1;
                    break;
                }
                break;
        }
        switch (i) {
            case 0:
                List<WeatherBean> loadList = new RegisteredPointLoader(getApplicationContext()).load(new HashMap<String, String>());
                int listLength = loadList.size();

                for(int i1 = 0; i1 < listLength; i1++){
        			WeatherRegisteredPointBean bean = (WeatherRegisteredPointBean) loadList.get(i1);
                	// A stored point with the same JIS code that was not added by search counts as
                	// already registered. Its detail screen opens, no new point is saved, and
                	// locationHandled is cleared.
                	if(!bean.isSearchArea() && bean.getJisCode() == currentPoint.getJisCode()){
                		int registeredPointId = bean.getRegisteredPointId();
                		Intent detailIntent = new Intent(ConfigActivity.this, DetailActivity.class);
                		detailIntent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", registeredPointId);
                		startActivity(detailIntent);
                		locationHandled = false;
                		return;
                	}
                }

                RegisteredPointLoader pointLoader = new RegisteredPointLoader(getApplicationContext());
                registeredPoints = pointLoader.load(new HashMap<String, String>());
                // Example: if getMaxId returns 5, the new point gets id 6.
                newPointId = pointLoader.getMaxId() + 1;

                WeatherRegisteredPointBean regPoint = new WeatherRegisteredPointBean();
                regPoint.setRegisteredPointId(newPointId);
                regPoint.setJisCode(currentPoint.getJisCode());
                regPoint.setAreaName(currentPoint.getAreaName());
                // The area name also serves as the address. The point starts as a non-search point
                // with notification off, which onPointAdded may switch on.
                regPoint.setAddress(currentPoint.getAreaName());
                regPoint.setIsSearchArea(false);
                regPoint.setLatitude(currentPoint.getLatitude());
                regPoint.setLongitude(currentPoint.getLongitude());
                regPoint.setIsNotification(false);

                pointLoader.save(regPoint, registeredPoints);

                // When online, the fetch's error callback completes the registration, syncing
                // points first when what is 0; its success callback only checks isFinishing.
                // Offline, onPointAdded runs at once.
                if (AppPrefs.isOnline(getApplicationContext())) {
                    WeatherListFetcher.fetch(this, new AreaSearchListener() {
                        @Override
                        public void onAreaSearchResult(List<WeatherBean> beans) {
                            if (isFinishing()) {
                                return;
                            }
                        }

                        @Override
                        public void onAreaSearchError(int what) {
                            if (isFinishing()) {
                                return;
                            }
                            if (what == 0) {
                                RegisteredPointLoader loader = new RegisteredPointLoader(getApplicationContext());
                                List<WeatherBean> regPoints = loader.load(new HashMap<String, String>());
                                new UserWeatherSync(getApplicationContext(), null).sync(regPoints);
                            }
                            onPointAdded();
                        }
                    }, 402);
                    return;
                }
                onPointAdded();
                return;
            // Push confirmation: sends all stored push parameters in a background task, then opens
            // the new point's detail screen and closes this one. The start page is 1 when location
            // is enabled and 0 otherwise.
            case 1:
                ProgressDialogFragment.newInstance(getString(R.string.dialog_reload)).show(
                        getSupportFragmentManager(), getClass().getSimpleName());
                PushSettingsTask pushSettingsTask = new PushSettingsTask(getApplicationContext(), null, true);
                pushSettingsTask.execute(new List[]{PushParameterStore.loadAll(getApplicationContext())});
                Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
                intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", newPointId);
                intent.putExtra("EXTRA_KEY_START_PAGE", AppPrefs.isLocationEnabled(getApplicationContext()) ? 1 : 0);
                intent.putExtra("EXTRA_KEY_ULT_REFERER", "first");
                startActivity(intent);
                finish();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onSchemeAction(String tag) {
        // Same detail launch as the push branch of onDialogAction, but without the progress dialog
        // or the push settings task.
        if ("TAG_DIALOG_PUSH".equals(tag)) {
            Intent intent = new Intent(getApplicationContext(), DetailActivity.class);
            intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", newPointId);
            intent.putExtra("EXTRA_KEY_START_PAGE", AppPrefs.isLocationEnabled(getApplicationContext()) ? 1 : 0);
            intent.putExtra("EXTRA_KEY_ULT_REFERER", "first");
            startActivity(intent);
            finish();
        }
        // Cleared for every tag, so the next location result is handled again.
        locationHandled = false;
    }

    @Override
    public final void onItemClick(int position) {
    	beaconer.doClickBeacon("", "arealist", "area", String.valueOf(position + 1));
        // The row position indexes climeList directly, and each entry is cast to WeatherClimeBean.
        WeatherClimeBean bean = (WeatherClimeBean) climeList.get(position);

        Intent intent = new Intent(this, ConfigPrefActivity.class);
        intent.putExtra("title", bean.getClimeName());
        intent.putExtra("clime", bean.getClimeName());
        if (fromActivityClass != null) {
            intent.putExtra("EXTRA_KEY_FROM_ACTIVITY", fromActivityClass);
        }
        intent.putExtra("EXTRA_KEY_FROM_CLASS_NAME", "ConfigPrefActivityFromConfigActivity");
        // Started for result with code 123; a RESULT_OK reply closes this screen in
        // onActivityResult.
        startActivityForResult(intent, 123);
    }

    @Override
    protected final void sendLocationAllowBroadcast() {
        super.sendLocationAllowBroadcast();
        // Second entry into fetchCurrentLocation besides the current-location button.
        fetchCurrentLocation();
    }
    /**
     * Completes a registration using newPointId and currentPoint, so both must already describe
     * the new point. The saved point is read back by id, and the first match is used.
     */
    private void onPointAdded() {
        ProgressDialogFragment.newInstance(getString(R.string.dialog_reload)).show(
                getSupportFragmentManager(), getClass().getSimpleName());

        Map<String, String> params = new HashMap<String, String>();
        params.put("registered_point_id", String.valueOf(newPointId));

        RegisteredPointLoader pointLoader = new RegisteredPointLoader(
                getApplicationContext());
        WeatherRegisteredPointBean registeredBean = (WeatherRegisteredPointBean) pointLoader.load(params).get(0);


        Map<String,String> params2 = new HashMap<String,String>();
        params2.put("jis", String.valueOf(currentPoint.getJisCode()));
        // Requests clime data for the new point's JIS code; the listener ignores both outcomes.
        ClimeDataRequest cdReq = new ClimeDataRequest(
        		getApplicationContext(), 
        		new AreaSearchListener(){
					@Override
					public void onAreaSearchResult(List<WeatherBean> beans) {
					}

					@Override
					public void onAreaSearchError(int what) {
					}
        });
        cdReq.request(params2);


        // Announces the new area with an action built from the package name: a package p gives
        // p.ACTION_APPLI_AREA_ADDED.
        String action_apply_area_added =
        		getPackageName() + ".ACTION_APPLI_AREA_ADDED";
        Intent intent = new Intent(action_apply_area_added);
        this.sendBroadcast(intent);


        // Three routes. Opened from push settings, it returns there. Once the first-push flag is
        // set, it goes straight to the detail screen. Otherwise the point turns on notification
        // and the push flow runs.
        if(fromActivityClass!=null && fromActivityClass.getName().equals(SettingPushActivity.class.getName())){
	        AppPrefs.setBoolean(this.getApplicationContext(), "SHARED_KEY_FIRST_PUSH_DIALOG", true);
	        
	        Intent pushIntent = new Intent(this, SettingPushActivity.class);
	        pushIntent.putExtra("EXTRA_KEY_FROM_ACTIVITY", fromActivityClass);
	        startActivity(pushIntent);
	        finish();
	        
        } else if (AppPrefs.getBoolean(this.getApplicationContext(), "SHARED_KEY_FIRST_PUSH_DIALOG", false)) {
            Intent intent2 = new Intent(this, DetailActivity.class);
            intent2.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", newPointId);
            startActivity(intent2);
            finish();
            return;
        } else {
            registeredBean.setIsNotification(true);
            pointLoader.update(registeredBean);

            Intent localConfigDataIntent = new Intent(getApplicationContext(), CommonReceiver.class);
            localConfigDataIntent.setAction(AppPrefs.getNotificationAction(this.getApplicationContext()));
            localConfigDataIntent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", newPointId);
            // Tells CommonReceiver, through the app's notification action, the new point id and
            // its notification state, which is true after the update above.
            localConfigDataIntent.putExtra("EXTRA_NOTIFICATION", registeredBean.isNotification());
            sendBroadcast(localConfigDataIntent);

            // Setting the flag makes later registrations take the direct detail-screen branch
            // instead.
            AppPrefs.setBoolean(this.getApplicationContext(), "SHARED_KEY_FIRST_PUSH_DIALOG", true);
            // Both calls open the new point's detail screen and finish; onDialogAction also shows
            // a progress dialog and runs the push settings task first.
            if(AppPrefs.canShowPushDialog()){
	            onSchemeAction("TAG_DIALOG_PUSH");
	        } else {
	            onDialogAction("TAG_DIALOG_PUSH");
	        }

        }
    }
}
