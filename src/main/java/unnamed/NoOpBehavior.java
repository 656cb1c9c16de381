/*
 * A subclass of wed that adds no members of its own.
 */
package unnamed;

public final class NoOpBehavior extends wed {
}
