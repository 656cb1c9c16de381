package jp.co.weltalin.android.ads.sharedlib.util.httprequest;

/**
 * 各実装クラスを呼び出してHttpRequestを作成します。
 */
public class HttpRequestDirector {
}
