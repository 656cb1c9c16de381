/*
 * Shared stateless step whose collect ignores both arguments and returns UnitValue.INSTANCE right
 * away.
 */
package unnamed;

public final class EmptyCollector implements SuspendStep {
    public static final EmptyCollector INSTANCE = new EmptyCollector();

    @Override
    public final Object collect(ActionCallback2 actionCallback2, SuspendContinuation continuation) {
        return UnitValue.INSTANCE;
    }
}
