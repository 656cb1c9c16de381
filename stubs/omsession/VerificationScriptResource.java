// Stand-in for the IAB Open Measurement SDK (partner build, not served): no measurement is made; only what the ads SDK calls.
package omsession;

import java.net.URL;

public final class VerificationScriptResource {
    public VerificationScriptResource(String vendorKey, URL url, String parameters) {}
}
