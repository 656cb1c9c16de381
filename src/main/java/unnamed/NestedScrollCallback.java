/*
 * Nested pre-scroll callback; implementations not overriding getScrollFactor report 0.
 */
package unnamed;

public interface NestedScrollCallback {
   default float getScrollFactor() {
      return 0.0F;
   }

   void onNestedPreScroll(DensityScale scale, int size, int[] values, int[] output);
}
