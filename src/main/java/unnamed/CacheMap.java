package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * The experiments SDK's file of experiment configurations in memory: key to UserEpochInfo, kept on
 * disk as one JSON object (results and aliases are mfn.CacheExperiments and mfn.CacheAliases). An
 * unreadable file reads as an empty map; an entry that can't be written is left out.
 */
public final class CacheMap extends ConcurrentHashMap<String, Object> {

    public static CacheMap parseExperimentEntries(String text) {
        CacheMap map = new CacheMap();
        JSONObject json = parse(text);
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, UserEpochInfo.fromJson(json.optJSONObject(key) == null ? new JSONObject() : json.optJSONObject(key)));
        }
        return map;
    }

    public static String serializeExperimentEntries(CacheMap map) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            put(json, e.getKey(), UserEpochInfo.toJson((UserEpochInfo) e.getValue()));
        }
        return json.toString();
    }

    private static JSONObject parse(String text) {
        try {
            return text == null || text.isEmpty() ? new JSONObject() : new JSONObject(text);
        } catch (Exception e) {
            DebugLogger.error("キャッシュデータが不正なフォーマットでした", e);
            return new JSONObject();
        }
    }

    private static void put(JSONObject json, String key, JSONObject entry) {
        try {
            if (entry != null) {
                json.put(key, entry);
            }
        } catch (Exception e) {
            DebugLogger.error("JSONのシリアライズに失敗しました", e);
        }
    }
}
