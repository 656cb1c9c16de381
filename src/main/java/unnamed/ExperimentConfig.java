/*
 * Holds one experiment's settings and converts them to and from org.json objects. The keys are
 * alloc, appv, buckets, experiment_id, seed, status, solution, targetings, start_time, end_time
 * and retry_duration. fromJson reads each field and hands nested entries to
 * HistogramBucket.fromJson and TargetingConfig.fromJson. toJson writes the fields back under the
 * same keys with the matching toJson helpers. Neither method lets an exception escape: on failure,
 * reading logs and returns a placeholder with empty and zero values, and writing logs and returns
 * null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ExperimentConfig {
    /**
     * Maps each key under "alloc" to its parsed HistogramBucket. It is null, not empty, when the
     * JSON had no "alloc" key, and toJson then leaves that key out.
     */
    public final Map allocations;
    public final String appVersion;
    /**
     * Same shape as allocations but read from "buckets", and likewise null when that key is
     * absent.
     */
    public final Map buckets;
    public final String experimentId;
    public final Long seed;
    public final String status;
    public final String solution;
    /**
     * TargetingConfig entries in the JSON array's order, or null when "targetings" was absent.
     */
    public final List targetings;
    /**
     * startTime and endTime are null when their keys are missing, while seed and retryDuration
     * come from required keys.
     */
    public final Long startTime;
    public final Long endTime;
    /**
     * The only non-final field, so it can be reassigned after construction; toJson writes whatever
     * value it holds at that moment.
     */
    public Long retryDuration;

    /**
     * Stores each argument as given, with no checks; the endTimeMs argument becomes the endTime
     * field.
     */
    public ExperimentConfig(HashMap allocations, String appVersion, HashMap buckets, String experimentId, Long seed,
            String status, String solution, ArrayList targetings, Long startTime, Long endTimeMs, Long retryDuration) {
        this.allocations = allocations;
        this.appVersion = appVersion;
        this.buckets = buckets;
        this.experimentId = experimentId;
        this.seed = seed;
        this.status = status;
        this.solution = solution;
        this.targetings = targetings;
        this.startTime = startTime;
        this.endTime = endTimeMs;
        this.retryDuration = retryDuration;
    }

    public static ExperimentConfig fromJson(JSONObject jsonObject) {
        // One boxed zero is shared by seed, startTime, endTime and retryDuration in both
        // placeholder objects.
        Long zero = 0L;
        // A null input logs a warning and returns a placeholder with empty maps, an empty list,
        // empty strings and zero numbers instead of throwing.
        if (jsonObject == null) {
            DebugLogger.warn("JSON\u306e\u30c7\u30b7\u30ea\u30a2\u30e9\u30a4\u30ba\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002jsonObject is null");
            return new ExperimentConfig(new HashMap(), "", new HashMap<>(), "", zero, "", "",
                    new ArrayList<>(), zero, zero, zero);
        }
        try {
            // allocations stays null when "alloc" is missing, so a missing key and an empty object
            // stay distinct through a later toJson.
            HashMap allocations = null;
            if (jsonObject.has("alloc")) {
                allocations = new HashMap<>();
                JSONObject allocObject = jsonObject.getJSONObject("alloc");
                Iterator<String> keys = allocObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each value under alloc must itself be a JSON object; anything else makes
                    // getJSONObject throw, and the whole parse falls back to the placeholder.
                    allocations.put(key, HistogramBucket.fromJson(allocObject.getJSONObject(key)));
                }
            }
            // getString and getLong throw when their key is missing, which makes appv,
            // experiment_id, seed, status, solution and retry_duration mandatory; such a failure
            // lands in the catch below.
            String appVersion = jsonObject.getString("appv");

            HashMap buckets = null;
            if (jsonObject.has("buckets")) {
                buckets = new HashMap<>();
                JSONObject bucketsObject = jsonObject.getJSONObject("buckets");
                Iterator<String> bucketKeys = bucketsObject.keys();
                while (bucketKeys.hasNext()) {
                    String key = bucketKeys.next();
                    buckets.put(key, HistogramBucket.fromJson(bucketsObject.getJSONObject(key)));
                }
            }

            String experimentId = jsonObject.getString("experiment_id");
            Long seed = jsonObject.getLong("seed");
            String status = jsonObject.getString("status");
            String solution = jsonObject.getString("solution");
            ArrayList targetings = null;
            if (jsonObject.has("targetings")) {
                targetings = new ArrayList<>();
                JSONArray jsonArray = jsonObject.getJSONArray("targetings");
                // Targetings keep the array order; an element that is not an object aborts the
                // whole parse rather than being skipped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    targetings.add(TargetingConfig.fromJson(jsonArray.getJSONObject(i)));
                }
            }
            long retryDuration = jsonObject.getLong("retry_duration");
            // Example: input with the required keys, retry_duration 5 and no start_time or
            // end_time gives startTime and endTime null and retryDuration 5, unlike the
            // placeholder's zeros.
            Long startTime = jsonObject.has("start_time") ? Long.valueOf(jsonObject.getLong("start_time")) : null;
            Long endTime = jsonObject.has("end_time")
                    ? Long.valueOf(jsonObject.getLong("end_time"))
                    : null;
            return new ExperimentConfig(allocations, appVersion, buckets, experimentId, seed,
                    status, solution, targetings, startTime, endTime, Long.valueOf(retryDuration));
        } catch (Exception ex) {
            DebugLogger.error("JSON\u306e\u30c7\u30b7\u30ea\u30a2\u30e9\u30a4\u30ba\u306b\u5931\u6557\u3057\u307e\u3057\u305f\u3002jsonObject=" + jsonObject.toString(), ex);
            return new ExperimentConfig(new HashMap(), "", new HashMap<>(), "", zero, "", "",
                    new ArrayList<>(), zero, zero, zero);
        }
    }

    /**
     * Writes each field under the key fromJson reads it from, converting nested values with the
     * HistogramBucket and TargetingConfig toJson helpers.
     */
    public static JSONObject toJson(ExperimentConfig experimentConfig) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            Map allocations = experimentConfig.allocations;
            Map buckets = experimentConfig.buckets;
            // Null maps and a null list are skipped, so their keys are omitted, which matches
            // fromJson producing null for absent keys.
            if (allocations != null) {
                JSONObject allocObject = new JSONObject();
                // Keys are cast to String and values to HistogramBucket; a value of another type
                // throws ClassCastException, which the catch turns into a null result.
                for (String key : (Set<String>) allocations.keySet()) {
                    HistogramBucket histBucket = (HistogramBucket) allocations.get(key);
                    allocObject.put(key, HistogramBucket.toJson(histBucket));
                }
                jsonObject.put("alloc", allocObject);
            }
            jsonObject.put("appv", experimentConfig.appVersion);
            if (buckets != null) {
                JSONObject bucketsObject = new JSONObject();
                for (String key : (Set<String>) buckets.keySet()) {
                    HistogramBucket histBucket2 = (HistogramBucket) buckets.get(key);
                    bucketsObject.put(key, HistogramBucket.toJson(histBucket2));
                }
                jsonObject.put("buckets", bucketsObject);
            }
            jsonObject.put("experiment_id", experimentConfig.experimentId);
            jsonObject.put("seed", experimentConfig.seed);
            jsonObject.put("status", experimentConfig.status);
            jsonObject.put("solution", experimentConfig.solution);

            List targetings = experimentConfig.targetings;
            if (targetings != null) {
                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < targetings.size(); i++) {
                    TargetingConfig targetingConfig = (TargetingConfig) targetings.get(i);
                    jsonArray.put(TargetingConfig.toJson(targetingConfig));
                }
                jsonObject.put("targetings", jsonArray);
            }
            // org.json's put removes the key when the value is null, so a null startTime or
            // endTime is written as an absent key and reads back as null.
            jsonObject.put("start_time", experimentConfig.startTime);
            jsonObject.put("end_time", experimentConfig.endTime);
            jsonObject.put("retry_duration", experimentConfig.retryDuration);
            return jsonObject;
        } catch (Exception ex) {
            DebugLogger.error("JSON\u306e\u30b7\u30ea\u30a2\u30e9\u30a4\u30ba\u306b\u5931\u6557\u3057\u307e\u3057\u305f", ex);
            return null;
        }
    }
}
