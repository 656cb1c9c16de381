/*
 * Immutable wind segment from (startX, startY) to (endX, endY). Its length is the distance of the
 * end point from the origin, not from the start; for example, end (3, 4) gives 5 whatever the
 * start is.
 */
package unnamed;

public final class WindVector {
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;
    public final float length;

    public WindVector(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        // the start vector's length is computed but not kept
        Math.sqrt((startY * startY) + (startX * startX));
        this.length = (float) Math.sqrt((endY * endY) + (endX * endX));
    }

    public final float getEndX() {
        return this.endX;
    }

    public final float getLength() {
        return this.length;
    }

    public final float getEndY() {
        return this.endY;
    }

    public final float getStartX() {
        return this.startX;
    }

    public final float getStartY() {
        return this.startY;
    }
}
