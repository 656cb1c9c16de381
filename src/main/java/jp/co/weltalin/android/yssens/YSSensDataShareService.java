/*
 * Bound service that lets another app read or seed a shared device id and its timestamp, kept in
 * DuidPreferences, through a DuidCallback binder. Both calls first check that the calling uid's
 * first package passes DebugLog.isTrustedPackage against this app's package. Untrusted callers get
 * empty defaults or false. Writes keep the earliest timestamp.
 */
package jp.co.weltalin.android.yssens;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

import internal.DuidPreferences;
import internal.DuidProvider;

public class YSSensDataShareService extends Service {
    
	private final DuidProvider.DuidCallback binder = new DuidProvider.DuidCallback() {
        @Override
        public Map<String, String> getDuid() {
        	YSSensDataShareService context = YSSensDataShareService.this;
            Context self = context.getApplicationContext();
            String duid = "";
            long ts = 0;
            
            // The defaults, an empty id and timestamp 0, are returned unless the caller passes the
            // check and the stored id is valid.
            Map<String, String> result = new HashMap<String, String>();
            result.put("yssens_duid", duid);
            result.put("yssens_duid_timestamp", String.valueOf(ts));
            
            if (context.isCallingPackageTrusted(self)) {
                DuidPreferences pref = new DuidPreferences(self);
                if (pref.preferences == null) {
                    duid = "";
                } else {
                    duid = pref.preferences.getString("yssens_duid", "");
                }
                // Missing preferences read as timestamp 0, matching the empty id above.
                ts = pref.preferences == null ? 0L : pref.preferences.getLong("yssens_duid_timestamp", 0L);
                if (DebugLog.isValidDuid(duid)) {
                	result.put("yssens_duid", duid);
                	result.put("yssens_duid_timestamp", String.valueOf(ts));
                }
            }
            return result;
        }

        @Override
        public boolean setDuid(String str, long ts) {
        	YSSensDataShareService context = YSSensDataShareService.this;
            Context self = context.getApplicationContext();
            if (context.isCallingPackageTrusted(self)) {
                DuidPreferences pref = new DuidPreferences(self);
                long currTs;
                if (pref.preferences == null) {
                    currTs = 0L;
                } else {
                    currTs = pref.preferences.getLong("yssens_duid_timestamp", 0L);
                }
                // 1. DUIDを設定した日時(ts_duidとする)が送信されない場合は更新しない。
                // 2. DUID本体がない場合は更新しない。
                // 3. 保存されている日時の方が古い場合は更新しない。
                if (str == null || str.equals("") || ts == 0) {
                    return false;
                }
                // Stores only when nothing is stored yet or the incoming time is earlier; e.g.
                // with 200 stored, an incoming 100 replaces it and an incoming 300 is refused.
                if ((currTs == 0 || ts < currTs) && pref.preferences != null) {
                    SharedPreferences.Editor editor = pref.preferences.edit();
                    editor.putString("yssens_duid", str);
                    editor.putLong("yssens_duid_timestamp", ts);
                    // Returns commit()'s result, so a failed disk write reports false.
                    return editor.commit();
                }
            }
            return false;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Every client gets the same callback instance.
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
    
    public final boolean isCallingPackageTrusted(Context context) {
        // Binder.getCallingUid reports the remote caller only while a binder call is being
        // handled, so this check belongs inside the callback methods.
        int callingPid = Binder.getCallingUid();
        String[] packages = getPackageManager().getPackagesForUid(callingPid);
        if (packages == null || packages.length == 0) {
            return false;
        }
        // Only the first package name for the uid is checked when several share it.
        return DebugLog.isTrustedPackage(context, packages[0], context.getPackageName());
    }

}
