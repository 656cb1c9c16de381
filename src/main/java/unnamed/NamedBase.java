/*
 * Base supplying a default priority from ConfigDefaults2 and a final toString of the simple class
 * name.
 */
package unnamed;

public abstract class NamedBase {
    public int priority() {
        return ConfigDefaults2.defaultPriority;
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}
