package jp.co.weltalin.android.ads.sharedlib.aag;

/**
 * Listener interface for AAG response.
 * @hide */
public interface AagRequestListener {
}
