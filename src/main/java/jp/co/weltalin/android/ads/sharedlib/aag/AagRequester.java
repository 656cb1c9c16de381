package jp.co.weltalin.android.ads.sharedlib.aag;

import java.util.HashMap;

/**
 * Class for sending ad request.
 */
public final class AagRequester {

    // Request listeners
    private static HashMap<String, AagRequestListener> listeners = new HashMap<String, AagRequestListener>();

    /**
     * Private constructor.
     * This class must not be instantiated.
     */
    private AagRequester() {}
}
