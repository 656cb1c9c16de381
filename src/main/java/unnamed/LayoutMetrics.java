/*
 * Mutable holder for size, scale and left/top padding, with no behaviour.
 */
package unnamed;

public final class LayoutMetrics {
    public int height;
    public float scaleX;
    public float scaleY;
    public int width;
    public int paddingLeft;
    public int paddingTop;
}
