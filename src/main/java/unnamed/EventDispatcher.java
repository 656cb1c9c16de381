/*
 * Lifecycle callbacks plus dispatch of a PrefStore for a StartupPhase, and flush.
 */
package unnamed;

public interface EventDispatcher extends LifecycleCallbacks {
    void dispatch(PrefStore p0, StartupPhase p1);

    void flush();
}
