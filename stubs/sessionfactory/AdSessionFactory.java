// Stand-in for the IAB Open Measurement SDK (partner build, not served): no measurement is made; only what the ads SDK calls.
package sessionfactory;

import omsession.AdSession;
import omsession.AdSessionConfiguration;
import omsession.AdSessionContext;

public final class AdSessionFactory {
    private AdSessionFactory() {}

    public static AdSession createAdSession(AdSessionConfiguration configuration, AdSessionContext context) {
        if (configuration == null || context == null) throw new IllegalArgumentException("AdSession arguments are null");
        return new AdSession();
    }
}
