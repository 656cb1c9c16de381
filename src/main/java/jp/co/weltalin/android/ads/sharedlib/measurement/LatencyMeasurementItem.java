package jp.co.weltalin.android.ads.sharedlib.measurement;

/**
 * Class serve as a container of Latency Measurement Item.
 */
public final class LatencyMeasurementItem {
    /**
     * Private, so instances can only be created from inside this class.
     */
    private LatencyMeasurementItem() {
    }
}
