/*
 * ShapeState over a ShapeModel whose isStateful always returns true.
 */
package unnamed;

public final class StatefulDelegate extends ShapeState {
@Override
public boolean isStateful() {
    return true;
}

public StatefulDelegate(ShapeModel model) {
    super(model);
}
}
