package jp.co.weltalin.android.ads.sharedlib.aag;

/**
 * Advertising type for AAG
 * @hide
 */
public final class AagAdType {

    /**
     * Prevent instantiation.
     */
    private AagAdType() {}
}
