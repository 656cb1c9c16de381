/*
 * Empty final subclass of LoggerHandle that adds no members or behavior.
 */
package unnamed;

public final class PlaceholderSubclass extends LoggerHandle {
}
