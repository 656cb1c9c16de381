/*
 * Singleton OmSdkHelper subclass reached through INSTANCE; it adds no members of its own.
 */
package unnamed;

public final class DefaultInstance extends OmSdkHelper {
    public static final DefaultInstance INSTANCE = new DefaultInstance();
}
