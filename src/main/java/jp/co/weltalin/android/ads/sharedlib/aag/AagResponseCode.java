package jp.co.weltalin.android.ads.sharedlib.aag;

/**
 * AAG Response Code
 * @hide
 */
public final class AagResponseCode {

    /**
     * Response code definition.
     * This class must not be instantiated.
     */
    private AagResponseCode() {}
}
