/*
 * Layout modifier node that measures its single child with the incoming constraints and reports
 * exactly the child's width and height with no alignment lines. Placement goes to a
 * LambdaDispatcher that holds this node and the placeable, and placement is never animated.
 */
package unnamed;

public final class ContentSizeNode extends ModifierNodeBase implements MeasuringNode {
   public LayoutCallback layoutSpec;
   public boolean isFlipped;

   @Override
   public final boolean isPlacementAnimated() {
      return false;
   }

   @Override
   public final LayoutResult measure(LayoutMeasureScope measureScope, MeasurableChild measurable, long constraints) {
      PlacedContent placeable = measurable.measure(constraints);
      int width = placeable.width;
      int height = placeable.height;
      LambdaDispatcher placementBlock = new LambdaDispatcher(this, placeable, (byte) 2);
      return measureScope.layout(width, height, AlignmentDefaults.EMPTY_ALIGNMENTS, placementBlock);
   }
}
