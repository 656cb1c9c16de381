package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outcome of one experiment for this user: the bucket (variant) assigned, or none, with the
 * status ("200" assigned, "202" not yet, "204" not taking part), the experiment's period, how long
 * the result may be kept (seconds) and the bucket's values.
 */
public final class ExperimentResult {
    public final String variantId;
    public final String experimentId;
    public final String statusCode;
    public final Long startTime;
    public final Long endTime;
    public Long cacheDuration;
    public final Map values;

    public ExperimentResult(String variantId, String experimentId, String statusCode, Long startTime,
                            Long endTime, Long cacheDuration, Map values) {
        this.variantId = variantId;
        this.experimentId = experimentId;
        this.statusCode = statusCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.cacheDuration = cacheDuration;
        this.values = values;
    }

    public static JSONObject toJson(ExperimentResult result) {
        try {
            JSONObject json = new JSONObject();
            json.put("bucket_id", result.variantId);
            json.put("experiment_id", result.experimentId);
            json.put("status", result.statusCode);
            json.put("start_time", result.startTime);
            json.put("end_time", result.endTime);
            json.put("cache_duration", result.cacheDuration);
            if (result.values != null) {
                json.put("values", new JSONObject(result.values));
            }
            return json;
        } catch (Exception e) {
            DebugLogger.d("JSONのシリアライズに失敗しました", e);
            return null;
        }
    }

    public static ExperimentResult fromJson(JSONObject json) throws JSONException {
        HashMap values = null;
        JSONObject v = json.optJSONObject("values");
        if (v != null) {
            values = new HashMap();
            for (Iterator<String> keys = v.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, v.getString(key));
            }
        }
        return new ExperimentResult(json.has("bucket_id") ? json.getString("bucket_id") : null,
                json.getString("experiment_id"), json.getString("status"),
                json.has("start_time") ? json.getLong("start_time") : null,
                json.has("end_time") ? json.getLong("end_time") : null,
                json.getLong("cache_duration"), values);
    }
}
