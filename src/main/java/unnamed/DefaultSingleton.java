/*
 * Provides one eagerly created shared instance of this AbstractBaseHolder subclass.
 */
package unnamed;

public final class DefaultSingleton extends AbstractBaseHolder {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();

    public DefaultSingleton() {}
}
