/*
 * Insets a child by padding resolved for the layout direction. The child is measured with
 * constraints shrunk by the total horizontal and vertical padding, this node is sized to child
 * plus padding clamped to the incoming constraints, and the child is placed offset by the start
 * and top padding.
 */
package unnamed;

public final class PaddingModifier extends ModifierNode implements LayoutModifier {
    public Settings2 padding;

    @Override
    public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        float startPadding = this.padding.getStart(measureScope.getLayoutDirection());
        float top = this.padding.getTop();
        float endPadding = this.padding.getEnd(measureScope.getLayoutDirection());
        float bottom = this.padding.getBottom();
        // All four sides must be non-negative; any negative side throws.
        if (((DpValues.compare(startPadding, 0.0F) >= 0 ? 1 : 0) & (DpValues.compare(top, 0.0F) >= 0 ? 1 : 0)
                & (DpValues.compare(endPadding, 0.0F) >= 0 ? 1 : 0)
                & (DpValues.compare(bottom, 0.0F) >= 0 ? 1 : 0)) == 0) {
            InlineChecks.throwIllegalArgument("Padding must be non-negative");
        }
        int startPx = measureScope.roundToPx(startPadding);
        // Start 4 px and end 6 px give horizontal 10, so a child measured 90 wide yields width 100
        // unless the constraints clamp it.
        int horizontal = measureScope.roundToPx(endPadding) + startPx;
        int topPx = measureScope.roundToPx(top);
        int vertical = measureScope.roundToPx(bottom) + topPx;
        Placeable placeable = measurable.measure(ConstraintsUtil.offset(-horizontal, -vertical, constraints));
        int width = ConstraintsUtil.constrainWidth(placeable.width + horizontal, constraints);
        int height = ConstraintsUtil.constrainHeight(placeable.height + vertical, constraints);
        PlacementBlock placementBlock = new PlacementBlock(placeable, startPx, topPx, (byte) 2);
        return measureScope.layout(width, height, EmptyMappings.instance, placementBlock);
    }
}
