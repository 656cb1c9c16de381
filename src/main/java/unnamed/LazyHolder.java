/*
 * Holds one shared Snapshot built from TaggedFunction variant 6.
 */
package unnamed;

public abstract class LazyHolder {
    public static final Snapshot INSTANCE = UiUtils.buildMap(new TaggedFunction((byte) 6));
}
