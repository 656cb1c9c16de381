package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * values is null when the JSON had no "values" key, and toJson then omits the key. Failed parses
 * instead produce an empty map.
 */
public final class HistogramBucket {
    public final String bucketId;
    public final double ratio;
    public final double startIndex;
    public final int isEmpty;
    public final Map values;

    public HistogramBucket(String bucketId, HashMap values, double startIndex, double ratio, int isEmpty) {
        this.bucketId = bucketId;
        this.values = values;
        this.startIndex = startIndex;
        this.ratio = ratio;
        this.isEmpty = isEmpty;
    }

    /**
     * Never returns null. A null input or a failed parse yields a placeholder with empty id, zeros
     * and an empty map.
     */
    public static final HistogramBucket fromJson(JSONObject jsonObject) {
        HashMap hashMap;
        if (jsonObject == null) {
            DebugLogger.log("JSONのデシリアライズに失敗しました。jsonObject is null");
            return new HistogramBucket("", new HashMap(), 0.0, 0.0, 0);
        }
        try {
            String string = jsonObject.getString("bucket_id");
            double d = jsonObject.getDouble("start_index");
            double d2 = jsonObject.getDouble("ratio");
            int i = jsonObject.getInt("is_empty");
            // "values" is optional, but every other key is required. A missing or mistyped one
            // lands in the catch below.
            if (jsonObject.has("values")) {
                hashMap = new HashMap();
                JSONObject jSONObject = jsonObject.getJSONObject("values");
                Iterator<String> keys = jSONObject.keys();
                while (keys.hasNext()) {
                    String sType = keys.next();
                    hashMap.put(sType, jSONObject.getString(sType));
                }
            } else {
                hashMap = null;
            }
            return new HistogramBucket(string, hashMap, d, d2, i);
        } catch (Exception e) {
            DebugLogger.logError("JSONのデシリアライズに失敗しました。jsonObject=" + jsonObject.toString(), e);
            DebugLogger.log(e.getMessage());
            return new HistogramBucket("", new HashMap(), 0.0, 0.0, 0);
        }
    }

    /**
     * Returns null on failure. A null bucket also ends here, because dereferencing it throws
     * inside the try.
     */
    public static final JSONObject toJson(HistogramBucket histogramBucket) {
        try {
            JSONObject jSONObject = new JSONObject();
            String str = histogramBucket.bucketId;
            Map map = histogramBucket.values;
            jSONObject.put("bucket_id", str);
            // org.json rejects NaN and infinite doubles, so such a startIndex or ratio makes the
            // whole result null.
            jSONObject.put("start_index", histogramBucket.startIndex);
            jSONObject.put("ratio", histogramBucket.ratio);
            jSONObject.put("is_empty", histogramBucket.isEmpty);
            if (map != null) {
                JSONObject jSONObject2 = new JSONObject();
                for (String key : (Set<String>) map.keySet()) {
                    jSONObject2.put(key, map.get(key));
                }
                jSONObject.put("values", jSONObject2);
            }
            return jSONObject;
        } catch (Exception e) {
            DebugLogger.logError("JSONのシリアライズに失敗しました", e);
            return null;
        }
    }
}
