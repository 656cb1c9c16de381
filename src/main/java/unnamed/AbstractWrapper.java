/*
 * Abstract ViewMeasurementUtils subclass that adds only a no-argument constructor.
 */
package unnamed;

public abstract class AbstractWrapper extends ViewMeasurementUtils {
   public AbstractWrapper() {
   }
}
