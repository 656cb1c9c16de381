/*
 * Holds one histogram bucket and converts it to and from a JSONObject. The keys are bucket_id,
 * start_index, ratio and is_empty, plus an optional values object of string entries. Failures in
 * either direction are logged rather than thrown.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class HistogramBucket {
    public final String bucketId;
    public final double ratio;
    public final double startIndex;
    public final int isEmpty;
    /**
     * Null when the JSON had no values key; a bucket built from failed input holds an empty map
     * instead.
     */
    public final Map values;

    public HistogramBucket(String bucketId, HashMap values, double startIndex, double ratio, int isEmpty) {
        this.bucketId = bucketId;
        this.values = values;
        this.startIndex = startIndex;
        this.ratio = ratio;
        this.isEmpty = isEmpty;
    }

    /**
     * A null object, or any missing or ill-typed required key, yields the same fallback bucket
     * with an empty id, an empty map and zeros. Callers cannot tell a failed parse from such a
     * bucket except by the logs.
     */
    public static final HistogramBucket fromJson(JSONObject jsonObject) {
        HashMap values;
        if (jsonObject == null) {
            DebugLogger.log("JSONのデシリアライズに失敗しました。jsonObject is null");
            return new HistogramBucket("", new HashMap(), 0.0, 0.0, 0);
        }
        try {
            String bucketId = jsonObject.getString("bucket_id");
            double startIndex = jsonObject.getDouble("start_index");
            double ratio = jsonObject.getDouble("ratio");
            int isEmpty = jsonObject.getInt("is_empty");
            if (jsonObject.has("values")) {
                values = new HashMap();
                JSONObject valuesJson = jsonObject.getJSONObject("values");
                Iterator<String> keys = valuesJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each entry is read with getString, so the map holds strings keyed by the
                    // JSON keys.
                    values.put(key, valuesJson.getString(key));
                }
            } else {
                values = null;
            }
            return new HistogramBucket(bucketId, values, startIndex, ratio, isEmpty);
        } catch (Exception e) {
            DebugLogger.logError("JSONのデシリアライズに失敗しました。jsonObject=" + jsonObject.toString(), e);
            DebugLogger.log(e.getMessage());
            return new HistogramBucket("", new HashMap(), 0.0, 0.0, 0);
        }
    }

    /**
     * Writes values only when the map is non-null, so a bucket without values round-trips to JSON
     * without a values key. Any exception, including one from a null argument, is logged and turns
     * into a null return.
     */
    public static final JSONObject toJson(HistogramBucket histogramBucket) {
        try {
            JSONObject json = new JSONObject();
            String bucketId = histogramBucket.bucketId;
            Map map = histogramBucket.values;
            json.put("bucket_id", bucketId);
            json.put("start_index", histogramBucket.startIndex);
            json.put("ratio", histogramBucket.ratio);
            json.put("is_empty", histogramBucket.isEmpty);
            if (map != null) {
                JSONObject valuesJson = new JSONObject();
                for (String key : (Set<String>) map.keySet()) {
                    valuesJson.put(key, map.get(key));
                }
                json.put("values", valuesJson);
            }
            return json;
        } catch (Exception e) {
            DebugLogger.logError("JSONのシリアライズに失敗しました", e);
            return null;
        }
    }
}
