/*
 * Builds one JSON record from the shared session map and this task's own log values, then
 * broadcasts it to the receiver class stored in preferences and writes it to the log; nothing is
 * sent to a server. run() first stamps IDs into sessionData and stops when neither coordinate is
 * usable. It then copies the session data, overlays appFlag, logType and createAt, and derives
 * actionType from errorCode. Finally it drops null and rejected values and formats dates as
 * strings before building the JSONObject. The constructor only makes sure the netLib folder
 * exists.
 */
package jp.co.lorrara.networkreachability.task;

import static jp.co.lorrara.networkreachability.utils.Logger2.logError;
import static jp.co.lorrara.networkreachability.utils.Logger2.logMessage;
import static jp.co.lorrara.networkreachability.utils.Logger2.logWarn;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import jp.co.lorrara.networkreachability.utils.IntegerValidator;
import jp.co.lorrara.networkreachability.utils.PrefsStore;

public final class AppNotifyTask extends ReleasableTask {
    public final Context context;
    /**
     * Per-log values from the caller; they are copied over the session values, so on a shared key
     * these win.
     */
    public final Map appFlag;
    /**
     * Map shared with other code: run() writes createID and sameLoggingKey into it and reads the
     * location and isCdmaCalling from it.
     */
    public final Map sessionData;
    public final int logType;

    public AppNotifyTask(Context context, HashMap logData, int logType, Map sessionData) {
        this.appFlag = logData;
        this.sessionData = sessionData;
        this.logType = logType;
        this.context = context;

        String dirPath = context.getFilesDir() + File.separator + "netLib";
        File pathDirectory = new File(dirPath);

        if (!pathDirectory.exists()) {
            pathDirectory.mkdir();
        }
    }

    @Override
    public final void run() {
        if (isReleased()) {
            return;
        }

        logMessage("m", "run");

        // Every run gets a new random createID, but sameLoggingKey takes that value only when none
        // is set yet, so later runs in the same session keep the first key.
        final String sameLoggingKey = UUID.randomUUID().toString();
        sessionData.put("createID", sameLoggingKey);
        if (sessionData.get("sameLoggingKey") == null) {
            sessionData.put("sameLoggingKey", sameLoggingKey);
        }

        final Object lon = sessionData.get("currentLongitude");
        final Object lat = sessionData.get("currentLatitude");
        // A coordinate counts as missing when it is null or equal to Integer 0; the task stops
        // only when both are missing, so one usable coordinate is enough.
        final boolean invalidLon = lon == null || lon.equals(0);
        final boolean invalidLat = lat == null || lat.equals(0);
        if (invalidLon && invalidLat) {
            logError("m", "No valid location data, Task stopped");
            return;
        }

        Map<String, Object> map;
        // The copy is taken while holding sessionData's monitor, so writers that lock the same map
        // cannot change it mid-copy; TreeMap sorts the keys, and a null key coming from appFlag
        // would throw.
        synchronized (sessionData) {
            map = new TreeMap<>(sessionData);
        }
        if (appFlag != null) {
            map.putAll(appFlag);
        }
        map.put("logType", this.logType);
        map.put("createAt", new Date());

        int actionType;
        final String errorCode = (String) map.get("errorCode");
        // エラーコードあり
        if (!TextUtils.isEmpty(errorCode) && !"".equals(errorCode)) {
            // Worked mapping: "-1001", "-2001", "-2004" and "-1004" give 12, "-1003" gives 11, and
            // any other non-empty code gives 100.
            switch (errorCode) {
                case "-1001":
                case "-2001":
                case "-2004":
                    actionType = 12;
                    break;
                case "-1003":
                    actionType = 11;
                    break;
                case "-1004":
                    actionType = 12;
                    break;
                default:
                    actionType = 100;
                    break;
            }

            // This reads the live sessionData, not the merged map, so an isCdmaCalling of true
            // from the session forces 13 over every code above.
            if (sessionData.get("isCdmaCalling") != null) {
                final Boolean isCdmaCalling = (Boolean) sessionData.get("isCdmaCalling");
                if (isCdmaCalling != null && isCdmaCalling) {
                    actionType = 13;
                }
            }
        } else {
            // エラーなし
            actionType = 8;
        }
        map.put("actionType", actionType);

        // isCdmaCalling only steers actionType and is kept out of the JSON.
        if (map.get("isCdmaCalling") != null) {
            map.remove("isCdmaCalling");
        }

        final Object overrideNetworkType = map.get("overrideNetworkType");
        // For overrideNetworkType 0 or 2, caArfcnInfo is set to null here and then removed by the
        // null check in the loop below, so the key disappears from the output.
        if (overrideNetworkType != null && overrideNetworkType instanceof Integer) {
            final int overrideNetworkValue = (int) overrideNetworkType;
            if (overrideNetworkValue == 0 || overrideNetworkValue == 2) {
                // caArfcnInfoを削除。
                map.put("caArfcnInfo", null);
                logMessage("m", "clear the caArfcn by overrideNetworkType ");
            }
        }

        // 不正値をjsonにさせない (不正値の場合キーごと消し去る)
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        // Removal goes through the iterator and Date values are replaced through setValue, so the
        // map is never changed structurally outside the iterator. Types other than Date and
        // Integer pass through unchanged.
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            final Object value = entry.getValue();
            if (value == null) {
                it.remove();
                continue;
            }
            if(value instanceof Date) {
                // Dates become strings such as "...T12:00:00.000+0900", with the zone written as a
                // +hhmm offset.
                entry.setValue(sdf.format((Date)value));
                continue;
            }
            if (value instanceof Integer) {
                // Integers that IntegerValidator rejects lose their whole key rather than being
                // written as a value.
                if (!IntegerValidator.isValidValue((Integer) value)) {
                    it.remove();
                    continue;
                }
            }
        }

        JSONObject jsonObject = new JSONObject(map);

        logError("m", "notifyToApp called.");
        PrefsStore prefs = new PrefsStore(context);
        // Holds the fully qualified name of the receiver class; when it is unset, the record is
        // only logged.
        final String receiver = prefs.prefs.getString("pref_on_network_connectivity_listener_key", null);
        if (receiver != null) {
            try {
                // Class.forName makes this an explicit broadcast to that component. A missing
                // class or a JSON error is logged as a warning and the record is not delivered,
                // but it is still logged below.
                final Intent dummyIntent = new Intent(context, Class.forName(receiver));
                // The extra holds the JSON pretty-printed with an indent of 4 spaces.
                dummyIntent.putExtra("key_on_network_connectivity_listener_json_string", jsonObject.toString(4));
                context.sendBroadcast(dummyIntent);
            } catch (ClassNotFoundException | JSONException e) {
                logWarn("m", "Broadcast sending failed: " + e.getMessage());
            }
        } else {
            logError("m", "The callback receiver didn't set to examplecorp SDK.");
        }

        // The log gets the compact, single-line form of the same JSON.
        logMessage("m", String.valueOf(jsonObject.toString()));

        // ログのサーバー通信は一切行わない
        logMessage("m", "Don't send log to server");
    }
}
