/*
 * Mutable holder of an integer width and height plus a float scale.
 */
package unnamed;

public final class DimensionsHolder {
    public int width;
    public int height;
    public float scale;
}
