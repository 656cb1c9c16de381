// Stand-in for the install-tracking (F.O.X) SDK's referrer store, which can't be had: it keeps the
// last install referrer and when it came in the app's preferences; only what InstallReceiver calls.
package jp.co.dalrizo.fox;

import android.content.Context;
import android.content.SharedPreferences;

public final class ReferrerStore {
    public final Context context;
    public long savedTime;
    private final SharedPreferences preferences;

    public ReferrerStore(Context context) {
        this.context = context.getApplicationContext();
        this.preferences = this.context.getSharedPreferences("fox_referrer", Context.MODE_PRIVATE);
        this.savedTime = preferences.getLong("time", 0L);
    }

    public void saveReferrer(String referrer) {
        savedTime = System.currentTimeMillis();
        preferences.edit().putString("referrer", referrer).putLong("time", savedTime).apply();
    }

    public String getReferrer() {
        return preferences.getString("referrer", null);
    }

    /** A referrer is taken as valid when it holds something. */
    public static boolean isValid(String referrer) {
        return referrer != null && !referrer.isEmpty();
    }
}
