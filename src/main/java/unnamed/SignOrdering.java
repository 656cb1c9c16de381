/*
 * Maps a comparison result to NEGATIVE, ZERO or POSITIVE by its sign alone, e.g. -42 gives
 * NEGATIVE.
 */
package unnamed;

public final class SignOrdering extends Ordering {
    public static Ordering signOf(int comparison) {
        if (comparison < 0) return NEGATIVE;
        if (comparison > 0) return POSITIVE;
        return ZERO;
    }
}
