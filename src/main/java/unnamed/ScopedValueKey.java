/*
 * Marker interface extending ValueKey that adds no members of its own.
 */
package unnamed;

public interface ScopedValueKey extends ValueKey {

}
