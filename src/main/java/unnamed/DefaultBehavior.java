/*
 * A single AppHelpers subclass instance, created eagerly in the static initializer.
 */
package unnamed;

public final class DefaultBehavior extends AppHelpers {
    public static final DefaultBehavior instance;

    static {
        instance = new DefaultBehavior();
    }
}
