/*
 * Pairs an experiment id with a bucket id and serializes the pair to a JSON object under the
 * experiment_id and bucket_id keys.
 */
package unnamed;

import org.json.JSONObject;

public final class ExperimentBucket {
    public final String experimentId;
    public final String bucketId;

    public ExperimentBucket(String experimentId, String bucketId) {
        this.experimentId = experimentId;
        this.bucketId = bucketId;
    }

    public static JSONObject toJson(ExperimentBucket experimentBucket) {
        try {
            JSONObject json = new JSONObject();
            json.put("experiment_id", experimentBucket.experimentId);
            json.put("bucket_id", experimentBucket.bucketId);
            return json;
        }
        catch (Exception exception) {
            // Any failure while building the object is logged and turned into a null result, so
            // callers must handle null instead of an exception.
            DebugLogger.logError("JSON\u306e\u30b7\u30ea\u30a2\u30e9\u30a4\u30ba\u306b\u5931\u6557\u3057\u307e\u3057\u305f", exception);
            return null;
        }
    }
}
