/*
 * Holds string key/value pairs in insertion order and converts them to and from a JSON object
 * string, so toString output passed to the constructor or to loadJson rebuilds the same map, and
 * an empty map is written as an empty string.
 */
package jp.co.weltalin.yconnect.data.storage;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AccountIDとKeyValueMapの対応を保つクラス
 */
public class AccountKeyMap extends LinkedHashMap<String, String> {

    public AccountKeyMap(final String json) {
        // Null or empty input leaves the map empty and never reaches the JSON parser.
        if (!TextUtils.isEmpty(json)) {
            loadJson(json);
        }
    }

    // region Public Methods

    /**
     * キーを指定し、値を取得します。
     *
     * @param key 値のキー
     * @return 値
     */
    public final String lookup(final String key) {
        return this.get(key);
    }

    /**
     * マップの最初の要素のキーを取得します。
     *
     * @return マップの最初のキー
     */
    public final String firstKey() {
        for (String key : this.keySet()) {
            // Returns the first non-null key in insertion order, or null when there is none.
            if (key != null) {
                return key;
            }
        }
        return null;
    }

    /**
     * マップのキー一覧を取得します。
     *
     * @return マップのキーリスト
     */
    public final ArrayList keyList() {
        // An empty map gives null rather than an empty list, so callers must check for null.
        if (this.size() == 0) {
            return null;
        }
        ArrayList<String> keyList = new ArrayList<>();
        for (String key : this.keySet()) {
            keyList.add(key);
        }
        return keyList;
    }

    /**
     * JSON文字列からAccountKeyMapオブジェクトを作成します。
     *
     * @param jsonString 変換したいJSON文字列
     */
    public final void loadJson(final String jsonString) {
        // Because the map is cleared first, malformed JSON leaves it empty: the parse error is
        // swallowed and the earlier contents are lost.
        this.clear();
        try {
            JSONObject json = new JSONObject(jsonString);
            Iterator it = json.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                this.put(key, json.getString(key));
            }
        } catch (JSONException e) {
            // no-op
        }
    }

    /**
     * マップに値を追加します。
     *
     * @param key 追加するキー
     * @param value 追加する値
     */
    public final void putValue(final String key, final String value) {
        this.put(key, value);
    }

    /**
     * オブジェクトの文字列表現を返却します。
     *
     * @return オブジェクトの文字列表現
     */
    @Override
    public final String toString() {
        if (this.size() == 0) {
            return "";
        }
        JSONObject json = new JSONObject(this);
        return json.toString();
    }

    // endregion

    public AccountKeyMap() {}
}
