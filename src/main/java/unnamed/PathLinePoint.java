/*
 * Adds a straight line segment to a path in this transform's local coordinates, then maps the path
 * back. The static setters fill in the end point before applyPath runs.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class PathLinePoint extends MatrixPathTransform {
    public float x;
    public float y;

    public static void setX(PathLinePoint pathLinePoint, float x) {
        pathLinePoint.x = x;
    }

    public static void setY(PathLinePoint pathLinePoint, float y) {
        pathLinePoint.y = y;
    }

    @Override
    public final void applyPath(Matrix matrix, Path path) {
        Matrix matrix2 = this.matrix;
        // The inverse of the given matrix is written into this instance's own matrix. A
        // non-invertible matrix makes invert return false and leaves that matrix unchanged.
        matrix.invert(matrix2);
        path.transform(matrix2);
        // The line end point is in local space. The path is mapped back by the original matrix on
        // the next line.
        path.lineTo(this.x, this.y);
        path.transform(matrix);
    }
}
