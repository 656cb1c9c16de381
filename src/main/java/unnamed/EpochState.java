/*
 * Holds an epoch, a user id, an experiment bucket and a force-update time. Converts to and from
 * JSON under the keys epoch, user_id, mfn_bucket and force_update_time.
 */
package unnamed;

import org.json.JSONObject;

public final class EpochState {
    public final long epoch;
    public final ExperimentResult mfnBucket;
    /**
     * The only mutable field. The three-argument constructor starts it at 0.
     */
    public long forceUpdateTime;
    public final String userId;

    public EpochState(final long epoch, final String userId, final ExperimentResult mfnBucket) {
        this.epoch = epoch;
        this.userId = userId;
        this.mfnBucket = mfnBucket;
        this.forceUpdateTime = 0L;
    }

    public EpochState(final long epoch, final String userId, final ExperimentResult mfnBucket, final long forceUpdateTime) {
        this.epoch = epoch;
        this.userId = userId;
        this.mfnBucket = mfnBucket;
        this.forceUpdateTime = forceUpdateTime;
    }

    public static EpochState fromJson(final JSONObject jsonObject) {
        try {
            // All four keys are required. A missing key or a value of the wrong type throws into
            // the catch below.
            return new EpochState(jsonObject.getLong("epoch"), jsonObject.getString("user_id"), ExperimentResult.fromJson(jsonObject.getJSONObject("mfn_bucket")), jsonObject.getLong("force_update_time"));
        }
        catch (final Exception ex) {
            DebugLogger.d("JSONのデシリアライズに失敗しました。jsonObject=" + jsonObject.toString(), ex);
            // On any failure the caller gets epoch 0, an empty user id, a null bucket and a zero
            // force-update time instead of an exception.
            return new EpochState(0L, "", null);
        }
    }

    public static JSONObject toJson(final EpochState epochState) {
        try {
            return new JSONObject().put("epoch", epochState.epoch).put("user_id", epochState.userId).put("mfn_bucket", ExperimentResult.toJson(epochState.mfnBucket)).put("force_update_time", epochState.forceUpdateTime);
        }
        catch (final Exception ex) {
            // A failure is logged and returned as null, so callers must check the result.
            DebugLogger.d("JSONのシリアライズに失敗しました", ex);
            return null;
        }
    }
}
