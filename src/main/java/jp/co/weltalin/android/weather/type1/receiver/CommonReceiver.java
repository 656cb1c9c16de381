/*
 * Handles the app's shared broadcasts: package replacement, an explicit refresh action, boot
 * completion, the daily midnight and 17:00 alarms, clock changes, registered-point and widget
 * updates, notification refreshes, widget page-view actions and a how-to local notification.
 * onReceive dispatches on the intent action, and most branches combine three helper paths.
 * refreshAllWidgets and updateWidget redraw widgets stored in RegisteredPointDao.
 * refreshNotificationPoints, handleRegisteredPointUpdate and requestCurrentPositionUpdate queue
 * StatusService work. scheduleAlarms re-arms repeating alarms that come back into this receiver.
 * State is shared through AppPrefs keys, and on package replacement old PushSettingDao rows are
 * migrated once into per-key WeatherPushParameter JSON.
 */
package jp.co.weltalin.android.weather.type1.receiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.Toast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import jp.co.weltalin.android.weather.type1.core.bean.WeatherBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherPushSettingBean;
import jp.co.weltalin.android.weather.type1.core.bean.WeatherRegisteredPointBean;
import jp.co.weltalin.android.weather.type1.core.service.DateChangeService;
import jp.co.weltalin.android.weather.type1.core.service.GeoLocationUpdateService;
import jp.co.weltalin.android.weather.type1.core.service.WeatherUpdateService;
import jp.co.weltalin.android.weather.type1.push.WeatherPushParameter;
import jp.co.weltalin.android.weather.type1.push.service.local.HowToLocalNotificationService;
import jp.co.weltalin.android.weather.type1.service.StatusService;
import jp.co.weltalin.android.yssens.YSSensPvRequest;
import jp.co.weltalin.yconnect.AppLoginExplicit;

import util.AppPrefs;
import util.BcookieSyncCallback;
import util.ComponentToggler;
import util.PushKeyList;
import util.PushParameterStore;
import util.PushSettingDao;
import util.RegisteredPointDao;
import util.RegisteredPointLoader;
import util.WidgetUpdater;

/**
 * 起動後などに呼び出される
  */
public class CommonReceiver extends BroadcastReceiver {
	
	static final String TAG = CommonReceiver.class.getSimpleName();
	
