package unnamed;

/**
 * Shares one DEFAULT ZoomState, created at class load, across ScopeContract implementations.
 */
public abstract class LazyScopeHolder implements ScopeContract {
    public static final ZoomState DEFAULT = ComposeUtilsKt.createState(new ZoomStateFactory(0));
}
