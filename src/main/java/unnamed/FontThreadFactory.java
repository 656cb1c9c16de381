/*
 * A thread factory that wraps each runnable in an e2a thread with a fixed font-loading name.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class FontThreadFactory implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable r) {
        return new e2a(r, "fonts-androidx");
    }
}