    /**
     * Chooses one branch by comparing the action against fixed system actions and against action
     * strings that AppPrefs builds from the context, so only the first matching branch runs.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    	// Nothing is done without both a context and an intent.
    	if(context == null || intent == null)return;
    	String action = intent.getAction();
    	// The application context is handed to every helper, because the receiver's own context is
    	// only valid while onReceive runs.
    	Context context_app = context.getApplicationContext();
    	Bundle bundle = intent.getExtras();
    	
    	// Package broadcasts carry data like "package:com.example.app"; removing the prefix leaves
    	// "com.example.app".
    	String packageUri = (intent.getDataString() == null ? null : intent.getDataString());
    	String packageName = "";
    	if(packageUri != null && !AppPrefs.isEmpty(packageUri)){
    		packageName = packageUri.replace("package:", "");
    	}
    	AppPrefs.debugLog();
    	
    	// Package replacement and the refresh action share the redraw, notification refresh, alarm
    	// re-arm and weather update steps; only package replacement goes on to the push-setting
    	// migration below.
    	if (action.equals(Intent.ACTION_MY_PACKAGE_REPLACED) || action.equals(AppPrefs.getRefreshAction(context))) {
    		
    		refreshAllWidgets(context_app);
    		refreshNotificationPoints(context_app);
    		scheduleAlarms(context_app);
    		
    		AppPrefs.debugLog();
    		WeatherUpdateService.scheduleUpdate(context_app);
    		
    		// A geo-location update is scheduled only when the rain-cloud push is on and its
    		// register id is 0, the same point id that updateWidget queries for location widgets.
    		boolean needsScheduling = false;
    		WeatherPushParameter pushParam = PushParameterStore.get(context_app, "RAIN_CLOUD");
    		if(pushParam.isChecked() && pushParam.getRegisterId()==0){
    			needsScheduling = true;
    		}
    		
    		if(needsScheduling){
    			GeoLocationUpdateService.scheduleUpdate(context_app);
    		}
    		
    		if(action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)){
    			
    			// Stores the update day as an eight-digit yyyyMMdd string.
    			AppPrefs.putString(context_app, "SHARED_KEY_UPDATE_APP_DATE", AppPrefs.getCurrentDate("yyyyMMdd"));
    			
    			// One-time migration: the flag is written before any work, so a failure partway
    			// through does not make the migration run again on the next update.
    			if(!AppPrefs.getBoolean(context_app, "PUSH_SHARED_PREFERENCE_RENEWED", false)){
		            AppPrefs.putBoolean(context_app, "PUSH_SHARED_PREFERENCE_RENEWED", true);
		            PushSettingDao helper = new PushSettingDao(context_app);
		            
		            Map<String, String> where = new HashMap<String, String>();
		            // An empty filter reads every old push row into memory; the table is then
		            // emptied with an empty list, and the rows already read still drive the
		            // conversion below.
		            List<WeatherBean> pushSettings = helper.query(where);
		            
		            helper.replaceAll(new LinkedList<WeatherBean>());
		            
		            if(pushSettings != null && pushSettings.size() != 0){
		            	boolean needsForecast, needsTomorrow, needsRainCloud, needsInfo;
		            	needsForecast = needsTomorrow = needsRainCloud = needsInfo = false;
		            	
		            	WeatherPushSettingBean
			            	forecastSettings, tomorrowSettings, rainCloudSettings, infoSettings;
			            forecastSettings = tomorrowSettings = rainCloudSettings = infoSettings = null;
		            	
		            	// Each row is cast to WeatherPushSettingBean and sorted by push type 1, 2,
		            	// 3 or 5; other types are ignored, and if a type appears twice the later
		            	// row wins.
		            	for(WeatherBean w: pushSettings){
		            		WeatherPushSettingBean bean = (WeatherPushSettingBean)w;
		            		
		            		switch(bean.getPushType()){
		            		case 1:
		            			needsForecast = true;
		            			forecastSettings = bean;
		            			break;
		            		case 2:
		            			needsTomorrow = true;
		            			tomorrowSettings = bean;
		            			break;
		            		case 3:
		            			needsRainCloud = true;
		            			rainCloudSettings = bean;
		            			break;
		            		case 5:
		            			needsInfo = true;
		            			infoSettings = bean;
		            			break;
		            		}
		            	}
		            	
		            	WeatherPushParameter forecast = PushParameterStore.get(context_app, "FORECAST");
		            	WeatherPushParameter tempDiff = PushParameterStore.get(context_app, "TEMP_DIFF");
		            	WeatherPushParameter warning = PushParameterStore.get(context_app, "WARNING");
		            	
		            	// FORECAST, TEMP_DIFF and WARNING all get one shared on/off value, true
		            	// when a type 1 or a type 2 row existed.
		            	forecast.setChecked(needsForecast || needsTomorrow);
		            	tempDiff.setChecked(needsForecast || needsTomorrow);
		            	warning.setChecked(needsForecast || needsTomorrow);
		            	
		            	// When both type 1 and type 2 rows exist, the type 2 block runs second and
		            	// its condition and area overwrite those set from type 1. With only a type
		            	// 2 row, today's time becomes "" and tomorrow's time comes from that row.
		            	if(needsForecast || needsTomorrow){
			            	if(forecastSettings==null){
				            	forecast.setToday("");
			            	}else{
				            	forecast.setToday(forecastSettings.getPushTime());
				            	forecast.setCondition(forecastSettings.getPushCondition());
				            	forecast.setAreaInformation(
				            			forecastSettings.getAreaName(),
				            			forecastSettings.getJisCode(),
				            			forecastSettings.getRegisteredPointId()
				            		);
			            	}
			            	
			            	if(tomorrowSettings==null){
				            	forecast.setTomorrow("");
			            	}else{
				            	forecast.setTomorrow(tomorrowSettings.getPushTime());
				            	forecast.setCondition(tomorrowSettings.getPushCondition());
				            	forecast.setAreaInformation(
				            			tomorrowSettings.getAreaName(),
				            			tomorrowSettings.getJisCode(),
				            			tomorrowSettings.getRegisteredPointId()
				            		);
			            	}
			            	
			            	// Each sound, vibration and LED flag is read from the old weather
			            	// preference keys and defaults to true when the key is absent.
			            	forecast.setNotificationSignals(
			            			AppPrefs.getBoolean(context_app,
			            					"SHARED_KEY_PUSH_SETTING_WEATHER_SOUND_ON_OFF",
			            					true),
			            			AppPrefs.getBoolean(context_app,
			            					"SHARED_KEY_PUSH_SETTING_WEATHER_VIB_ON_OFF",
			            					true),
			            			AppPrefs.getBoolean(context_app,
			            					"SHARED_KEY_PUSH_SETTING_WEATHER_LED_ON_OFF",
			            					true)
		            		);
			            	
			            	// TEMP_DIFF and WARNING copy the area and signals from forecast, so
			            	// they must come after forecast has been filled in above.
			            	tempDiff.setAreaInformation(
			            			forecast.getName(),
			            			forecast.getJis(),
			            			forecast.getRegisterId()
		            		);
			            	
			            	tempDiff.setNotificationSignals(
			            			forecast.isSound(),
			            			forecast.isVibration(),
			            			forecast.isLed()
		            		);
			            	
			            	warning.setAreaInformation(
			            			forecast.getName(),
			            			forecast.getJis(),
			            			forecast.getRegisterId()
		            		);
			            	
			            	warning.setNotificationSignals(
			            			forecast.isSound(),
			            			forecast.isVibration(),
			            			forecast.isLed()
		            		);
		            	}
		            	
		            	// Each parameter is written back as JSON under its own key, but only when
		            	// PushKeyList.keys lists that key.
		            	String forecastJson = forecast.toJson();
		            	if(PushKeyList.keys.contains("FORECAST")){
			            	AppPrefs.putString(context_app, "FORECAST", forecastJson);
		            	}
		            	String tempDiffJson = tempDiff.toJson();
		            	if(PushKeyList.keys.contains("TEMP_DIFF")){
			            	AppPrefs.putString(context_app, "TEMP_DIFF", tempDiffJson);
		            	}
		            	String warningJson = warning.toJson();
		            	if(PushKeyList.keys.contains("WARNING")){
			            	AppPrefs.putString(context_app, "WARNING", warningJson);
		            	}
		            	
		            	// Without a type 3 row the rain-cloud push is only unchecked and keeps its
		            	// stored settings. With one, its push time string is parsed as an int, so
		            	// "30" becomes 30.
		            	WeatherPushParameter radar = PushParameterStore.get(context_app, "RAIN_CLOUD");
		            	radar.setChecked(needsRainCloud);
		            	if(needsRainCloud){
		            		radar.setWhen(Integer.parseInt(rainCloudSettings.getPushTime()));
		            		radar.setAreaInformation(
		            				rainCloudSettings.getAreaName(),
		            				rainCloudSettings.getJisCode(),
		            				rainCloudSettings.getRegisteredPointId()
		            			);
		            		radar.setNotificationSignals(
			            			AppPrefs.getBoolean(context_app,
			            					"SHARED_KEY_PUSH_SETTING_RADAR_SOUND_ON_OFF",
			            					true),
			            			AppPrefs.getBoolean(context_app,
			            					"SHARED_KEY_PUSH_SETTING_RADAR_VIB_ON_OFF",
			            					true),
			            			AppPrefs.getBoolean(context_app,
			            					"SHARED_KEY_PUSH_SETTING_RADAR_LED_ON_OFF",
			            					true)
		            		);
		            	}
		            	String radarJson = radar.toJson();
		            	if(PushKeyList.keys.contains("RAIN_CLOUD")){
		            		AppPrefs.putString(context_app, "RAIN_CLOUD", radarJson);
		            	}
		            	
		            	// The notice push is checked only when a type 5 row existed.
		            	WeatherPushParameter info = PushParameterStore.get(context_app, "NOTICE");
		            	info.setChecked(needsInfo);
		            	if(needsInfo){
		            		// When the type 5 row's jis code is 99999 the notice keeps its stored
		            		// area; otherwise it takes the area from forecast, not from the type 5
		            		// row.
		            		if(infoSettings.getJisCode() != 99999){
		            			info.setAreaInformation(
			            				forecast.getName(),
			            				forecast.getJis(),
			            				forecast.getRegisterId()
			            			);
		            		}
		            		info.setNotificationSignals(
			            			AppPrefs.getBoolean(context_app,
			            					"SHARED_KEY_PUSH_SETTING_INFO_SOUND_ON_OFF",
			            					true),
			            			AppPrefs.getBoolean(context_app,
			            					"SHARED_KEY_PUSH_SETTING_INFO_VIB_ON_OFF",
			            					true),
			            			AppPrefs.getBoolean(context_app,
			            					"SHARED_KEY_PUSH_SETTING_INFO_LED_ON_OFF",
			            					true)
		            		);
		            	}
		            	String infoJson = info.toJson();
		            	if(PushKeyList.keys.contains("NOTICE")){
		            		AppPrefs.putString(context_app, "NOTICE", infoJson);
		            	}
		            	
		            }else{
		            	// With no old rows, every key in PushKeyList.keys is stored unchecked.
		            	for(String type : PushKeyList.keys){
		            		WeatherPushParameter push = PushParameterStore.get(context_app, type);
		            		push.setChecked(false);
			            	String pushJson = push.toJson();
			            	if(PushKeyList.keys.contains(type)){
			            		AppPrefs.putString(context_app, type, pushJson);
			            	}
		            	}
		            }
		        }
    			
    			// PUSH_RENEWED_VERSION defaults to 1. Below 3, TYPHOON is turned on when any of
    			// the other five pushes is on; for example, with only WARNING checked, TYPHOON
    			// becomes checked.
    			int renewed_version = AppPrefs.getInt(context_app, "PUSH_RENEWED_VERSION", 1);
    			if(renewed_version < 3){
    				WeatherPushParameter alwaysForecast = PushParameterStore.get(context_app, "FORECAST");
    				WeatherPushParameter rain = PushParameterStore.get(context_app, "RAIN_CLOUD");
    				WeatherPushParameter diff = PushParameterStore.get(context_app, "TEMP_DIFF");
    				WeatherPushParameter warning = PushParameterStore.get(context_app, "WARNING");
    				WeatherPushParameter info = PushParameterStore.get(context_app, "NOTICE");
    				
    				WeatherPushParameter typhoon = PushParameterStore.get(context_app, "TYPHOON");
    				
    				typhoon.setChecked(
			    			alwaysForecast.isChecked()
			    			|| rain.isChecked()
			    			|| diff.isChecked()
			    			|| warning.isChecked()
			    			|| info.isChecked()
			    		);
    				
    				String typhoonJson = typhoon.toJson();
    				if(PushKeyList.keys.contains("TYPHOON")){
	            		AppPrefs.putString(context_app, "TYPHOON", typhoonJson);
	            	}
    			}
    			
    			// The version is raised to 3 only after the typhoon JSON is saved, so the typhoon
    			// step runs once per install.
    			if(renewed_version < 3){
    				AppPrefs.putInt(context_app, "PUSH_RENEWED_VERSION", 3);
    			}
    			
    		}else{
    			// The refresh action marks both migrations as done, so a later package replacement
    			// skips the conversion and the typhoon step.
    			AppPrefs.putBoolean(context_app, "PUSH_SHARED_PREFERENCE_RENEWED", true);
    			AppPrefs.putInt(context_app, "PUSH_RENEWED_VERSION", 3);
    		}
    		
    		
    	} else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
    		// 起動チェック
    		refreshAllWidgets(context_app);
    		// Boot runs the same steps as the refresh path but re-arms the alarms last, because
    		// AlarmManager alarms do not survive a reboot.
    		refreshNotificationPoints(context_app);
    		
    		AppPrefs.debugLog();
    		WeatherUpdateService.scheduleUpdate(context_app);
    		
    		boolean needsScheduling = false;
    		WeatherPushParameter pushParam = PushParameterStore.get(context_app, "RAIN_CLOUD");
    		if(pushParam.isChecked() && pushParam.getRegisterId()==0){
    			needsScheduling = true;
    		}
    		
    		if(needsScheduling){
    			GeoLocationUpdateService.scheduleUpdate(context_app);
    		}
    		
    		scheduleAlarms(context_app);
    	
    		// 停止状態にする
    		ComponentToggler.disableComponent(context_app, CommonReceiver.class);
    	
    	} else if (action.equals(AppPrefs.getMidnightAlarmAction(context_app)) || action.equals("android.intent.action.TIME_SET")) {
			
    		// Debug builds show a toast for each date-change or time-set broadcast.
    		if(AppPrefs.isDebug()){
    			Toast.makeText(context_app, "日替わり", Toast.LENGTH_SHORT).show();
    		}
    		// 日またぎ判定
    		DateChangeService.enqueue(context, new Intent());
            // Holds the time the last clock change was handled. It is compared below so that a
            // burst of TIME_SET broadcasts is handled only once.
            long timeChanged = AppPrefs.getLong(context_app, "SHARED_KEY_UPDATE_TIME_CHANGE");
            // 前回の時刻変更処理から1時間を超えている場合のみ時刻変更として扱う
            boolean isTimeChanged = (Math.abs(System.currentTimeMillis() - timeChanged)) > 60*60*1000;
            // Only TIME_SET more than 3,600,000 ms from the last handled change counts. Math.abs
            // makes a clock set backwards count too. If the last change was handled at 10:00, a
            // TIME_SET at 10:30 is skipped and one at 11:30 is handled.
            if(action.equals("android.intent.action.TIME_SET") && isTimeChanged){
            	if(AppPrefs.isDebug()){
	    			Toast.makeText(context_app, "時間設定変更", Toast.LENGTH_SHORT).show();
	    		}
            	// These timestamps are zeroed so that any later comparison sees the epoch rather
            	// than a time recorded under the old clock setting.
            	AppPrefs.putLong(context_app, "SHARED_KEY_LAST_LAT_LON_TIME", 0L);
	    		refreshAllWidgets(context_app);
	    		refreshNotificationPoints(context_app);
	    		AppPrefs.putLong(context_app, "SHARED_KEY_WIDGET_LAST_UPDATE_TIME", System.currentTimeMillis());
	    		AppPrefs.putLong(context_app, "SHARED_KEY_LAST_GET_TIME", 0L);

	    		// Stamped before the remaining work, so the one-hour window counts from this
	    		// handling.
	    		AppPrefs.putLong(context_app, "SHARED_KEY_UPDATE_TIME_CHANGE", System.currentTimeMillis());
	    		
	    		AppPrefs.debugLog();
	    		WeatherUpdateService.scheduleUpdate(context_app);
	    		
	    		boolean needsScheduling = false;
	    		WeatherPushParameter pushParam = PushParameterStore.get(context_app, "RAIN_CLOUD");
	    		if(pushParam.isChecked() && pushParam.getRegisterId()==0){
	    			needsScheduling = true;
	    		}
	    		
	    		if(needsScheduling){
	    			GeoLocationUpdateService.scheduleUpdate(context_app);
	    		}
	    		
	    		scheduleAlarms(context_app);
            }
            
    	} else if (action.equals(AppPrefs.getRegisteredPointAction(context_app))) {

			// Only a registered-point broadcast with non-empty extras is handled; a missing id or
			// jis extra reads as 0.
			if (bundle != null && !bundle.isEmpty()) {
				int registered_point_id = bundle.getInt("EXTRA_KEY_REGISTERED_POINT_ID", 0);
				int jis_code = bundle.getInt("EXTRA_KEY_JIS_CODE", 0);
				
				List<String> areas = Arrays.asList(
						AppPrefs.getString(context_app, "SHARED_KEY_REGISTER_AREA_WIDGET_ID", "").split(",")
					);
				
				int count = areas.size();
				AppPrefs.debugLog();
				
				HashMap<String, String> map = new HashMap<String, String>();
				RegisteredPointDao registerDao = new RegisteredPointDao(context_app);
				List<WeatherBean> beans = registerDao.query(map);
				
				// Widgets are redrawn only when registered rows exist, AppPrefs.isInUpdateRange
				// accepts the current time, and at least one of the two ids is non-zero.
				if (beans != null && beans.size() > 0 && AppPrefs.isInUpdateRange(context_app, Calendar.getInstance())
						&& (registered_point_id != 0 || jis_code != 0)) {
					
						for (WeatherBean bean : beans) {
							WeatherRegisteredPointBean pointBean = (WeatherRegisteredPointBean) bean;
							pointBean.getWidgetId();
							pointBean.getJisCode();
							AppPrefs.debugLog();
							// A row is redrawn when its jis code matches the broadcast, and a row
							// with point id 0 is redrawn every time. Each call passes the row's
							// own point id with the broadcast's jis code.
							if(pointBean.getJisCode() == jis_code || pointBean.getRegisteredPointId() == 0){
								pointBean.getWidgetId();
								AppPrefs.debugLog();
								updateWidget(context_app, pointBean.getWidgetId(), pointBean.getWidgetType(), pointBean.getRegisteredPointId(), jis_code, false);
								
								AppPrefs.putLong(context_app, "SHARED_KEY_WIDGET_LAST_UPDATE_TIME", System.currentTimeMillis());
								AppPrefs.putBoolean(context_app, "SHARED_KEY_UPDATE_CURRENT_LOCATION", false);
								AppPrefs.putLong(context_app, "SHARED_KEY_RADAR_WIDGET_LAST_UPDATE_TIME", System.currentTimeMillis());
							}
						}
					}
				
				// Notification work runs whether or not any widget was redrawn, always with
				// notification set to true.
				handleRegisteredPointUpdate(context_app, registered_point_id, jis_code, true);
			}
			
		//ウィジェット更新監視
		} else if (action.equals(AppPrefs.getWidgetUpdateAction(context_app)) || action.equals(AppPrefs.getWidgetDeleteAction(context_app))) {
			// Forwards the widget id, type and delete flag with zero point and jis ids. A type
			// above 0 goes straight to WidgetUpdater, and type 0 takes the location lookup in
			// updateWidget.
			updateWidget(context_app, bundle.getInt("appWidgetId", 0), bundle.getInt("EXTRA_KEY_WIDGET_TYPE"), 0, 0, bundle.getBoolean("EXTRA_KEY_WIDGET_DELETE"));
    		
    	} else if (action.equals(AppPrefs.getNotificationAction(context_app))) {
    		// Passing jis 0 makes handleRegisteredPointUpdate filter by registered point id.
    		handleRegisteredPointUpdate(context_app, bundle.getInt("EXTRA_KEY_REGISTERED_POINT_ID", 0), 0, bundle.getBoolean("EXTRA_NOTIFICATION", false));
    	
    	} else if (action.equals(AppPrefs.getEveningAlarmAction(context_app))) {
    		// The evening alarm repeats on its own, so this branch only redraws and refreshes
    		// without re-arming.
    		refreshAllWidgets(context_app);
    		refreshNotificationPoints(context_app);
    		AppPrefs.putLong(context_app, "SHARED_KEY_WIDGET_LAST_UPDATE_TIME", System.currentTimeMillis());
    	} else if (action.equals(AppPrefs.getRefreshNotificationsAction(context_app))) {
    		refreshNotificationPoints(context_app);
    	} else if (action.equals(AppPrefs.getWidgetAction(context.getApplicationContext(), 1))
    			|| action.equals(AppPrefs.getWidgetAction(context.getApplicationContext(), 2))
    			|| action.equals(AppPrefs.getWidgetAction(context.getApplicationContext(), 3)) 
    			|| action.equals(AppPrefs.getWidgetAction(context.getApplicationContext(), 5)) 
    			|| action.equals(AppPrefs.getWidgetAction(context.getApplicationContext(), 6)) 
    			|| action.equals(AppPrefs.getWidgetAction(context.getApplicationContext(), 7)) 
        		|| action.equals(AppPrefs.getWidgetAction(context.getApplicationContext(), 8))
        		|| action.equals(AppPrefs.getWidgetAction(context.getApplicationContext(), 9))) {
    		
    		// Widget-action branch: a missing EXTRA_KEY_WIDGET_TYPE reads as 0.
    		int widgetType = bundle.getInt("EXTRA_KEY_WIDGET_TYPE", 0);
    		
    		// 登録しているwidgetの種別をもとに広告読み込み件数を取得
    		Map<String, String> widgetWhere = new HashMap<String, String>();
    		
    		widgetWhere.put("widget_type", String.valueOf(widgetType));
    		
    		RegisteredPointDao dao = new RegisteredPointDao(context);
    		// One page-view request is sent for each registered widget of this type; with no such
    		// widgets nothing is sent.
    		List<WeatherBean> weatherBeans = dao.query(widgetWhere);

    		if(weatherBeans != null && weatherBeans.size() != 0){
    			
    			int pvCount = weatherBeans.size();
    			AppPrefs.debugLog();
    			if(AppPrefs.isDebug())Toast.makeText(context.getApplicationContext(), "pv count:"+pvCount+" widget_type:"+widgetType, Toast.LENGTH_SHORT).show();
    			// The default id is the same one type 1 gets, so any type not listed in the switch
    			// uses it.
    			String pvId = "2080377497";
    			// 広告読み込みを実施(読み込み件数分)
    			switch(widgetType){
    			case 1:pvId = "2080377497";break;
    			case 2:pvId = "2080377498";break;
    			case 3:pvId = "2080377499";break;
    			case 4:pvId = "2080377500";break;
    			case 5:pvId = "2080233450";break;
    			case 6:pvId = "2080440511";break;
    			case 7:pvId = "2080440512";break;
    			case 8:pvId = "2080440514";break;
    			case 9:pvId = "2080440515";break;
    			case 10:pvId = "2080440510";break;
    			case 11:pvId = "2080440513";break;
    			}
    			
    			// Each iteration builds its own request and listener, so every success starts its
    			// own cookie sync on that request.
    			for(int i = 0; i < pvCount;i++){
    				
			        Context _context = context.getApplicationContext();
			        if(!AppPrefs.isEmpty(pvId)){
			        	final YSSensPvRequest request = new YSSensPvRequest(_context);
			            request.setYSSensPvRequestListener(new BcookieSyncCallback(){
			                @Override
			                public void onSuccess(){
			                    // PVリクエストが成功した場合にはBコンサンクを行う。
			                    request.startBcookieSync();
			                    AppPrefs.debugLog();
			                }
			                @Override
			                public void onFailure(){
			                    // PVリクエストが失敗した場合にはBコンサンクは行わない。
			                    AppPrefs.debugLog();
			                }
			            });
			            
			            AppLoginExplicit login = AppLoginExplicit.getInstance();
	    				AppPrefs.debugLog();
	    				// The access token comes from the shared AppLoginExplicit instance at send
	    				// time.
	    				request.pvRequest(pvId, login.getAccessToken(_context));
			        }
    			}
    		}else{

    			AppPrefs.debugLog();
    		}
    	}else if(action.equals(AppPrefs.getHowToAction(context))){
    		// The how-to service starts only when the local notification id extra is exactly
    		// "howto".
    		if("howto".equals(intent.getStringExtra("EXTRA_KEY_LOCAL_NOTIFICATION_ID"))){
    			HowToLocalNotificationService.startService(context, intent);
    		}
    	}
    }
    
    /**
     * Cancels, then re-registers, the repeating midnight alarm (request code 4) and 17:00 alarm
     * (request code 5). Cancel and set use the same action and request code, so the cancel matches
     * the alarms set here earlier.
     */
    private static void scheduleAlarms(Context context){
    	
		AlarmManager am_midnight = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent intent_midnight = new Intent(context, CommonReceiver.class);
		intent_midnight.setAction(AppPrefs.getMidnightAlarmAction(context));
		am_midnight.cancel(PendingIntent.getBroadcast(context, 4, intent_midnight, PendingIntent.FLAG_CANCEL_CURRENT));

		AlarmManager am_evening = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent intent_evening = new Intent(context, CommonReceiver.class);
		intent_evening.setAction(AppPrefs.getEveningAlarmAction(context));
		am_evening.cancel(PendingIntent.getBroadcast(context, 5, intent_evening, PendingIntent.FLAG_UPDATE_CURRENT));
		
		// Hour and minute are set to zero, then one day is added; seconds and milliseconds keep
		// their current values. At 13:45:20 the alarm is set for 00:00:20 the next day.
		Calendar midnight = Calendar.getInstance(TimeZone.getDefault());
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.add(Calendar.DAY_OF_MONTH, 1);
		
		Calendar evening = Calendar.getInstance(TimeZone.getDefault());
		int currentHour = evening.get(Calendar.HOUR_OF_DAY); 
		// At 16:59 the target is 17:00 today, while at 17:00 or later it is 17:00 tomorrow, so the
		// first trigger is never in the past.
		if(currentHour >= 17){
			evening.add(Calendar.DAY_OF_MONTH, 1);
		}
		evening.set(Calendar.HOUR_OF_DAY, 17);
		evening.set(Calendar.MINUTE, 0);
		
		AlarmManager am_w_midnight = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		Intent intent_w_midnight = new Intent(context, CommonReceiver.class);
		intent_w_midnight.setAction(AppPrefs.getMidnightAlarmAction(context));
		PendingIntent pI_midnight = PendingIntent.getBroadcast(context, 4, intent_w_midnight, PendingIntent.FLAG_CANCEL_CURRENT);
		
		Intent intent_w_evening = new Intent(context, CommonReceiver.class);
		intent_w_evening.setAction(AppPrefs.getEveningAlarmAction(context));
		PendingIntent pI_evening = PendingIntent.getBroadcast(context, 5, intent_w_evening, PendingIntent.FLAG_UPDATE_CURRENT);
			
		// Both alarms use RTC, which does not wake the device, and an interval of
		// DateUtils.DAY_IN_MILLIS + 1, which is 86,400,001 ms.
		am_w_midnight.setRepeating(AlarmManager.RTC, midnight.getTimeInMillis(), DateUtils.DAY_IN_MILLIS+1, pI_midnight);
		am_w_midnight.setRepeating(AlarmManager.RTC, evening.getTimeInMillis(), DateUtils.DAY_IN_MILLIS+1, pI_evening);
		
		AppPrefs.formatDate(new Date(midnight.getTimeInMillis()), "yyyy-MM-dd HH:mm");
		AppPrefs.debugLog();
		
		AppPrefs.formatDate(new Date(evening.getTimeInMillis()), "yyyy-MM-dd HH:mm");
		AppPrefs.debugLog();
    }
    
