/*
 * Holds a shared default snapshot, built once when the class loads.
 */
package unnamed;

public abstract class DefaultValues {
    public static final Snapshot defaultValue;

    static {
        defaultValue = UiUtils.buildMap(new MapLayerStyler((byte) 18));
    }
}
