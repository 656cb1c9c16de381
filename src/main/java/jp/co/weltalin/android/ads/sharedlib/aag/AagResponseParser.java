package jp.co.weltalin.android.ads.sharedlib.aag;

/**
 * Class for parsing ad response.
 * @hide
 */
public final class AagResponseParser {

    /**
     * Private constructor.
     * This class must not be instantiated.
     */
    private AagResponseParser() {}
}
