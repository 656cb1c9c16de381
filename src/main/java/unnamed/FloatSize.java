/*
 * Mutable float width and height pair that prints as, for example, 2.0x3.0 and defaults to 1 by 1.
 */
package unnamed;

public final class FloatSize {
    public float height;
    public float width;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }

    public FloatSize() {
        this(1.0F, 1.0F);
    }
}
