package jp.co.weltalin.android.ads.sharedlib.beacon;

/**
 * Class for sending HTTP GET request.
 * @hide
 */
public class Requester {

    /**
     * Constructor.
     * This class must not be instantiated.
     */
    public Requester() {
        // The constructor is public but throws, so creating an instance fails at run time.
        throw new UnsupportedOperationException("Protected constructor");
    }

    /**
     * Class for binding responce data.
     * @hide
     */
    public interface RequesterListener {
    }
}
