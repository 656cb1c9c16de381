/*
 * Immutable shape parameters. They cover a name, bounding box, stroke width, radius, opacity, a
 * point list and a segment list. Equality and hashing cover all ten fields, and iteration hands
 * the shape to a new ShapePointIterator.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ShapeParams extends ShapeBase implements Iterable, ShapeLike {
	public final String name;
	public final float minX;
	public final float minY;
	public final float maxX;
	public final float maxY;
	public final float strokeWidth;
	public final float radius;
	public final float opacity;
	public final List points;
	public final ArrayList segments;

	public ShapeParams(String name, float minX, float minY, float maxX, float maxY, float strokeWidth, float radius, float opacity, List points, ArrayList segments) {
		this.name = name;
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
		this.strokeWidth = strokeWidth;
		this.radius = radius;
		this.opacity = opacity;
		this.points = points;
		this.segments = segments;
	}

	@Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ShapeParams)) {
            return false;
        }
        ShapeParams other = (ShapeParams) obj;
        // Floats are compared with ==, so NaN never matches and 0.0 equals -0.0. Name and points
        // compare null-safely, while segments.equals is called directly on this object's list.
        if (Intrinsics.areEqual(this.name, other.name) && this.minX == other.minX && this.minY == other.minY && this.maxX == other.maxX && this.maxY == other.maxY && this.strokeWidth == other.strokeWidth && this.radius == other.radius && this.opacity == other.opacity && Intrinsics.areEqual(this.points, other.points) && this.segments.equals(other.segments)) {
            return true;
        }
        return false;
    }

	@Override
    public final int hashCode() {
        // The name hash times 31 seeds an accumulator that ColorMath.mix folds each float into
        // with multiplier 31. HashUtils.combine then adds the points, and the segments hash is
        // added last. name.hashCode() makes a null name throw here.
        return HashUtils.combine(ColorMath.mix(ColorMath.mix(ColorMath.mix(ColorMath.mix(ColorMath.mix(ColorMath.mix(ColorMath.mix(this.name.hashCode() * 31, this.minX, 31), this.minY, 31), this.maxX, 31), this.maxY, 31), this.strokeWidth, 31), this.radius, 31), this.opacity, 31), 31, this.points) + this.segments.hashCode();
    }

	@Override
    public final Iterator iterator() {
		// Each call starts a fresh iterator over this shape.
		return new ShapePointIterator(this);
    }
}
