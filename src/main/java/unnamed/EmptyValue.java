/*
 * A singleton WeatherCondition with empty text that prints as "Empty" and equals any EmptyValue
 * instance.
 */
package unnamed;

public final class EmptyValue implements WeatherCondition {
    public static final EmptyValue INSTANCE = new EmptyValue();

    @Override
    public final String getText() {
        return "";
    }

    /**
     * Any EmptyValue counts as equal, matching the constant hash code shared by all instances.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else {
            if ((obj instanceof EmptyValue) == false) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        return 781374391;
    }

    @Override
    public final String toString() {
        return "Empty";
    }
}
