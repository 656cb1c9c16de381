/*
 * Measures children and picks a placement for the layout kind held in the kind byte. Kinds 0 and 1
 * measure every child with the incoming constraints. Kinds 2 to 6 measure no children and take
 * their size straight from the constraint values. Any other kind flows children into rows that
 * wrap when the next child would pass the width limit tu1.h. That flow keeps its running counters
 * in kt9 holders, which it shares with flushLine.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LayoutPolicy implements ew6 {
   public static final LayoutPolicy Column = new LayoutPolicy((byte)0);
   public static final LayoutPolicy Row = new LayoutPolicy((byte)1);
   public static final LayoutPolicy Stack = new LayoutPolicy((byte)2);
   public static final LayoutPolicy Box = new LayoutPolicy((byte)3);
   public static final MultiCaseMapper MaxSizePlacement = new MultiCaseMapper((byte)14);
   public static final LayoutPolicy Fill = new LayoutPolicy((byte)4);
   public static final LayoutPolicy Wrap = new LayoutPolicy((byte)5);
   public static final LayoutPolicy Spacing = new LayoutPolicy((byte)6);
   public final byte kind;

   public LayoutPolicy(byte kind) {
      this.kind = kind;
   }

   // Closes the current line of a flowing layout and records its height and vertical offset.
   public static final void flushLine(ArrayList lines, kt9 totalHeight, gw6 scope, ArrayList currentLine, ArrayList lineHeights, kt9 lineHeight, ArrayList lineOffsets, kt9 maxWidth, kt9 lineWidth) {
      // The 12-unit gap is added only when a row already exists, so the first row starts at offset
      // 0 and no gap follows the last row.
      if (!lines.isEmpty()) {
         int height = totalHeight.a;
         totalHeight.a = scope.l0(12.0F) + height;
      }

      lines.add(ug1.Z0(currentLine));
      lineHeights.add(Integer.valueOf(lineHeight.a));
      // The offset is recorded before this row's height is added, so it marks the row's top. If
      // the gap resolves to 12, rows of height 40 and 30 get offsets 0 and 52, for a total of 82.
      lineOffsets.add(Integer.valueOf(totalHeight.a));
      totalHeight.a += lineHeight.a;
      maxWidth.a = Math.max(maxWidth.a, lineWidth.a);
      // Resetting the row counters lets the caller go on filling the next row with the same
      // holders.
      currentLine.clear();
      lineWidth.a = 0;
      lineHeight.a = 0;
   }

   /**
    * Each branch returns scope.D with the chosen size, no alignment lines and a placement object
    * that owns the measured children.
    */
   @Override
   public final fw6 d(gw6 scope, List measurables, long constraints) {
      byte kind = this.kind;
      q53 noAlignmentLines = q53.a;
      switch (kind) {
         case 0: {
            ArrayList placeables = new ArrayList<>(measurables.size());
            int size = measurables.size();
            int width = 0;
            int height = 0;
            for (int index = 0; index < size; index++) {
               td8 placeable = ((zv6)measurables.get(index)).u(constraints);
               // The width and height track the largest child separately in each dimension.
               width = Math.max(width, placeable.a);
               height = Math.max(height, placeable.b);
               placeables.add(placeable);
            }
            // With no children, the size falls back to tu1.j and tu1.i of the constraints, not to
            // zero.
            if (measurables.isEmpty()) {
               width = tu1.j(constraints);
               height = tu1.i(constraints);
            }
            return scope.D(width, height, noAlignmentLines, new PlaceablesPlacement(placeables, (byte)0));
         }
         case 1: {
            ArrayList placeables = new ArrayList<>(measurables.size());
            int size = measurables.size();
            for (int index = 0; index < size; index++) {
               placeables.add(((zv6)measurables.get(index)).u(constraints));
            }
            // The children are measured, but the size comes only from tu1.h and tu1.g of the
            // constraints.
            return scope.D(tu1.h(constraints), tu1.g(constraints), noAlignmentLines, new PlaceablesPlacement(placeables, (byte)1));
         }
         case 2:
            return scope.D(tu1.j(constraints), tu1.i(constraints), noAlignmentLines, new EmptyPlacement((byte)25));
         case 3:
            return scope.D(tu1.h(constraints), tu1.g(constraints), noAlignmentLines, MaxSizePlacement);
         case 4:
            return scope.D(tu1.j(constraints), tu1.i(constraints), noAlignmentLines, new NoChildPlacement((byte)6));
         case 5:
            // Each dimension uses tu1.h or tu1.g only when tu1.f or tu1.e holds for the
            // constraints; otherwise it is 0.
            return scope.D(tu1.f(constraints) ? tu1.h(constraints) : 0, tu1.e(constraints) ? tu1.g(constraints) : 0, noAlignmentLines, new BoundedPlacement((byte)2));
         case 6:
            return scope.D(tu1.j(constraints), tu1.i(constraints), noAlignmentLines, new BlankPlacement((byte)9));
         default: {
            ArrayList lines = new ArrayList<>();
            ArrayList lineHeights = new ArrayList<>();
            ArrayList lineOffsets = new ArrayList<>();
            kt9 maxWidth = new kt9();
            kt9 totalHeight = new kt9();
            ArrayList currentLine = new ArrayList<>();
            kt9 lineWidth = new kt9();
            kt9 lineHeight = new kt9();
            int size = measurables.size();
            for (int index = 0; index < size; index++) {
               td8 placeable = ((zv6)measurables.get(index)).u(constraints);
               // The fit check is skipped for an empty row, so a child wider than the limit still
               // starts a row on its own. With a limit of 100, a row width of 60, a spacing of 8
               // and a child of 40, the sum 108 exceeds 100 and the row is closed first.
               if (!currentLine.isEmpty()) {
                  int width = lineWidth.a;
                  if (scope.l0(8.0F) + width + placeable.a > tu1.h(constraints)) {
                     flushLine(lines, totalHeight, scope, currentLine, lineHeights, lineHeight, lineOffsets, maxWidth, lineWidth);
                  }
               }
               // This check runs again because flushLine may have just emptied the row, so the
               // spacing goes only between children in the same row.
               if (!currentLine.isEmpty()) {
                  int width = lineWidth.a;
                  lineWidth.a = scope.l0(8.0F) + width;
               }
               currentLine.add(placeable);
               lineWidth.a += placeable.a;
               lineHeight.a = Math.max(lineHeight.a, placeable.b);
            }
            // The last, partly filled row is flushed here, because the loop closes a row only when
            // a later child overflows it.
            if (!currentLine.isEmpty()) {
               flushLine(lines, totalHeight, scope, currentLine, lineHeights, lineHeight, lineOffsets, maxWidth, lineWidth);
            }
            // The reported size never falls below tu1.j and tu1.i of the constraints, even when
            // the content is smaller.
            int width = Math.max(maxWidth.a, tu1.j(constraints));
            return scope.D(width, Math.max(totalHeight.a, tu1.i(constraints)), noAlignmentLines, new FlowRowsPlacement(lines, scope, width, lineOffsets));
         }
      }
   }
}
