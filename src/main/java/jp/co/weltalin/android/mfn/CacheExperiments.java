/*
 * Converts a concurrent map from experiment id to EpochState into a JSON array of {experiment_id,
 * cache_experiment} objects and back. fromJsonString starts with an empty map, adds each entry
 * that has a non-empty id and a nested object, and on a parse error logs and returns what it has
 * read so far. toJsonString builds each nested object from the EpochState fields, with mfn_bucket
 * nested by ExperimentResult.toJson. An entry that fails to serialize is dropped, and a failure of
 * the whole array returns null.
 */
package jp.co.weltalin.android.mfn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DebugLogger;
import unnamed.EpochState;
import unnamed.ExperimentResult;

/**
 * Map from experiment id ("_dev" added in Develop) to the cached result, an EpochState (ExperimentCache's
 * result file). It is stored as a JSON array of {experiment_id,
 * cache_experiment} objects.
 */
public class CacheExperiments extends ConcurrentHashMap<String, EpochState> {
    /**
     * Outer key names used by both directions; the reader looks up exactly these names.
     */
    static final String KEY_CACHE_EXPERIMENT = "cache_experiment";
    static final String KEY_EXPERIMENT_ID = "experiment_id";

    public CacheExperiments() {}

    public static CacheExperiments fromJsonString(String jsonString) {
        CacheExperiments experiments = new CacheExperiments();
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            int jsonArrayLength = jsonArray.length();
            for (int i = 0; i < jsonArrayLength; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // optString returns "" for a missing key, which the check below treats the same as
                // an empty id.
                String experimentId = jsonObject.optString(KEY_EXPERIMENT_ID);
                JSONObject cacheExperimentJsonObject = jsonObject.optJSONObject(KEY_CACHE_EXPERIMENT);
                if (!(experimentId == null || "".equals(experimentId) || cacheExperimentJsonObject == null)) {
                    // EpochState.fromJson parses the nested object; if it throws, the loop ends
                    // and later entries are lost.
                    experiments.put(experimentId, EpochState.fromJson(cacheExperimentJsonObject));
                }
            }
        } catch (Exception e) {
            DebugLogger.error("キャッシュデータが不正なフォーマットでした", e);
        }
        return experiments;
    }

    public static String toJsonString(CacheExperiments cacheExperiments) {
        try {
            JSONArray experimentsJsonArray = new JSONArray();
            // Output order is the map's iteration order, which can differ from the order of the
            // file that was read.
            for (Map.Entry<String, EpochState> entry : cacheExperiments.entrySet()) {
                String experimentId = entry.getKey();
                EpochState cacheExperiment = entry.getValue();
                JSONObject cacheExperimentJsonObject = null;
                try {
                    JSONObject cacheExperimentJsonObject2 = new JSONObject();
                    cacheExperimentJsonObject2.put("epoch", cacheExperiment.epoch);
                    cacheExperimentJsonObject2.put("user_id", cacheExperiment.userId);
                    // mfn_bucket is written as its own JSON value from ExperimentResult.toJson,
                    // not as a flat field.
                    cacheExperimentJsonObject2.put("mfn_bucket", ExperimentResult.toJson(cacheExperiment.mfnBucket));
                    // EpochState.fromJson needs it to read the entry back.
                    cacheExperimentJsonObject2.put("force_update_time", cacheExperiment.forceUpdateTime);
                    cacheExperimentJsonObject = cacheExperimentJsonObject2;
                } catch (Exception e) {
                    DebugLogger.d("JSONのシリアライズに失敗しました", e);
                }
                if (!(experimentId == null || "".equals(experimentId) || cacheExperimentJsonObject == null)) {
                    JSONObject experimentJsonObject = new JSONObject();
                    experimentJsonObject.put(KEY_EXPERIMENT_ID, experimentId);
                    experimentJsonObject.put(KEY_CACHE_EXPERIMENT, cacheExperimentJsonObject);
                    experimentsJsonArray.put(experimentJsonObject);
                }
            }
            return experimentsJsonArray.toString();
        } catch (Exception e) {
            DebugLogger.error("キャッシュデータが不正なフォーマットでした", e);
            // A null result tells the caller that no JSON could be built for the map.
            return null;
        }
    }
}
