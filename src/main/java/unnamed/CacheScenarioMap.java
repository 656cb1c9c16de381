/*
 * A concurrent map from scenario id to MfnPatternRecord that converts to and from a JSON array of
 * objects holding scenario_id and cache_scenario. Parsing skips unusable entries and stops at the
 * first exception, keeping what was read so far; serializing skips records that fail and returns
 * null only when the whole conversion fails.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CacheScenarioMap extends ConcurrentHashMap<String, MfnPatternRecord> {

    public static CacheScenarioMap fromJson(String str) {
        CacheScenarioMap cacheScenarioMap = new CacheScenarioMap();
        try {
            JSONArray jSONArray = new JSONArray(str);
            int length = jSONArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String optString = jSONObject.optString("scenario_id");
                JSONObject optJSONObject = jSONObject.optJSONObject("cache_scenario");
                // An entry is skipped when its id is missing or empty, or when cache_scenario is
                // not an object.
                if (!optString.isEmpty() && optJSONObject != null) {
                    cacheScenarioMap.put(optString, MfnPatternRecord.fromJson(optJSONObject));
                }
            }
        } catch (Exception e) {
            String str2 = "キャッシュデータが不正なフォーマットでした";
            // Any exception, including one from MfnPatternRecord.fromJson, ends the loop; the
            // entries put before it remain in the returned map.
            DebugLogger.b(str2, e);
        }
        return cacheScenarioMap;
    }

    public static String toJson(CacheScenarioMap cacheScenarioMap) {
        try {
            JSONArray jSONArray = new JSONArray();
            for (Map.Entry<String, MfnPatternRecord> entry : cacheScenarioMap.entrySet()) {
                String key = entry.getKey();
                MfnPatternRecord value = entry.getValue();
                JSONObject jSONObject;
                try {
                    jSONObject = new JSONObject();
                    // Each record is written with epoch, user_id and mfn_pattern; if one record
                    // fails, only that entry is logged and left out.
                    jSONObject.put("epoch", value.epoch);
                    jSONObject.put("user_id", value.userId);
                    jSONObject.put("mfn_pattern", ActivityBrowserBinding.y(value.mfnPattern));
                } catch (Exception e) {
                    String str = "JSONのシリアライズに失敗しました";
                    DebugLogger.d(str, e);
                    jSONObject = null;
                }
                if (key != null && !key.isEmpty() && jSONObject != null) {
                    JSONObject jSONObject3 = new JSONObject();
                    jSONObject3.put("scenario_id", key);
                    jSONObject3.put("cache_scenario", jSONObject);
                    jSONArray.put(jSONObject3);
                }
            }
            // The outer catch returns null instead of a JSON string.
            return jSONArray.toString();
        } catch (Exception e) {
            String str2 = "キャッシュデータが不正なフォーマットでした";
            DebugLogger.b(str2, e);
            return null;
        }
    }
}
