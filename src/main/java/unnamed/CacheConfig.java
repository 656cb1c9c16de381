/*
 * Defines two static constants: NONE, which is zero, and TIMEOUT, thirty minutes as a duration
 * from CommonUtils.toDuration.
 */
package unnamed;

public abstract class CacheConfig {

    public static final long TIMEOUT;

    public static final int NONE;

    static {
        NONE = 0;
        TimeSpanDefaults defaults = TimeSpans.DEFAULTS;
        TIMEOUT = CommonUtils.toDuration(30, DurationUnitKind.MINUTES);
    }
}
