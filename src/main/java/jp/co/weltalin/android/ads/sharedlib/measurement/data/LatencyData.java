package jp.co.weltalin.android.ads.sharedlib.measurement.data;

/**
 * JSON schema used to send Latency information to be measured.
 */
public class LatencyData {
}
