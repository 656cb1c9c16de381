// Stand-in for the IAB Open Measurement SDK (partner build, not served): no measurement is made; only what the ads SDK calls.
package activation;

import android.content.Context;

public final class OmSdk {
    public static final class Manager {
        public volatile boolean isActive;
    }

    public static final Manager manager = new Manager();

    private OmSdk() {}

    public static void activate(Context context) {
        if (context == null) throw new IllegalArgumentException("Application Context cannot be null");
        manager.isActive = true;
    }
}
