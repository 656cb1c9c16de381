/*
 * Holds a single AtomicLong seeded with 42, shared by any code that reads or advances it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public abstract class IdCounter {
    public static final AtomicLong counter = new AtomicLong(42L);
}
