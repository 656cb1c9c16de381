package jp.co.weltalin.android.ads.sharedlib.omsdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * レスポンス履歴を管理するクラス。
 * {@link SharedPreferences}にレスポンス履歴を保存して管理します。
 */
public class ResponseHistory {

    /**
     * コンストラクタ。
     * インスタンスを生成できないクラスのため、
     * 当クラス内で{@link UnsupportedOperationException}をthrowします。
     */
    public ResponseHistory() {
        // Although public, this always throws, so only the static methods can be used.
        throw new UnsupportedOperationException("Protected constructor");
    }

    /**
     * {@link SharedPreferences}を取得して返します。
     *
     * @param context コンテキスト
     * @return 取得した{@link SharedPreferences}
     */
    public static SharedPreferences getPreferences(Context context) {
        // A null context yields null, and saveValue accepts that null without failing.
        SharedPreferences preferences = null;
        if (null != context) {
            // Every value shares one private preferences file.
            preferences = context.getSharedPreferences("jp.co.weltalin.android.ads.sharedlib.omsdk.response_history",
                    Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * {@link SharedPreferences}に値を保存します。
     *
     * @param preferences 保存先{@link SharedPreferences}
     * @param key         キー
     * @param value       値
     */
    public static void saveValue(SharedPreferences preferences,
                                 final String key, final String value) {
        // Null preferences make the save a silent no-op.
        if (null == preferences) {
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        // apply writes to disk asynchronously; later reads in this process already see the new
        // value.
        editor.apply();
    }

}
