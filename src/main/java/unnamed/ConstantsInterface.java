/*
 * Interface that exposes the shared DurationUnits instance to its implementers as the DEFAULTS
 * constant.
 */
package unnamed;

public interface ConstantsInterface {
   DurationUnits DEFAULTS = DurationUnits.INSTANCE;
}
