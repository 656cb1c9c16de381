/*
 * Fills a shared map with app, OS, session, locale, battery, location, network and standby values
 * for one record. Each step writes its key only when it finds a usable value. When
 * PrefsHelper.isCleansingLogsExcluded is true, some device states end the run early through
 * listener.onDataCleansed: airplane mode on, mobile data off, standby bucket 40, 45 or 50, or a
 * connected Wi-Fi or mobile network. Keys written before that point stay in the map. A normal run
 * ends without calling the listener. A per-day session id is kept in preferences and reused until
 * its expiry.
 */
package jp.co.lorrara.networkreachability.task;

import androidx.core.content.ContextCompat;

import android.app.ActivityManager;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Calendar;
import java.util.Currency;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import jp.co.lorrara.networkreachability.process.ProcessController;
import jp.co.lorrara.networkreachability.utils.Logger2;
import jp.co.lorrara.networkreachability.utils.NetworkUtils;
import jp.co.lorrara.networkreachability.utils.PrefsHelper;
import jp.co.lorrara.networkreachability.utils.PrefsStore;


public final class DeviceInfoTask extends ReleasableTask {
    public final Context context;
    public final Map info;
    public final ProcessController listener;

    public DeviceInfoTask(Context context, Map map, ProcessController processController) {
        this.context = context;
        this.info = map;
        this.listener = processController;
    }

