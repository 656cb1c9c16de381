/*
 * A layout node that measures its single child with the incoming constraints, reports the child's
 * own size, and places it through a Content placement that refers back to this node.
 */
package unnamed;

public final class SizedLayoutModifier extends ModifierNode implements LayoutModifier {
    public float fraction;
    public Object content;

    @Override
    public final MeasureResult measure(MeasureScope measure, Measurable measurable, long constraints) {
        Placeable placeable = measurable.measure(constraints);
        int width = placeable.width;
        int height = placeable.height;
        Content placement = new Content(placeable, this, (byte) 2);
        return measure.layout(width, height, EmptyMap.INSTANCE, placement);
    }
}
