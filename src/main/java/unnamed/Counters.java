/*
 * Plain mutable holder for an index, a long time value and a count.
 */
package unnamed;

public final class Counters {
    public int index;
    public long timeMillis;
    public int count;
}
