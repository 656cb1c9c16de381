/*
 * Holds a shared empty Deferred2 default and a context key constant.
 */
package unnamed;

public abstract class DefaultsHolder {
    public static final Deferred2 defaults = CollectionUtils.emptyDeferred();

    public interface KeyHolder {
       ContextKey KEY = ContextKey.INSTANCE;
    }
}
