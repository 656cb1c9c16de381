/*
 * Carries one response's status code, raw header map and body, starting as -1, null and null.
 */
package jp.co.weltalin.android.ads.sharedlib.util.httprequest;

import java.util.HashMap;

/**
 * HTTPレスポンスデータを保持します。
 */
public class HttpResponseData {

    /** ステータスコード */
    public int statusCode;
    /** レスポンスヘッダー */
    public HashMap headers;
    /** レスポンスボディ */
    public String body;

    /** 初期値を設定します */
    public HttpResponseData() {
        this.statusCode = -1;
        this.headers = null;
        this.body = null;
    }


}
