/*
 * Measures and places children in a vertical column. measure hands the constraints to
 * RowColumnMeasurementHelperKt.packConstraints with height as the main axis and the arrangement's
 * getScrollFactor, rounded to pixels, as the gap between children. arrange forwards main-axis
 * sizes and output positions to verticalArrangement.onNestedPreScroll, and placeChildren wraps
 * placeables and positions in a ColumnPlacementBlock given to scope.layout. The four intrinsic
 * methods estimate size without measuring, splitting free height among children by a layout weight
 * read with a zero fallback.
 */
package unnamed;

import java.util.List;

public final class ColumnMeasurePolicy implements BoxMeasure, LayoutMeasurePolicy {
   public final NestedScrollCallback verticalArrangement;
   public final HorizontalAlignment horizontalAlignment;

   public ColumnMeasurePolicy(NestedScrollCallback verticalArrangement, HorizontalAlignment horizontalAlignment) {
      this.verticalArrangement = verticalArrangement;
      this.horizontalAlignment = horizontalAlignment;
   }

   @Override
   public final MeasureResult measure(MeasureScope scope, List measurables, long constraints) {
      // Main-axis bounds come first (minHeight, minWidth, maxHeight, maxWidth); a new PlacedChild
      // array sized to the child count and the range 0 to size cover every child.
      return RowColumnMeasurementHelperKt.packConstraints(this, PackedConstraints.getMinHeight(constraints), PackedConstraints.getMinWidth(constraints), PackedConstraints.getMaxHeight(constraints), PackedConstraints.getMaxWidth(constraints), scope.roundToPx(this.verticalArrangement.getScrollFactor()), scope, measurables, new PlacedChild[measurables.size()], 0, measurables.size(), null, 0);
   }

   @Override
   public final void arrange(int totalSize, int[] sizes, int[] outPositions, MeasureScope scope) {
      // Filling outPositions is left entirely to the arrangement object.
      this.verticalArrangement.onNestedPreScroll(scope, totalSize, sizes, outPositions);
   }

   @Override
   public final long childConstraints(int minHeight, int maxHeight, int maxWidth, boolean isPrioritizing) {
      // Width always runs from 0 to maxWidth so a child may be narrower than the column; the
      // height range passes through unchanged and the flag only picks which helper packs the four
      // values.
      if (!isPrioritizing) {
         return ConstraintsFactory.create(0, maxWidth, minHeight, maxHeight);
      } else {
         return UtilityHelpers.packMinMaxSizes(0, maxWidth, minHeight, maxHeight);
      }
   }

   @Override
   public final int getWidth(PlacedChild placeable) {
      return placeable.width;
   }

   @Override
   public final int getHeight(PlacedChild placeable) {
      return placeable.height;
   }

   @Override
   public final boolean equals(Object other) {
      if (this != other) {
         if (other instanceof ColumnMeasurePolicy) {
            ColumnMeasurePolicy policy = (ColumnMeasurePolicy)other;
            if (this.verticalArrangement.equals(policy.verticalArrangement) && this.horizontalAlignment.equals(policy.horizontalAlignment)) {
               return true;
            }
         }
         return false;
      }
      return true;
   }

   @Override
   public final int hashCode() {
      int result = this.verticalArrangement.hashCode() * 31;
      // Only the alignment's bias enters the hash, added to the arrangement hash times 31.
      return Float.hashCode(this.horizontalAlignment.bias) + result;
   }

