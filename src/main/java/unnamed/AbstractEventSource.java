/*
 * Abstract EventSource implementation that adds no members of its own.
 */
package unnamed;

public abstract class AbstractEventSource implements EventSource {
}
