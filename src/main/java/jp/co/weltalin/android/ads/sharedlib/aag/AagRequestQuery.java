package jp.co.weltalin.android.ads.sharedlib.aag;

/**
 * AAG API query names.
 * @hide
 */
public final class AagRequestQuery {

    /**
     * AAG API query names definition.
     * This class must not be instantiated.
     */
     private AagRequestQuery() {}
}
