/*
 * Immutable holder for two c44 values, first and second.
 */
package unnamed;

public final class ScopePair {
    public final c44 first;
    public final c44 second;

    public ScopePair(final c44 first, final c44 second) {
        this.first = first;
        this.second = second;
    }
}
