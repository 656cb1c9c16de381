/*
 * Singleton BasePolicy subclass with no members of its own; use INSTANCE.
 */
package unnamed;

public final class NoOpPolicy extends BasePolicy {
    public static final NoOpPolicy INSTANCE = new NoOpPolicy();
}
