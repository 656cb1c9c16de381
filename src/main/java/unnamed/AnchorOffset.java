/*
 * Keeps a fixed origin and derives offsets by subtracting the content size from it; offsets read
 * zero until update is first called, and each call overwrites them.
 */
package unnamed;

public final
class AnchorOffset {
    public float offsetX;
    public float offsetY;

    public final float originX;
    public final float originY;

    public AnchorOffset(float originX, float originY) {
        this.originX = originX;
        this.originY = originY;
    }

    public final void update(float contentWidth, float contentHeight) {
        offsetX = originX - contentWidth;
        offsetY = originY - contentHeight;
    }

    public final float getOffsetX() {
        return offsetX;
    }

    public final float getOffsetY() {
        return offsetY;
    }
}
