/*
 * Presents an int[] or a double[], chosen by kind, as a random-access List of boxed values. It
 * keeps a reference to the array rather than a copy. size, element access and the searches read
 * the array directly on each call, so later writes to the array show through.
 */
package unnamed;

import java.util.RandomAccess;

public final class PrimitiveArrayList extends BaseList implements RandomAccess {
   // 0 wraps an int[], any other value a double[]
   public final byte kind;
   public final Object array;

   /**
    * The array's runtime type must match kind. Otherwise the methods that read it throw
    * ClassCastException at their cast.
    */
   public PrimitiveArrayList(Object array, byte kind) {
      super(0);
      this.kind = kind;
      this.array = array;
   }

   @Override
   public final int size() {
      switch (this.kind) {
         case 0:
            return ((int[])this.array).length;
         default:
            return ((double[])this.array).length;
      }
   }

   @Override
   public final boolean contains(Object o) {
      switch (this.kind) {
         case 0:
            // Only an Integer can match in the int case. A Long 1L or a Double 1.0 is not found,
            // even when the array holds 1.
            if (o instanceof Integer) {
               return ArrayUtils.contains((int[])this.array, ((Number)o).intValue());
            }
            return false;
         default:
            if (o instanceof Double) {
               double value = ((Number)o).doubleValue();
               for (double element : (double[])this.array) {
                  // Comparing bit patterns instead of using == makes NaN match NaN and keeps 0.0
                  // and -0.0 apart. So [0.0] does not contain -0.0.
                  if (Double.doubleToLongBits(element) == Double.doubleToLongBits(value)) {
                     return true;
                  }
               }
            }
            return false;
      }
   }

   @Override
   public final Object get(int index) {
      switch (this.kind) {
         case 0:
            // Returns the element boxed. An index outside 0..length-1 throws
            // ArrayIndexOutOfBoundsException.
            return ((int[])this.array)[index];
         default:
            return ((double[])this.array)[index];
      }
   }

   @Override
   public final int indexOf(Object o) {
      switch (this.kind) {
         case 0:
            if (o instanceof Integer) {
               int value = ((Number)o).intValue();
               int[] values = (int[])this.array;
               // Scans from the front and returns the first match, or -1 if there is none. For [1,
               // 2, 1], indexOf(1) is 0.
               for (int index = 0; index < values.length; index++) {
                  if (value == values[index]) {
                     return index;
                  }
               }
            }
            return -1;
         default:
            if (o instanceof Double) {
               double value = ((Number)o).doubleValue();
               double[] values = (double[])this.array;
               for (int index = 0; index < values.length; index++) {
                  if (Double.doubleToLongBits(values[index]) == Double.doubleToLongBits(value)) {
                     return index;
                  }
               }
            }
            return -1;
      }
   }

   @Override
   public final boolean isEmpty() {
      switch (this.kind) {
         case 0:
            return ((int[])this.array).length == 0;
         default:
            return ((double[])this.array).length == 0;
      }
   }

   @Override
   public final int lastIndexOf(Object o) {
      switch (this.kind) {
         case 0:
            if (o instanceof Integer) {
               int value = ((Number)o).intValue();
               int[] values = (int[])this.array;
               // Scans from the back, so for [1, 2, 1] lastIndexOf(1) is 2. An empty array or a
               // non-Integer argument gives -1.
               for (int index = values.length - 1; index >= 0; index--) {
                  if (value == values[index]) {
                     return index;
                  }
               }
            }
            return -1;
         default:
            if (o instanceof Double) {
               double value = ((Number)o).doubleValue();
               double[] values = (double[])this.array;
               for (int index = values.length - 1; index >= 0; index--) {
                  // Uses the same bit-pattern rule as contains, so a NaN argument finds the last
                  // NaN element.
                  if (Double.doubleToLongBits(values[index]) == Double.doubleToLongBits(value)) {
                     return index;
                  }
               }
            }
            return -1;
      }
   }
}
