/*
 * Base type that holds a Matrix for subclasses that apply a matrix to a Path.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class MatrixPathTransform {

    public final Matrix matrix = new Matrix();

    public abstract void applyPath(Matrix matrix, Path path);
}
