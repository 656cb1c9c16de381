/*
 * Places children along one axis, packed to the end for kind 0 or to the start for any other kind,
 * with a non-Ltr direction mirroring the order. arrange writes each child's offset into
 * outPositions, which must be at least as long as sizes.
 */
package unnamed;

public final class HorizontalArrangement implements Arrangement {
   public final byte kind;

   public HorizontalArrangement(byte kind) {
      this.kind = kind;
   }

   public final String toString() {
      switch (this.kind) {
         case 0:
            return "Arrangement#End";
         default:
            return "Arrangement#Start";
      }
   }

   public final void arrange(DensityScale density, int totalSize, int[] sizes, TextDirection direction, int[] outPositions) {
      byte kind = this.kind;
      TextDirection ltr = TextDirection.Ltr;
      int position;
      switch (kind) {
         // Example for kind 0 with total 100 and sizes [10, 20]: Ltr gives [70, 80]; otherwise
         // children are laid from 0 in reverse order, giving [20, 0].
         case 0:
            if (direction == ltr) {
               int consumed = 0;

               for(int size : sizes) {
                  consumed += size;
               }

               // Free space goes before the first child; if the sizes add up to more than
               // totalSize, it is negative and children start below zero.
               position = totalSize - consumed;

               for(int i = 0; i < sizes.length; ++i) {
                  int size = sizes[i];
                  outPositions[i] = position;
                  position += size;
               }
            } else {
               position = 0;

               for(int i = sizes.length - 1; -1 < i; --i) {
                  int size = sizes[i];
                  outPositions[i] = position;
                  position += size;
               }
            }
            break;
         default:
            if (direction == ltr) {
               position = 0;

               for(int i = 0; i < sizes.length; ++i) {
                  int size = sizes[i];
                  outPositions[i] = position;
                  position += size;
               }
            } else {
               int consumed = 0;

               for(int i = 0; i < sizes.length; ++i) {
                  consumed += sizes[i];
               }

               // Mirrors kind 0: with total 100 and sizes [10, 20], the last child gets 70 and the
               // first gets 90.
               position = totalSize - consumed;

               for(int i = sizes.length - 1; -1 < i; --i) {
                  int size = sizes[i];
                  outPositions[i] = position;
                  position += size;
               }
            }
      }

   }
}
