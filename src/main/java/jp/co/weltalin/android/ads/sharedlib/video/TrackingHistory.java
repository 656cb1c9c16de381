/*
 * Gives static access to stored send history. getPreferences turns a numeric type into one of two
 * private SharedPreferences files, and getStringSetCopy reads a string set out of such a store
 * into a new HashSet.
 */
package jp.co.weltalin.android.ads.sharedlib.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * トラッキング送信履歴の保存先の取得を行う。
 */
public final class TrackingHistory {

    /**
     * コンストラクタへのアクセスを遮断する。
     */
    private TrackingHistory() {
    }

    /**
     * 保存先のSharedPreferencesを返却する。
     * @param context Context
     * @param type 保存先Preferences種別
     * @return SharedPreferences
     */
    public static SharedPreferences getPreferences(Context context, int type) {
        // A null context yields null rather than throwing, so callers must null-check the result.
        if (context == null) {
            return null;
        }
        if (type == 1) {
            return context.getSharedPreferences("jp.co.weltalin.android.ads.sharedlib.video.history", Context.MODE_PRIVATE);
        } else if (type == 2) {
            return context.getSharedPreferences("jp.co.weltalin.android.ads.sharedlib.video.management_id", Context.MODE_PRIVATE);
        }
        // Any type other than 1 or 2, such as 0, also yields null.
        return null;
    }

    /**
     * Stringのセットを取得する。
     * @param storage preferenceを保持するSharedPreferences
     * @param storeKey 保存に使用するキー
     * @return HashSet<String>
     */
    public static HashSet getStringSetCopy(SharedPreferences storage, String storeKey) {
        // Null storage, or a null or empty key, gives an empty set without reading anything.
        if (storage == null || TextUtils.isEmpty(storeKey)) {
            return new HashSet<String>();
        }
        Set preset = storage.getStringSet(storeKey, new HashSet<String>());
        // Copies the stored set, because a set returned by getStringSet must not be modified; the
        // caller is free to edit the copy.
        return new HashSet<String>(preset);
    }
}