    // 通知サービス開始
    private static void refreshNotificationPoints(Context context_app){
    	Map<String, String> where = new HashMap<String, String>();
        where.put("notification", "1");
        RegisteredPointLoader pointDao = new RegisteredPointLoader(context_app);
        List<WeatherBean> points = pointDao.load(where);
        
        if(points != null && points.size()>0){
        	WeatherRegisteredPointBean point;
        	
        	for(int i= points.size()-1;i >=0;i--){
        		point = (WeatherRegisteredPointBean)points.get(i);
        		startStatusService(context_app, point.getRegisteredPointId(), 0, point.isNotification());
        	}
        }
        
        // 現在地の更新
        if(AppPrefs.getBoolean(context_app, "SHARED_KEY_STATUS_CURRENT_POSITION", false)){
        	requestCurrentPositionUpdate(context_app);
	    }
    }
    /**
     * When notification is off, one job is queued for the given ids. An id of -1 goes to the
     * current-position path only while SHARED_KEY_STATUS_CURRENT_POSITION is on, and otherwise
     * nothing is queued. Any other id loads notification rows, filtered by jis code when it is
     * positive (jis 13101 filters on jis_code "13101") and otherwise by point id, then queues a
     * job for each row still flagged for notification.
     */
    private static void handleRegisteredPointUpdate(Context context_app, int registered_point_id, int jis_code, boolean notification){
    	AppPrefs.debugLog();
    	if(!notification){
    		startStatusService(context_app, registered_point_id, jis_code, false);
    		return;
    	}
    	
    	if(registered_point_id == -1 && AppPrefs.getBoolean(context_app, "SHARED_KEY_STATUS_CURRENT_POSITION", false)){
    		AppPrefs.debugLog();
    		// 現在地更新
    		requestCurrentPositionUpdate(context_app);
    		return;
    	}
		
    	// status 更新
    	if(registered_point_id != -1){
	    	Map<String, String> where = new HashMap<String, String>();
	        where.put("notification", "1");
	        
	        if(jis_code > 0){
	        	where.put("jis_code", String.valueOf(jis_code));
	        }else{
	        	where.put("registered_point_id", String.valueOf(registered_point_id));
	        }
	        RegisteredPointLoader pointDao = new RegisteredPointLoader(context_app);
	        List<WeatherBean> points = pointDao.load(where);
	        
	        if(points != null){
	        	for(WeatherBean bean: points){
	        		WeatherRegisteredPointBean point = (WeatherRegisteredPointBean)bean;
	        		if(point.isNotification()){
	        			startStatusService(context_app, point.getRegisteredPointId(), point.getJisCode(), true);
	        		}
	        	}
	        }
        }
    }
    /**
     * The last stored jis code defaults to 0. When location is disabled, the current-position
     * preference is switched off and a -1 job with notification false is queued instead.
     */
    private static void requestCurrentPositionUpdate(Context context_app){
    	final int jis = AppPrefs.getInt(context_app, "SHARED_KEY_LAST_JIS_CODE", 0);
    	//現在地
		if(!AppPrefs.isLocationEnabled(context_app)){
			AppPrefs.putBoolean(context_app, "SHARED_KEY_STATUS_CURRENT_POSITION", false);
			startStatusService(context_app, -1, jis, false);
			return;
		}
		
		boolean isExistSearchArea = false;
		
		Map<String, String> where = new HashMap<String, String>();
        where.put("notification", "1");
        RegisteredPointLoader pointDao = new RegisteredPointLoader(context_app);
        List<WeatherBean> points = pointDao.load(where);
        
        if(points != null && points.size()>0){
        	for(WeatherBean bean: points){
        		WeatherRegisteredPointBean point = (WeatherRegisteredPointBean)bean;
        		// Skips the -1 job when a notification point with the same jis code exists and is
        		// not a search area.
        		if(jis == point.getJisCode() && !point.isSearchArea()){
        			isExistSearchArea = true;
        			break;
        		}
        	}
        }
        
        if(!isExistSearchArea)startStatusService(context_app, -1, jis, true);
    }
    /**
     * Every job carries the point id, jis code and notification flag as extras, and all are queued
     * under the fixed job id 407, which JobIntentService-style enqueueWork requires to stay the
     * same for one service class.
     */
    private static void startStatusService(Context context_app, int registered_point_id, int jis_code, boolean notification){
    	AppPrefs.debugLog();
    	Intent intent = new Intent(context_app, StatusService.class);
		intent.putExtra("EXTRA_KEY_REGISTERED_POINT_ID", registered_point_id);
		intent.putExtra("EXTRA_NOTIFICATION", notification);
		intent.putExtra("EXTRA_KEY_JIS_CODE", jis_code);
		StatusService.enqueueWork(context_app, StatusService.class, 407, intent);
    }
    /**
     * Redraws every registered widget with jis 0. Point id 0 is passed on as -1, which only
     * changes the outcome for type 0 rows: for them updateWidget also redraws the location widgets
     * stored with point id 0.
     */
    private void refreshAllWidgets(Context context_app){
    	
    	RegisteredPointDao dao = new RegisteredPointDao(context_app);
		List<WeatherBean> beans = dao.query(new HashMap<String, String>());
		if(beans != null && beans.size() > 0){
			WeatherRegisteredPointBean bean;
			for(WeatherBean b: beans){
				bean = (WeatherRegisteredPointBean)b;
				int point_id = bean.getRegisteredPointId();
				bean.getWidgetId();
				bean.getRegisteredPointId();
				AppPrefs.debugLog();
				
				updateWidget(context_app, bean.getWidgetId(), bean.getWidgetType(), point_id == 0 ? -1 : point_id, 0, false);
			}
		}
    }
    /**
     * A type 0 call with jis not equal to -1, or with point id -1, is a location update. It
     * redraws every row with that jis code, plus rows with point id 0 when the point id is -1, by
     * calling itself with each row's own type and zero ids. Any redraw sets isUpdate, which skips
     * the direct update at the end. A type 0 call that matches no rows does nothing.
     */
    private void updateWidget(Context context_app, int widget_id, int widgetType, int registered_point_id, int jis_code, boolean widgetDelete){
    	boolean isUpdate = false;
    	//位置情報更新かどうかを判定
		if(widgetType == 0 && (jis_code != -1 || registered_point_id == -1)) {
			AppPrefs.debugLog();
			//レコードあれば位置情報更新を行う
	        Map<String, String> booleans = new HashMap<String, String>();
	        booleans.put("jis_code", String.valueOf(jis_code));
	        
	        RegisteredPointDao dao = new RegisteredPointDao(context_app);
			List<WeatherBean> beans = dao.query(booleans);
			for(WeatherBean bean: beans){
				WeatherRegisteredPointBean pointBean = (WeatherRegisteredPointBean)bean;
				pointBean.getWidgetId();
				pointBean.getWidgetType();
				AppPrefs.debugLog();
				updateWidget(context_app, pointBean.getWidgetId(), pointBean.getWidgetType(), 0, 0, false);
				isUpdate = true;
			}
			if(registered_point_id == -1){
				Map<String, String> location = new HashMap<String, String>();
		        location.put("registered_point_id", "0");
			
		        beans = dao.query(location);
				for(WeatherBean bean: beans){
					WeatherRegisteredPointBean pointBean = (WeatherRegisteredPointBean)bean;
					updateWidget(context_app, pointBean.getWidgetId(), pointBean.getWidgetType(), 0, 0, false);
					isUpdate = true;
				}
			}
		}
		
		// Only a positive widget type with no redraw done above reaches WidgetUpdater, which
		// receives the widget id, type and delete flag as extras.
		if(!isUpdate && widgetType > 0){
			AppPrefs.debugLog();
			Intent intent = new Intent();
				
			intent.putExtra("appWidgetId", widget_id);
			intent.putExtra("EXTRA_KEY_WIDGET_TYPE", widgetType);
			intent.putExtra("EXTRA_KEY_WIDGET_DELETE", widgetDelete);
			WidgetUpdater.update(context_app, intent, widgetType);
		}
    }
}
