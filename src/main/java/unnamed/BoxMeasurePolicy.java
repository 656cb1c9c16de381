/*
 * Measures the children of a box layout and returns its size together with a placement step. With
 * no children the box takes the minimum size. With one child it takes the larger of the minimum
 * and the child's size, or exactly the minimum when the child matches the parent size. With
 * several children it first measures the ordinary ones and takes the largest size, then measures
 * the match-parent children to that size. The placement objects receive the measured results, the
 * box size and this policy, which carries the alignment.
 */
package unnamed;

import java.util.List;

public final class BoxMeasurePolicy implements BoxMeasure {
   public final BoxAlignment alignment;
   public final boolean propagateMinConstraints;

   public BoxMeasurePolicy(BoxAlignment alignment, boolean propagateMinConstraints) {
      this.alignment = alignment;
      this.propagateMinConstraints = propagateMinConstraints;
   }

   @Override
   public final LayoutResult measure(MeasuringScope scope, List measurables, long constraints) {
      // With no children the box reports the minimum width and height of the incoming constraints
      // and places nothing.
      if(measurables.isEmpty()) {
         return scope.layout(ConstraintValues.minWidth(constraints), ConstraintValues.minHeight(constraints), EmptyItemMap.INSTANCE, new MultiCaseFunction((byte)26));
      } else {
         long childConstraints;
         // With propagation, every child gets the box's constraints unchanged, including their
         // minimum.
         if(this.propagateMinConstraints) {
            childConstraints = constraints;
         } else {
            // without propagation the children get no minimum size
            childConstraints = constraints & ~0x1FFFFFFFCL;
         }

         BoxChildData childData;
         Object parentData;
         // A single child is measured directly, without the array and mutable cells that the
         // general path below uses.
         if(measurables.size() == 1) {
            MeasurableChild child = (MeasurableChild)measurables.get(0);
            parentData = child.getParentData();
            if(parentData instanceof BoxChildData) {
               childData = (BoxChildData)parentData;
            } else {
               childData = null;
            }

            MeasuredSize placeable;
            int boxWidth;
            int boxHeight;
            // Example: a minimum width of 100 and a child measured 60 wide give a box 100 wide,
            // while a child 150 wide gives a box 150 wide.
            if(childData == null || !childData.matchParentSize) {
               placeable = child.measure(childConstraints);
               boxWidth = Math.max(ConstraintValues.minWidth(constraints), placeable.width);
               boxHeight = Math.max(ConstraintValues.minHeight(constraints), placeable.height);
            } else {
               // A match-parent child does not grow the box. The box stays at the minimum, and the
               // child is measured with fixed constraints equal to it, for example exactly 100 by
               // 50 for a 100 by 50 minimum.
               boxWidth = ConstraintValues.minWidth(constraints);
               boxHeight = ConstraintValues.minHeight(constraints);
               int width = ConstraintValues.minWidth(constraints);
               int height = ConstraintValues.minHeight(constraints);
               // Rejects negative sizes before they are used as the fixed constraints below.
               if(width < 0 || height < 0) {
                  Checks.throwIllegalArgument("width and height must be >= 0");
               }

               placeable = child.measure(ConstraintsFactory.createUnchecked(width, width, height, height));
            }

            PlaceSingleChild placement = new PlaceSingleChild(placeable, child, scope, boxWidth, boxHeight, this);
            return scope.layout(boxWidth, boxHeight, EmptyItemMap.INSTANCE, placement);
         } else {
            // Slots for match-parent children stay null until the second pass fills them.
            MeasuredSize[] placeables = new MeasuredSize[measurables.size()];
            // The cells hold the running box size and are handed to the placement object once
            // measuring is done.
            Cell boxWidth = new Cell();
            boxWidth.value = ConstraintValues.minWidth(constraints);
            Cell boxHeight = new Cell();
            boxHeight.value = ConstraintValues.minHeight(constraints);
            int count = measurables.size();
            boolean hasMatchParentSizeChildren = false;

            for(int index = 0; index < count; ++index) {
               MeasurableChild child = (MeasurableChild)measurables.get(index);
               parentData = child.getParentData();
               if(parentData instanceof BoxChildData) {
                  childData = (BoxChildData)parentData;
               } else {
                  childData = null;
               }

               // In the first pass only children that do not match the parent are measured, and
               // each one may widen or heighten the box.
               if(childData == null || !childData.matchParentSize) {
                  MeasuredSize placeable = child.measure(childConstraints);
                  placeables[index] = placeable;
                  boxWidth.value = Math.max(boxWidth.value, placeable.width);
                  boxHeight.value = Math.max(boxHeight.value, placeable.height);
               } else {
                  hasMatchParentSizeChildren = true;
               }
            }

            // The second pass runs after the box size is final. Example: ordinary children of 80
            // by 40 and 120 by 30 with a zero minimum give a 120 by 40 box, and each match-parent
            // child is then measured at exactly 120 by 40.
            if(hasMatchParentSizeChildren) {
               int width = boxWidth.value;
               int height = boxHeight.value;
               // A box size of Integer.MAX_VALUE is treated as unbounded, so the minimum drops to
               // 0 and the child is not forced to that size.
               long matchParentConstraints = ConstraintsFactory.create(width != Integer.MAX_VALUE ? width : 0, width, height != Integer.MAX_VALUE ? height : 0, height);
               int size = measurables.size();

               for(int index = 0; index < size; ++index) {
                  MeasurableChild child = (MeasurableChild)measurables.get(index);
                  Object data = child.getParentData();
                  BoxChildData boxData;
                  if(data instanceof BoxChildData) {
                     boxData = (BoxChildData)data;
                  } else {
                     boxData = null;
                  }

                  if(boxData != null && boxData.matchParentSize) {
                     placeables[index] = child.measure(matchParentConstraints);
                  }
               }
            }

            PlaceChildren placement = new PlaceChildren(placeables, measurables, scope, boxWidth, boxHeight, this);
            return scope.layout(boxWidth.value, boxHeight.value, EmptyItemMap.INSTANCE, placement);
         }
      }
   }

   @Override
   public final boolean equals(Object other) {
      // Two policies are equal when their alignments match by areEqual and their propagation flags
      // match, which are the same two fields hashCode combines.
      if(this != other) {
         if(other instanceof BoxMeasurePolicy) {
            BoxMeasurePolicy policy = (BoxMeasurePolicy)other;
            if(!EqualityUtils.areEqual(this.alignment, policy.alignment) || this.propagateMinConstraints != policy.propagateMinConstraints) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // Example: an alignment hash of 7 with the flag set gives 7 * 31 + 1231 = 1448.
      return Boolean.hashCode(this.propagateMinConstraints) + this.alignment.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return "BoxMeasurePolicy(alignment=" + this.alignment + ", propagateMinConstraints=" + this.propagateMinConstraints + ")";
   }
}
