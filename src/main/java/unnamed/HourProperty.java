/*
 * Property reference to a TemperatureControl's hour: get and set cast the receiver and delegate to
 * getHour and setHour. set casts the value to Integer, so a value of any other type throws
 * ClassCastException.
 */
package unnamed;

public final class HourProperty extends PropertyReference {
    public static final HourProperty HOUR = new HourProperty(TemperatureControl.class, "hour", "getHour()Ljava/lang/Integer;", 0);

    @Override
    public final Object get(Object instance) {
        return ((TemperatureControl) instance).getHour();
    }

    @Override
    public final void set(Object instance, Object value) {
        ((TemperatureControl) instance).setHour((Integer) value);
    }

    public HourProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
