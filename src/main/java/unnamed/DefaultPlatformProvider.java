/*
 * Stateless singleton whose getPlatformProvider always returns the empty context instance.
 */
package unnamed;

public final class DefaultPlatformProvider implements CoroutineScope2 {
    public static final DefaultPlatformProvider INSTANCE = new DefaultPlatformProvider();

    @Override
    public final ScopeContext getPlatformProvider() {
        return EmptyContext.INSTANCE;
    }
}
