/*
 * Makes threads from the default platform factory. Each task is wrapped in a DeferredRunnable that
 * holds this factory, and each thread is named from a prefix and a shared counter.
 */
package unnamed;

import android.os.StrictMode;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory implements ThreadFactory {
    public static final ThreadFactory DEFAULT_FACTORY = Executors.defaultThreadFactory();
    public final byte category;
    public final String namePrefix;
    public final AtomicLong threadCount = new AtomicLong();
    public final StrictMode.ThreadPolicy threadPolicy;

    public NamedThreadFactory(String namePrefix, int category, StrictMode.ThreadPolicy threadPolicy) {
        this.namePrefix = namePrefix;
        this.category = (byte) category;
        this.threadPolicy = threadPolicy;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The wrapper receives this factory, so it holds a reference to the category and thread
        // policy stored here.
        Thread threadNewThread = DEFAULT_FACTORY.newThread(new DeferredRunnable(this, runnable, (byte) 9));
        Locale locale = Locale.ROOT;
        // getAndIncrement keeps numbers unique even when threads are made concurrently. With the
        // prefix io, the first thread is io Thread #0, then io Thread #1.
        long jAndIncrement = this.threadCount.getAndIncrement();
        StringBuilder sb = new StringBuilder(this.namePrefix);
        sb.append(" Thread #");
        sb.append(jAndIncrement);
        threadNewThread.setName(sb.toString());
        return threadNewThread;
    }
}
