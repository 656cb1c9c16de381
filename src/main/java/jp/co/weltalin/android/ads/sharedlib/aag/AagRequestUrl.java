package jp.co.weltalin.android.ads.sharedlib.aag;

/**
 * AAG Request URL.
 * @hide
 */
public final class AagRequestUrl {

    /**
     * Request URL for AAG API.
     * This class must not be instantiated.
     */
    private AagRequestUrl() {}
}
