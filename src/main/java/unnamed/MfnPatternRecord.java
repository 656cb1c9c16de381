/*
 * Holds an epoch, user id and pattern parsed from JSON; fromJson turns a parse failure into a
 * fallback record.
 */
package unnamed;

import org.json.JSONObject;

public final class MfnPatternRecord {
    public final long epoch;
    public final String userId;
    public final ActivityBrowserBinding mfnPattern;

    public MfnPatternRecord(long epoch, String userId, ActivityBrowserBinding mfnPattern) {
        this.epoch = epoch;
        this.userId = userId;
        this.mfnPattern = mfnPattern;
    }

    public static MfnPatternRecord fromJson(JSONObject jsonObject) {
        try {
            long epoch = jsonObject.getLong("epoch");
            String string = jsonObject.getString("user_id");
            return new MfnPatternRecord(epoch, string, ActivityBrowserBinding.parse(jsonObject.getJSONObject("mfn_pattern")));
        } catch (Exception e) {
            DebugLogger.error("JSONのデシリアライズに失敗しました。jsonObject=" + jsonObject.toString(), e);
            return new MfnPatternRecord(0L, "", null);
        }
    }
}
