/*
 * Holds an insertion-ordered LinkedHashMap cache and a default value taken from
 * ClockSource.DEFAULT, with a shared one-minute timeout computed once when the class loads.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class TimedLinkedCache {
    public static final long cacheTimeout;

    static {
        ClockSource clock = DurationUtil.CLOCK;
        TimeUnit2 unit = TimeUnit2.MINUTES;
        cacheTimeout = LangUtils.toDuration(1, unit);
    }

    public final LinkedHashMap cache;
    public final CacheValue defaultValue;

    public TimedLinkedCache() {
        ClockSource defaultVal = ClockSource.DEFAULT;
        this.defaultValue = defaultVal;
        this.cache = new LinkedHashMap<>();
    }
}
