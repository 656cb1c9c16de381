/*
 * Declares four log levels, each receiving a category, an event and a throwable, for
 * implementations to route.
 */
package unnamed;

public interface Logger2 {
    void debug(LogCategory category, LogEvent event, Throwable throwable);
    void error(LogCategory category, LogEvent event, Throwable throwable);

    void info(LogCategory category, LogEvent event, Throwable throwable);
    void warn(LogCategory category, LogEvent event, Throwable throwable);
}
