package jp.co.weltalin.android.ads.sharedlib.measurement;

/**
 * Class to measure Latency.
 */
public final class LatencyMeasurement {
}
