/*
 * Value that holds a vendor key, a resource URL and verification parameters. It is built through a
 * factory that rejects empty inputs.
 */
package unnamed;

import android.text.TextUtils;

import java.net.URL;

public final class VerificationResource {
    public final String vendorKey;
    public final URL url;
    public final String verificationParameters;

    public VerificationResource(URL resourceUrl, String vendorKey, String verificationParameters) {
        this.vendorKey = vendorKey;
        this.url = resourceUrl;
        this.verificationParameters = verificationParameters;
    }

    public static VerificationResource create(URL resourceUrl, String vendorKey, String verificationParameters) {
        VerificationResource verificationResource;
        // TextUtils.isEmpty is true for both null and zero length. The key is checked first, so
        // when both inputs are empty only the key error is reported, and null is returned in
        // either failing case.
        if (TextUtils.isEmpty(vendorKey)) {
            ThrowHelper.reportError("VendorKey is null or empty");
            verificationResource = null;
        } else if (!TextUtils.isEmpty(verificationParameters)) {
            return new VerificationResource(resourceUrl, vendorKey, verificationParameters);
        } else {
            ThrowHelper.reportError("VerificationParameters is null or empty");
            verificationResource = null;
        }
        return verificationResource;
    }
}
