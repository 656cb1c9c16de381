/*
 * Mutable holder of an enabled flag and a counter, which start at false and zero.
 */
package unnamed;

public final class RetryState {
    public boolean enabled;
    public int count;
}
