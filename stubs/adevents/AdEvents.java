// Stand-in for the IAB Open Measurement SDK (partner build, not served): no measurement is made; only what the ads SDK calls.
package adevents;

import omsession.AdSession;

public final class AdEvents {
    private AdEvents() {}

    public static AdEvents createAdEvents(AdSession session) {
        if (session == null) throw new IllegalArgumentException("AdSession is null");
        return new AdEvents();
    }

    public void loaded() {}

    public void impressionOccurred() {}
}
