/*
 * Converts a concurrent map from alias id to RetryInfo into a JSON array of {alias_id,
 * cache_alias} objects and back. Reading skips entries with an empty id or no nested object, and a
 * parse error ends the read while keeping the entries read so far. Writing puts experiment_id,
 * epoch and retry_duration in each nested object and returns null if building the array fails.
 */
package jp.co.weltalin.android.mfn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DebugLogger;
import unnamed.RetryInfo;

/**
 * Map from alias id ("als_...") to its RetryInfo (ExperimentCache's alias file). It is stored as a JSON array of {alias_id, cache_alias}
 * objects.
 */
public class CacheAliases extends ConcurrentHashMap<String, RetryInfo> {
    /**
     * JSON key names shared by fromJsonString and toJsonString; changing one breaks the reading of
     * files already written.
     */
    static final String KEY_ALIAS_ID = "alias_id";
    static final String KEY_CACHE_ALIAS = "cache_alias";

    public CacheAliases() {}

    public static CacheAliases fromJsonString(String jsonString) {
        CacheAliases aliases = new CacheAliases();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            int jsonArrayLength = jsonArray.length();
            for (int i = 0; i < jsonArrayLength; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // optString gives "" when the key is absent, so the empty check below also skips
                // missing ids.
                String aliasId = jsonObject.optString(KEY_ALIAS_ID);
                JSONObject cacheAliasJsonObject = jsonObject.optJSONObject(KEY_CACHE_ALIAS);
                if (!(aliasId == null || "".equals(aliasId) || cacheAliasJsonObject == null)) {
                    aliases.put(aliasId, RetryInfo.fromJson(cacheAliasJsonObject));
                }
            }
        } catch (Exception e) {
            DebugLogger.error("エイリアスキャッシュデータが不正なフォーマットでした", e);
        }
        return aliases;
    }

    public static String toJsonString(CacheAliases aliases) {
        try {
            JSONArray aliasesJsonArray = new JSONArray();
            // The iteration over a ConcurrentHashMap is weakly consistent, so the array order
            // follows the map and not insertion order, and changes made during the write may or
            // may not appear.
            for (Map.Entry<String, RetryInfo> entry : aliases.entrySet()) {
                String aliasId = entry.getKey();
                RetryInfo cacheAlias = entry.getValue();
                JSONObject cacheAliasJsonObject = null;
                // A failure here is logged and only this entry is dropped; the other entries are
                // still written.
                try {
                    JSONObject cacheAliasJsonObject2 = new JSONObject();
                    cacheAliasJsonObject2.put("experiment_id", cacheAlias.experimentId);
                    cacheAliasJsonObject2.put("epoch", cacheAlias.epoch);
                    cacheAliasJsonObject2.put("retry_duration", cacheAlias.retryDuration);
                    cacheAliasJsonObject = cacheAliasJsonObject2;
                } catch (Exception e) {
                    DebugLogger.d("JSONのシリアライズに失敗しました", e);
                }
                if (!(aliasId == null || "".equals(aliasId) || cacheAliasJsonObject == null)) {
                    JSONObject aliasCacheJsonObject = new JSONObject();
                    aliasCacheJsonObject.put(KEY_ALIAS_ID, aliasId);
                    aliasCacheJsonObject.put(KEY_CACHE_ALIAS, cacheAliasJsonObject);
                    aliasesJsonArray.put(aliasCacheJsonObject);
                }
            }
            return aliasesJsonArray.toString();
        } catch (Exception e) {
            DebugLogger.error("エイリアスキャッシュデータが不正なフォーマットでした", e);
            // null means nothing was produced, so callers must check for it before writing the
            // result.
            return null;
        }
    }
}
