/*
 * RandomSource backed by ThreadLocalRandom, so each thread draws from its own generator without
 * shared state; from is inclusive and until is exclusive.
 */
package unnamed;

import java.util.concurrent.ThreadLocalRandom;

public final class ThreadLocalRandomSource extends RandomSource {

    @Override
    public final int nextInt(int from, int until) {
        // ThreadLocalRandom throws IllegalArgumentException when from is not below until.
        return ThreadLocalRandom.current().nextInt(from, until);
    }

    @Override
    public final long nextLong(long from, long until) {
        return ThreadLocalRandom.current().nextLong(from, until);
    }
}
