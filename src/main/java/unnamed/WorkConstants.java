/*
 * Holds one time constant; loading the class also calls Logger.tagWithPrefix with
 * UnfinishedWorkListener.
 */
package unnamed;

public abstract class WorkConstants {
    /** One hour in milliseconds. */
    public static final int ONE_HOUR_MILLIS;

    static {
        Logger.tagWithPrefix("UnfinishedWorkListener");
        ONE_HOUR_MILLIS = 3600000;
    }
}
