/*
 * Holds a shared atomic counter seeded from elapsed realtime, truncated to an int.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class RequestCodes {
    public static final AtomicInteger requestCodeCounter = new AtomicInteger((int)
            SystemClock.elapsedRealtime());
}
