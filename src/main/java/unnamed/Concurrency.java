/*
 * Reads the JVM's available processor count once, when the class loads.
 */
package unnamed;

public abstract class Concurrency {
    public static final int AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors();
}
