/*
 * Copies every header name and value in this map into a SourceResourceBuilder and returns what
 * CommonHelpers.build makes of it; the map's own entries are the only state involved.
 */
package jp.co.weltalin.yconnect.core.http;

import java.util.HashMap;
import java.util.Map;

import unnamed.CommonHelpers;
import unnamed.SourceResource;
import unnamed.SourceResourceBuilder;

/**
 * HTTPヘッダーを定義するHashMap
 */
public class HttpHeaders extends HashMap<String, String> {
    private static final long serialVersionUID = 1L;

    // region Public Method

    /**
     * ヘッダー一覧に変換します。
     *
     * @return ヘッダー一覧
     */
    public final SourceResource toHeaders() {
        final SourceResourceBuilder builder = new SourceResourceBuilder((byte) 0);
        // Headers are added in HashMap iteration order, which is not the order they were put in.
        for (final Map.Entry<String, String> entry : this.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return CommonHelpers.build(builder);
    }

    // endregion
}
