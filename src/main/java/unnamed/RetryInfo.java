package unnamed;

import org.json.JSONObject;

/**
 * Records an experiment id with a start epoch and a duration, both in seconds, and converts to and
 * from JSON under the keys experiment_id, epoch and retry_duration.
 */
public final class RetryInfo {
    public final Long epoch;
    public final String experimentId;
    public final Long retryDuration;

    public RetryInfo(Long epoch, String experimentId, Long retryDuration) {
        this.experimentId = experimentId;
        this.epoch = epoch;
        this.retryDuration = retryDuration;
    }

    public final String getExperimentId() {
        return this.experimentId;
    }

    /**
     * Expired once epoch plus duration is earlier than the current time in seconds. For example,
     * epoch 1000 with duration 60 is still valid at second 1060 and expired at 1061. A null field
     * throws on unboxing.
     */
    public final boolean isExpired() {
        return this.retryDuration.longValue() + this.epoch.longValue() < System.currentTimeMillis() / 1000;
    }

    public static JSONObject toJson(RetryInfo retryInfo) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("experiment_id", retryInfo.experimentId);
            jsonObject.put("epoch", retryInfo.epoch);
            jsonObject.put("retry_duration", retryInfo.retryDuration);
            return jsonObject;
        } catch (Exception e) {
            DebugLogger.d("JSONのシリアライズに失敗しました", e);
            return null;
        }
    }

    public static RetryInfo fromJson(JSONObject jsonObject) {
        try {
            String experiment_id = jsonObject.getString("experiment_id");
            Long epoch = Long.valueOf(jsonObject.getLong("epoch"));
            Long retryDuration = Long.valueOf(jsonObject.getLong("retry_duration"));
            return new RetryInfo(epoch, experiment_id, retryDuration);
        } catch (Exception e) {
            DebugLogger.d("JSONのデシリアライズに失敗しました。jsonObject=" + jsonObject.toString(), e);
            return new RetryInfo(0L, "", 0L);
        }
    }
}
