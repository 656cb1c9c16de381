/*
 * A single-instance operation step with no int arguments and one object argument; it moves the
 * slot writer to the position of the anchor that was pushed with it.
 */
package unnamed;

public final class CopyOperation extends ArrayStep {
    /**
     * The shared instance declares 0 ints, 1 object and flags 1, and StepStack uses these counts
     * to advance its cursor offsets.
     */
    public static final CopyOperation INSTANCE = new CopyOperation(0, 1, 1);

    @Override
    public final void execute(OperationCursor frame, NodeApplier context, SlotTableWriter output, RememberTracker input, ErrorContext errorContext) {
        // Object argument 0, relative to the cursor's current object offset, is the anchor that
        // was stored for this step.
        SlotAnchor lineIndex = (SlotAnchor) frame.getObject(0);
        // The anchor is first turned into a current index through the writer, and only then does
        // the writer seek to it.
        output.seek(output.anchorIndex(lineIndex));
    }

    public CopyOperation(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }
}