   // Cross-axis intrinsic: children without weight take their height first, weighted children share the rest.
   @Override
   public final int minIntrinsicWidth(LayoutDirectionProvider scope, List measurables, int height) {
      int spacing = scope.roundToPx(this.verticalArrangement.getScrollFactor());
      if (measurables.isEmpty()) {
         return 0;
      } else {
         // n children have n - 1 gaps; the total gap is capped at height, so usedHeight starts no
         // larger than the available height.
         int usedHeight = Math.min((measurables.size() - 1) * spacing, height);
         int count = measurables.size();
         int maxWidth = 0;
         float totalWeight = 0.0F;

         // First pass: unweighted children take their height in order and report widths; weighted
         // ones only add to totalWeight.
         for(int index = 0; index < count; ++index) {
            IntrinsicChild child = (IntrinsicChild)measurables.get(index);
            float weight = SharedUiUtils.getFloatOrZero(SharedUiUtils.getLayoutValue(child));
            if (weight == 0.0F) {
               // An unbounded height stays unbounded; otherwise the child may take at most what is
               // left, so usedHeight never passes height.
               int remaining = height == Integer.MAX_VALUE ? Integer.MAX_VALUE : height - usedHeight;
               int childHeight = Math.min(child.maxIntrinsicHeight(Integer.MAX_VALUE), remaining);
               usedHeight += childHeight;
               maxWidth = Math.max(maxWidth, child.minIntrinsicWidth(childHeight));
            } else if (weight > 0.0F) {
               totalWeight += weight;
            }
         }

         // Example: height 100, gap 8, children A unweighted with height 30, B weight 1, C weight
         // 3: usedHeight is 16 + 30 = 46, totalWeight 4, heightPerWeight round(54 / 4) = 14, so B
         // is asked at 14 and C at 42.
         int heightPerWeight;
         if (totalWeight == 0.0F) {
            heightPerWeight = 0;
         } else if (height == Integer.MAX_VALUE) {
            heightPerWeight = Integer.MAX_VALUE;
         } else {
            heightPerWeight = Math.round(Math.max(height - usedHeight, 0) / totalWeight);
         }

         int weightedCount = measurables.size();

         for(int index = 0; index < weightedCount; ++index) {
            IntrinsicChild child = (IntrinsicChild)measurables.get(index);
            float weight = SharedUiUtils.getFloatOrZero(SharedUiUtils.getLayoutValue(child));
            if (weight > 0.0F) {
               // Each weighted child's share is heightPerWeight times its weight, rounded; an
               // unbounded share stays Integer.MAX_VALUE.
               maxWidth = Math.max(maxWidth, child.minIntrinsicWidth(heightPerWeight != Integer.MAX_VALUE ? Math.round(heightPerWeight * weight) : Integer.MAX_VALUE));
            }
         }

         return maxWidth;
      }
   }

   @Override
   public final int maxIntrinsicWidth(LayoutDirectionProvider scope, List measurables, int height) {
      int spacing = scope.roundToPx(this.verticalArrangement.getScrollFactor());
      if (measurables.isEmpty()) {
         return 0;
      } else {
         int usedHeight = Math.min((measurables.size() - 1) * spacing, height);
         int count = measurables.size();
         int maxWidth = 0;
         float totalWeight = 0.0F;

         for(int index = 0; index < count; ++index) {
            IntrinsicChild child = (IntrinsicChild)measurables.get(index);
            float weight = SharedUiUtils.getFloatOrZero(SharedUiUtils.getLayoutValue(child));
            if (weight == 0.0F) {
               int remaining = height == Integer.MAX_VALUE ? Integer.MAX_VALUE : height - usedHeight;
               int childHeight = Math.min(child.maxIntrinsicHeight(Integer.MAX_VALUE), remaining);
               usedHeight += childHeight;
               maxWidth = Math.max(maxWidth, child.maxIntrinsicWidth(childHeight));
            } else if (weight > 0.0F) {
               totalWeight += weight;
            }
         }

         int heightPerWeight;
         if (totalWeight == 0.0F) {
            heightPerWeight = 0;
         } else if (height == Integer.MAX_VALUE) {
            heightPerWeight = Integer.MAX_VALUE;
         } else {
            heightPerWeight = Math.round(Math.max(height - usedHeight, 0) / totalWeight);
         }

         int weightedCount = measurables.size();

         for(int index = 0; index < weightedCount; ++index) {
            IntrinsicChild child = (IntrinsicChild)measurables.get(index);
            float weight = SharedUiUtils.getFloatOrZero(SharedUiUtils.getLayoutValue(child));
            if (weight > 0.0F) {
               maxWidth = Math.max(maxWidth, child.maxIntrinsicWidth(heightPerWeight != Integer.MAX_VALUE ? Math.round(heightPerWeight * weight) : Integer.MAX_VALUE));
            }
         }

         return maxWidth;
      }
   }

