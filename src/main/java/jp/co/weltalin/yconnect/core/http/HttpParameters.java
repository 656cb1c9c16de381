/*
 * Joins the map's entries into one query string of key=value pairs separated by ampersands.
 */
package jp.co.weltalin.yconnect.core.http;

import java.util.HashMap;
import java.util.Map;

/**
 * HttpParameterを保持するHashMap
 */
public class HttpParameters extends HashMap<String, String> {

    /**
     * シリアルバージョンID
     */
    private static final long serialVersionUID = 1L;

    // region Public Method

    /**
     * クエリストリングを作成します。
     *
     * @return クエリストリング
     */
    public final String toQueryString() {
        StringBuilder hsb = new StringBuilder ();
        // The separator starts empty and becomes "&" after the first entry, so {a=1, b=2} gives
        // a=1&b=2 (in HashMap order) and an empty map gives an empty string; keys and values are
        // appended as given.
        String str = "";

        for (Map.Entry<String, String> entry : this.entrySet()) {
            hsb.append (str);
            hsb.append (entry.getKey());
            hsb.append ("=");
            hsb.append (entry.getValue());
            str = "&";
        }
        return hsb.toString();
    }

    // endregion
}
