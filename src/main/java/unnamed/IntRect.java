/*
 * Mutable integer rectangle whose width and height are edge differences, negative if the edges are
 * inverted.
 */
package unnamed;

public final class IntRect {
    public int bottom;
    public int left;
    public int right;
    public int top;

    public final int getWidth() {
        return this.right - this.left;
    }

    public final int getHeight() {
        return this.bottom - this.top;
    }
}
