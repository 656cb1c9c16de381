package jp.co.weltalin.customlogpv;

/**
 * Told when the PV request saved a new shared B cookie (its value and time in ms).
 */
public interface YJPvSharedBCookieListener {
    void sharedBCookieSaved(String sharedBCookie, long timestamp);
}
