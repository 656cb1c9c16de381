/*
 * Operation step with no int or object slots and type 3. Executing it only moves the node applier
 * up one level.
 */
package unnamed;

public final class FlushOp extends ArrayStep {
    public static final FlushOp INSTANCE = new FlushOp(0, 0, 3);

    @Override
    public final void execute(ArgumentScope objects, NodeApplier execution, SlotTableWriter variables, RememberTracker controller, ErrorContext output) {
        execution.up();
    }

    public FlushOp(int intCount, int objectCount, int type) {
        super(intCount, objectCount, type);
    }
}
