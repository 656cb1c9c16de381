/*
 * Contract for a value source that transforms float deltas, resolves through a reload function and
 * a continuation, and reports readiness; interactive and enabled default to true.
 */
package unnamed;

public interface ValueProvider3 {
    float transformValue(float delta);

    Object resolve(ResolveContext context, SuspendFunction2 reload, Continuation2 frame);

    boolean isReady();

    default boolean isInteractive() {
        return true;
    }

    default boolean isEnabled() {
        return true;
    }
}
