package jp.co.weltalin.android.ads.sharedlib.measurement.data;

/**
 * JSON schema used to send information of Response to be measured.
 */
public class ResponseInfoData {
}
