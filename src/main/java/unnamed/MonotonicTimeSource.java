/*
 * Time source that measures nanoseconds elapsed since this class was initialized, using
 * System.nanoTime so that readings are monotonic and unaffected by wall-clock changes.
 */
package unnamed;

public final class MonotonicTimeSource implements ElapsedTimeSource {
    public static final MonotonicTimeSource INSTANCE = new MonotonicTimeSource();
    /**
     * Captured once at class initialization; every reading subtracts it.
     */
    public static final long startNanos = System.nanoTime();

    public final long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }

    @Override
    public final MonotonicTimeMark markNow() {
        long j = System.nanoTime() - startNanos;
        return new MonotonicTimeMark(j);
    }

    @Override
    public final String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