    @Override
    public final void run() {
        if (released) {
            return;
        }
        Logger2.logMessage("d", "run");
        Map map = this.info;
        Context context = this.context;
        String applicationVersion;
        try {
            // Any lookup failure gives an empty string, so applicationVersion is always written.
            applicationVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            Logger2.logWarn("d", "Version not found. " + e.getMessage());
            applicationVersion = "";
        }
        map.put("applicationVersion", applicationVersion);
        this.info.put("moduleVersion", "5.36000.1");
        this.info.put("deviceType", Build.MODEL);
        this.info.put("osVersion", Build.VERSION.RELEASE);
        this.info.put("firmwareNo", NetworkUtils.truncate(Build.ID, 50));
        // A missing setting reads as 0, meaning airplane mode is off.
        boolean airplaneModeOn = Settings.Global.getInt(this.context.getContentResolver(), "airplane_mode_on", 0) != 0;
        // Cleansing is checked before airplaneMode is written, so a cleansed record never holds
        // that key.
        if (PrefsHelper.isCleansingLogsExcluded(context) && airplaneModeOn) {
            this.listener.onDataCleansed();
            return;
        }
        this.info.put("airplaneMode", Integer.valueOf(airplaneModeOn ? 1 : 0));
        // This variable is reused later for the currency code.
        String str2 = Build.VERSION.SECURITY_PATCH;
        if (str2 != null) {
            this.info.put("securityPatch", NetworkUtils.truncate(str2, 20));
        }
        PrefsStore prefsStore = new PrefsStore(context);
        String sessionId = prefsStore.prefs.getString("pref_key_session_id", null);
        // A missing expiry reads as 0, which is always in the past, so it counts as expired.
        long sessionExpire = prefsStore.prefs.getLong("pref_key_session_expire", 0L);
        // A new id is made when none is stored or the stored one has expired.
        if (TextUtils.isEmpty(sessionId) || sessionExpire < System.currentTimeMillis()) {
            if (!TextUtils.isEmpty(sessionId)) {
                // The expiring id is kept under a separate key before it is replaced.
                new PrefsStore(context).putString("pref_key_lorrara_old_sessionid", sessionId);
            }
            sessionId = UUID.randomUUID().toString();
            PrefsStore prefsStore2 = new PrefsStore(context);
            prefsStore2.putString("pref_key_session_id", sessionId);
            // The session expires at the end of the current day
            Calendar gregorianCalendar = new GregorianCalendar();
            // For example, a session created at 14:00 expires at 23:59:59.999 the same day, so the
            // first run after midnight makes a new id.
            gregorianCalendar.set(Calendar.HOUR_OF_DAY, 23);
            gregorianCalendar.set(Calendar.MINUTE, 59);
            gregorianCalendar.set(Calendar.SECOND, 59);
            gregorianCalendar.set(Calendar.MILLISECOND, 999);
            prefsStore2.putLong("pref_key_session_expire", gregorianCalendar.getTimeInMillis());
        }
        this.info.put("sessionID", sessionId);
        // Stays null when ACCESS_NETWORK_STATE is not granted or isDataEnabled throws; then
        // mobileDataOffFlag is not written.
        Boolean isMobileDataEnabled = null;
        if (ContextCompat.checkSelfPermission(this.context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            try {
                isMobileDataEnabled = telephonyManager.isDataEnabled();
            } catch (Exception e) {
                Logger2.logException("d", e);
                isMobileDataEnabled = null;
            }
        }
        if (isMobileDataEnabled != null) {
            if (PrefsHelper.isCleansingLogsExcluded(context) && !isMobileDataEnabled) {
                this.listener.onDataCleansed();
                return;
            }
            // The flag is inverted: 1 means mobile data is off.
            this.info.put("mobileDataOffFlag", Integer.valueOf(!isMobileDataEnabled ? 1 : 0));
            Logger2.logMessage("d", "mobileDataOffFlag:" + this.info.get("mobileDataOffFlag"));
        }
        String country = Locale.getDefault().getCountry();
        // Only codes made purely of letters are kept; an empty code fails the pattern and is
        // dropped.
        if (country != null && !country.matches("^[a-zA-Z]+$")) {
            country = null;
        }
        if (country != null) {
            this.info.put("localeCountryCode", country);
            Logger2.logMessage("d", "localeCountryCode:" + this.info.get("localeCountryCode"));
        }
        String language = Locale.getDefault().getLanguage();
        // The language is read and filtered twice; the second read only supplies the stored value.
        if ((language != null && !language.matches("^[a-zA-Z]+$") ? null : language) != null) {
            String language2 = Locale.getDefault().getLanguage();
            if (language2 != null && !language2.matches("^[a-zA-Z]+$")) {
                language2 = null;
            }
            this.info.put("localeLangCode", language2);
            Logger2.logMessage("d", "localeLangCode:" + this.info.get("localeLangCode"));
        }
        try {
            // Currency.getInstance throws for a locale without a supported country; any exception
            // leaves the key unwritten.
            str2 = Currency.getInstance(Locale.getDefault()).getCurrencyCode();
            if (str2 != null && !str2.matches("^[a-zA-Z]+$")) {
                str2 = null;
            }
        } catch (Exception e2) {
            Logger2.logWarn("d", "getLocaleCurrency " + e2.getMessage());
            str2 = null;
        }
        if (str2 != null) {
            this.info.put("localeCurrencyCode", str2);
            Logger2.logMessage("d", "localeCurrencyCode:" + this.info.get("localeCurrencyCode"));
        }
        // Registering a null receiver for the sticky battery broadcast returns the last battery
        // intent without subscribing.
        Intent registerReceiver = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        Integer level = registerReceiver != null ? Integer.valueOf(registerReceiver.getIntExtra("level", -1)) : null;
        Integer scale = registerReceiver != null ? Integer.valueOf(registerReceiver.getIntExtra("scale", -1)) : null;
        Integer batteryPercent = null;
        // Integer percentage; for example, level 57 with scale 200 gives 5700 / 200 = 28. A -1
        // level or scale means the extra is absent, and a zero scale is excluded to avoid dividing
        // by zero.
        if (!(level == null || scale == null || level.intValue() == -1 || scale.intValue() == -1 || scale.intValue() == 0)) {
            batteryPercent = Integer.valueOf((level.intValue() * 100) / scale.intValue());
        }
        if (batteryPercent != null) {
            this.info.put("batteryLevel", batteryPercent);
            Logger2.logMessage("d", "batteryLevel:" + this.info.get("batteryLevel"));
        }
        Intent registerReceiver2 = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        // -1 is the default returned when the extra is absent, and it is turned into no key.
        Integer pluggedType = Integer.valueOf(registerReceiver2.getIntExtra("plugged", -1));
        if (pluggedType.intValue() == -1) {
            pluggedType = null;
        }
        if (pluggedType != null) {
            this.info.put("batteryPluggedType", pluggedType);
            Logger2.logMessage("d", "batteryPluggedType:" + this.info.get("batteryPluggedType"));
        }
        Intent registerReceiver3 = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        Integer chargeStatus = Integer.valueOf(registerReceiver3.getIntExtra("status", -1));
        if (chargeStatus.intValue() == -1) {
            chargeStatus = null;
        }
        if (chargeStatus != null) {
            this.info.put("batteryChargeType", chargeStatus);
            Logger2.logMessage("d", "batteryChargeType:" + this.info.get("batteryChargeType"));
        }
        // A missing setting keeps 0, which is the value for location off.
        int locationMode = 0;
        try {
            locationMode = Settings.Secure.getInt(context.getContentResolver(), "location_mode");
        } catch (Settings.SettingNotFoundException e3) {
            e3.printStackTrace();
        }
        // 1 when location is off, 0 when it is on and both coarse and fine location are granted,
        // and 2 otherwise.
        this.info.put("locationStatus", Integer.valueOf(locationMode == 0 ? 1 : (context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) && (context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) ? 0 : 2));
        Logger2.logMessage("d", "locationStatus:" + this.info.get("locationStatus"));
        this.info.put("timeZone", TimeZone.getDefault().getID());
        // The raw offset ignores daylight saving and is converted from milliseconds to seconds;
        // for example, 32400000 ms becomes 32400.
        this.info.put("timeZoneOffset", Long.valueOf(TimeZone.getDefault().getRawOffset() / 1000L));
        Context context2 = this.context;
        Integer dataSaverMode = null;
        if (ContextCompat.checkSelfPermission(context2, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context2.getSystemService("connectivity");
            if (connectivityManager != null) {
                int restrictBackgroundStatus = connectivityManager.getRestrictBackgroundStatus();
                // Data saver disabled or this app whitelisted maps to 0, enabled maps to 1, and
                // any other status writes no key.
                switch (restrictBackgroundStatus) {
                    case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                    case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                        dataSaverMode = 0;
                        break;
                    case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:
                        dataSaverMode = 1;
                        break;
                    default:
                        dataSaverMode = null;
                        break;
                }
            }
        }
        if (dataSaverMode != null) {
            this.info.put("dataSaverMode", dataSaverMode);
        }
        ConnectivityManager connectivityManager2 = (ConnectivityManager) this.context.getSystemService("connectivity");
        NetworkInfo activeNetworkInfo = connectivityManager2 != null ? connectivityManager2.getActiveNetworkInfo() : null;
        // The APN extra info is read only when the active network is mobile; otherwise no
        // networkApn is written.
        String extraInfo = activeNetworkInfo != null ? activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? activeNetworkInfo.getExtraInfo() : null : null;
        if (!TextUtils.isEmpty(extraInfo)) {
            String truncate = NetworkUtils.truncate(extraInfo, 30);
            if (truncate != null) {
                this.info.put("networkApn", truncate);
            }
        }
        // getAppStandbyBucket gives the bucket the system assigned to this app.
        Integer standbyBucket = Integer.valueOf(((UsageStatsManager) context.getSystemService("usagestats")).getAppStandbyBucket());
        // With cleansing exclusion on, buckets 40 (rare), 45 (restricted) and 50 discard the record.
        if (!PrefsHelper.isCleansingLogsExcluded(context) || (standbyBucket.intValue() != 40 && standbyBucket.intValue() != 45 && standbyBucket.intValue() != 50)) {
            this.info.put("standbyBucketType", standbyBucket);
            // With the exclusion on, the run goes on only when neither Wi-Fi nor mobile is
            // connected; otherwise the record is cleansed.
            if (!PrefsHelper.isCleansingLogsExcluded(context) || !NetworkUtils.isWifiOrMobileConnected(context)) {
                Map map2 = this.info;
                boolean isAppInactive = ((UsageStatsManager) context.getSystemService("usagestats")).isAppInactive(context.getPackageName());
                Integer inactiveStatus = 0;
                // 1 when the system reports the app inactive, 0 otherwise.
                if (isAppInactive) inactiveStatus = 1;
                map2.put("inactiveStatus", inactiveStatus);
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                // A null manager or process list ends the run without applicationState.
                if (activityManager == null) {
                    Logger2.logMessage("d", "activityManager is null!");
                    return;
                }
                List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager.getRunningAppProcesses();
                if (runningAppProcesses == null) {
                    Logger2.logMessage("d", "running app process is null!");
                    return;
                }
                // The last process entry of this package decides the state
                Integer applicationState = null;
                for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
                    if (runningAppProcessInfo.processName.equals(context.getPackageName())) {
                        // 0 for foreground importance, 2 for any other importance.
                        applicationState = runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND ? 0 : 2;
                    }
                }
                if (applicationState != null) {
                    this.info.put("applicationState", applicationState);
                    return;
                }
                return;
            }
            // Reached when the exclusion is on and a Wi-Fi or mobile connection is present.
            this.listener.onDataCleansed();
            return;
        }
        // Reached when the exclusion is on and the standby bucket is 40, 45 or 50.
        this.listener.onDataCleansed();
    }
}
