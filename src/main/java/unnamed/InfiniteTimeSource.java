/*
 * A TimeSource whose elapsedNow always returns -1, plusDuration always 0 and hash value
 * -Integer.MAX_VALUE, whatever long it was built with.
 */
package unnamed;

public final class InfiniteTimeSource extends TimeSource implements EventSource {

    @Override
    public final long elapsedNow() {
        return -1L;
    }

    @Override
    public long plusDuration(long j) {
        return 0;
    }

    @Override
    public int getHashCodeValue() {
        return -Integer.MAX_VALUE;
    }

    public InfiniteTimeSource(long j) {
        super(j);
    }
}
