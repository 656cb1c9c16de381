package jp.co.weltalin.android.ads.sharedlib.aag;

/**
 * Request header for AAG
 * @hide
 */
public final class AagRequestHeader {

    /**
     * Request header definition.
     * This class must not be instantiated.
     */
    private AagRequestHeader() {}
}
