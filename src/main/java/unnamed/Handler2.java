/*
 * Declares one callback that takes a CompleterHolder and returns an arbitrary result object.
 */
package unnamed;

public interface Handler2 {
    Object handle(CompleterHolder holder);
}
