/*
 * Sort key that orders by major and then by minor. The name and tag it carries play no part in
 * ordering, and both must be non-null when the key is built.
 */
package unnamed;

public final class PriorityKey implements Comparable {
    public final int major;
    public final int minor;
    public final String name;
    public final String tag;

    public PriorityKey(int major, int minor, String name, String tag) {
        name.getClass();
        tag.getClass();
        this.major = major;
        this.minor = minor;
        this.name = name;
        this.tag = tag;
    }

    @Override
    public final int compareTo(Object other) {
        PriorityKey otherPriority = (PriorityKey) other;
        otherPriority.getClass();

        // Comparing (2,5) with (2,3) gives a major difference of 0, so the minor difference of 2
        // decides and this key sorts after.
        int majorComparison = this.major - otherPriority.major;
        if (majorComparison == 0) {
            return this.minor - otherPriority.minor;
        }
        return majorComparison;
    }
}
