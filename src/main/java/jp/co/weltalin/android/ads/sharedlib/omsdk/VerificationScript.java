package jp.co.weltalin.android.ads.sharedlib.omsdk;

/**
 * 計測用スクリプト: its URL, the vendor's key and the verification parameters.
 */
public class VerificationScript {
    public final String url;
    public final String vendorKey;
    public final String parameters;

    public VerificationScript(String url, String vendorKey, String parameters) {
        this.url = url;
        this.vendorKey = vendorKey;
        this.parameters = parameters;
    }
}
