/*
 * Holds one public, mutable, unsynchronized int that starts at 0.
 */
package unnamed;

public final class ValueHolder {
    public int value;
}
