/*
 * Holds label text in one of two shapes, chosen by constructor. Kind 1 wraps a required string and
 * prints as that string. Kind 0 stores an item list together with text and prints through
 * Object.toString.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class TextLabel {
   public final byte kind;
   public final String text;
   public final ArrayList items;

   public TextLabel(String text) {
      // Throws NullPointerException on null text before any field is set.
      text.getClass();
      this.kind = (byte)1;
      this.text = text;
      // Kind-1 labels get an empty list rather than null.
      this.items = new ArrayList(0);
      LabelSegment.DEFAULT.getClass();
      Iterable segments = LazyListHolder.getList();
      new ArrayList();
      // Every element of the list from LazyListHolder is cast to LabelSegment and null-checked; an
      // element of another type, or a null, throws here.
      Iterator iterator = segments.iterator();

      while(iterator.hasNext()) {
         ((LabelSegment)iterator.next()).getClass();
      }

   }

   @Override
   public String toString() {
      switch (this.kind) {
         case 1:
            return this.text;
         default:
            return super.toString();
      }
   }

   public TextLabel(ArrayList items, String text) {
      this.kind = (byte)0;
      this.items = items;
      this.text = text;
   }
}
