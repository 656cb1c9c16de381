/*
 * Property reference for TemperatureControl's minute, shared through the single INSTANCE. get and
 * set forward to the object's getter and setter. Passing a receiver of another type fails the cast
 * with ClassCastException; set also accepts a null value.
 */
package unnamed;

public final class MinuteProperty extends PropertyRef {

    public static final MinuteProperty INSTANCE = new MinuteProperty(TemperatureControl.class, "minute", "getMinute()Ljava/lang/Integer;", 0);

    @Override
    public final Object get(Object obj) {
        return ((TemperatureControl) obj).getMinute();
    }

    @Override
    public final void set(Object obj, Object obj2) {
        ((TemperatureControl) obj).setMinute((Integer) obj2);
    }

    public MinuteProperty(Class<?> cls, String str, String str2, int i) {
        super(cls, str, str2, i);
    }
}
