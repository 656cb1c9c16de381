/*
 * Builds non-daemon, maximum-priority threads. Each factory takes the next pool number from a
 * process-wide counter, and each thread takes the next number from its factory's own counter:
 * lottie-1-thread-1 and lottie-1-thread-2, then lottie-2-thread-1 for a second factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Similar to {@link java.util.concurrent.Executors}'s default thread factory but the threads are named "lottie-#".
 */
public final class LottieThreadFactory implements ThreadFactory {
    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    public final ThreadGroup group;
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;

    @SuppressWarnings("WeakerAccess")
    public LottieThreadFactory() {
        // The group comes from the security manager when one is installed, otherwise from the
        // creating thread.
        SecurityManager s = System.getSecurityManager();
        group = (s != null) ? s.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        namePrefix = "lottie-" +
                POOL_NUMBER.getAndIncrement() +
                "-thread-";
    }

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(group, r,
                namePrefix + threadNumber.getAndIncrement(),
                0);
        // Non-daemon threads keep the JVM running until their tasks end.
        t.setDaemon(false);
        t.setPriority(Thread.MAX_PRIORITY);
        return t;
    }
}
