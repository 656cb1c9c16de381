/*
 * WarpingBase subclass that hands a PositionWarping to its parent unchanged.
 */
package unnamed;

public final class PositionWarpingWrapper extends WarpingBase {
   public PositionWarpingWrapper(PositionWarping positionWarping) {
      super(positionWarping);
   }
}
