/*
 * Holds a user's epoch, id, bucket configuration and force-update time, and converts them to and
 * from JSON under four fixed keys. Neither conversion throws. fromJson falls back to an empty
 * record and toJson to null, each after logging the failure.
 */
package unnamed;

import org.json.JSONObject;

public final class UserEpochInfo {
   public final long epoch;
   public final String userId;
   public final ExperimentConfig mfnBuckets;
   public long forceUpdateTime;

   /**
    * Leaves forceUpdateTime at zero. It is the only field that can change after construction.
    */
   public UserEpochInfo(long epoch, String userId, ExperimentConfig mfnBuckets) {
      this.epoch = epoch;
      this.userId = userId;
      this.mfnBuckets = mfnBuckets;
      this.forceUpdateTime = 0L;
   }

   public UserEpochInfo(long epoch, String userId, ExperimentConfig mfnBuckets, long forceUpdateTime) {
      this.epoch = epoch;
      this.userId = userId;
      this.mfnBuckets = mfnBuckets;
      this.forceUpdateTime = forceUpdateTime;
   }

   public static UserEpochInfo fromJson(JSONObject json) {
      UserEpochInfo info;
      // A missing or mistyped key, including force_update_time, sends the whole record to the
      // fallback: epoch 0, an empty user id and no buckets.
      try {
         info = new UserEpochInfo(json.getLong("epoch"), json.getString("user_id"), ExperimentConfig.fromJson(json.getJSONObject("mfn_buckets")), json.getLong("force_update_time"));
      } catch (Exception e) {
         StringBuilder message = new StringBuilder("JSONのデシリアライズに失敗しました。");
         message.append("jsonObject=").append(json.toString());
         DebugLogger.d(message.toString(), e);
         info = new UserEpochInfo(0L, "", (ExperimentConfig)null);
      }

      return info;
   }

   public static JSONObject toJson(UserEpochInfo info) {
      JSONObject result;
      // Callers must handle the null returned when building the object throws.
      try {
         JSONObject json = new JSONObject();
         json.put("epoch", info.epoch);
         json.put("user_id", info.userId);
         json.put("mfn_buckets", ExperimentConfig.toJson(info.mfnBuckets));
         json.put("force_update_time", info.forceUpdateTime);
         result = json;
      } catch (Exception e) {
         DebugLogger.d("JSONのシリアライズに失敗しました", e);
         result = null;
      }

      return result;
   }
}
