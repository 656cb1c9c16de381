/*
 * Read-write view of temperature settings: nullable Integers for current, high, low, target and
 * step, plus a Schedule mode.
 */
package unnamed;

public interface TemperatureControl {
    Integer getCurrent();

    Integer getHigh();

    Integer getLow();

    Schedule getMode();

    Integer getTarget();

    void setCurrent(Integer num);

    void setHigh(Integer num);

    void setLow(Integer num);

    void setMode(Schedule value);

    void setTarget(Integer num);

    /**
     * Writes the converted value into current; a null value clears current.
     */
    default void setFromValue(TemperatureValue value) {
        setCurrent(value != null ? Integer.valueOf(value.convert(9)) : null);
    }

    /**
     * Reads target, not current: a null target gives null, and otherwise target is wrapped with
     * the same 9 that setFromValue passes to convert.
     */
    default TemperatureValue toValue() {
        Number tap = getTarget();
        if (tap != null) {
            int i = tap.intValue();
            return new TemperatureValue(i, 9);
        }
        return null;
    }

    Integer getStep();

    void setStep(Integer num);
}
