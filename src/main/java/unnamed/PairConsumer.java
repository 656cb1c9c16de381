/*
 * Callback that takes two untyped arguments and returns nothing.
 */
package unnamed;

public interface PairConsumer {
    void accept(final Object p0, final Object p1);
}
