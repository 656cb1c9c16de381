package jp.co.weltalin.android.ads.sharedlib.util.httprequest;

/**
 * HttpRequestを作成するBuilder
 */
public interface HttpRequestBuilder {
}
