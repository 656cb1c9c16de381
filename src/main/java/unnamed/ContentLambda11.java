/*
 * Stores every argument of a NumberParser.render call and replays it when invoked with a composer,
 * which lets the render run again as a two-argument callback. The incoming second argument is
 * never read. The two int flags passed to render come from the stored maxWidth and maxHeight
 * fields, not from the caller.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ContentLambda11 implements q44 {
   public final ArrayList items;
   public final Modifier2 style;
   public final yp0 density;
   public final List rows;
   public final List columns;
   public final c44 onStart;
   public final c44 onEnd;
   public final q44 parent;
   public final a44 arrangement;
   public final int maxWidth;
   public final int maxHeight;

   public ContentLambda11(ArrayList items, Modifier2 style, yp0 density, List rows, List columns, c44 onStart, c44 onEnd, q44 parent, a44 arrangement, int maxWidth, int maxHeight) {
      this.items = items;
      this.style = style;
      this.density = density;
      this.rows = rows;
      this.columns = columns;
      this.onStart = onStart;
      this.onEnd = onEnd;
      this.parent = parent;
      this.arrangement = arrangement;
      this.maxWidth = maxWidth;
      this.maxHeight = maxHeight;
   }

   @Override
   public final Object invoke(Object arg, Object changedArg) {
      c64 composer = (c64)arg;
      // The low bit of maxWidth is set before it goes through pv6.M, while maxHeight goes through
      // unchanged. For example, a stored 4 becomes 5 before conversion.
      int changed = pv6.M(this.maxWidth | 1);
      int changed1 = pv6.M(this.maxHeight);
      NumberParser.render(this.items, this.style, this.density, this.rows, this.columns, this.onStart, this.onEnd, this.parent, this.arrangement, composer, changed, changed1);
      return n9c.a;
   }
}
