package jp.co.weltalin.android.ads.sharedlib.measurement.data;

/**
 * JSON schema used to send information of Ad to be measured.
 */
public class AdInfoData {
}