   // Main-axis intrinsic: sum of unweighted heights plus the largest height per weight unit times the total weight.
   @Override
   public final int maxIntrinsicHeight(LayoutDirectionProvider scope, List measurables, int width) {
      int spacing = scope.roundToPx(this.verticalArrangement.getScrollFactor());
      if (measurables.isEmpty()) {
         return 0;
      } else {
         int count = measurables.size();
         int heightPerWeight = 0;
         int fixedHeight = 0;
         float totalWeight = 0.0F;

         for(int index = 0; index < count; ++index) {
            IntrinsicChild child = (IntrinsicChild)measurables.get(index);
            float weight = SharedUiUtils.getFloatOrZero(SharedUiUtils.getLayoutValue(child));
            // Every child is queried at the given width, whatever its weight.
            int childHeight = child.maxIntrinsicHeight(width);
            if (weight == 0.0F) {
               fixedHeight += childHeight;
            } else if (weight > 0.0F) {
               totalWeight += weight;
               // The largest height per unit of weight is kept so that, once height is shared by
               // weight, each weighted child gets at least its own height.
               heightPerWeight = Math.max(heightPerWeight, Math.round(childHeight / weight));
            }
         }

         // Example: A unweighted 30, B weight 1 height 20, C weight 2 height 50: heightPerWeight
         // max(20, 25) = 25, content round(25 * 3) + 30 = 105, plus 2 gaps of 8 gives 121.
         int contentHeight = Math.round(heightPerWeight * totalWeight) + fixedHeight;
         return (measurables.size() - 1) * spacing + contentHeight;
      }
   }

   @Override
   public final int minIntrinsicHeight(LayoutDirectionProvider scope, List measurables, int width) {
      int spacing = scope.roundToPx(this.verticalArrangement.getScrollFactor());
      if (measurables.isEmpty()) {
         return 0;
      } else {
         int count = measurables.size();
         int heightPerWeight = 0;
         int fixedHeight = 0;
         float totalWeight = 0.0F;

         for(int index = 0; index < count; ++index) {
            IntrinsicChild child = (IntrinsicChild)measurables.get(index);
            float weight = SharedUiUtils.getFloatOrZero(SharedUiUtils.getLayoutValue(child));
            int childHeight = child.minIntrinsicHeight(width);
            if (weight == 0.0F) {
               fixedHeight += childHeight;
            } else if (weight > 0.0F) {
               totalWeight += weight;
               heightPerWeight = Math.max(heightPerWeight, Math.round(childHeight / weight));
            }
         }

         int contentHeight = Math.round(heightPerWeight * totalWeight) + fixedHeight;
         return (measurables.size() - 1) * spacing + contentHeight;
      }
   }

   @Override
   public final MeasureResult placeChildren(PlacedChild[] placeables, MeasureScope scope, int[] positions, int layoutHeight, int layoutWidth, int[] offsets, int lineIndex, int startIndex, int endIndex) {
      ColumnPlacementBlock placementBlock = new ColumnPlacementBlock(placeables, this, layoutWidth, scope, positions);
      // Width comes before height in the layout call; the map passed is empty.
      return scope.layout(layoutWidth, layoutHeight, EmptyMap.INSTANCE, placementBlock);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ColumnMeasurePolicy(verticalArrangement=");
      builder.append(this.verticalArrangement);
      builder.append(", horizontalAlignment=");
      builder.append(this.horizontalAlignment);
      builder.append(')');
      return builder.toString();
   }
}
