/*
 * An array step that rewinds a SlotTableWriter to its start: it moves the gap to the end, spans
 * the group cursor over all used groups and zeroes the slot and node counters.
 */
package unnamed;

public final class ResetCursorStep extends ArrayStep {
    public static final ResetCursorStep RESET = new ResetCursorStep(0, 0, 3);

    public ResetCursorStep(int i, int i2, int i3) {
        super(i, i2, i3);
    }

    @Override
    public final void apply(OperationArgs context, TreeApplier kind, SlotTableWriter main, SheetBinding remote, ErrorContext opts) {
        // Resetting is only valid outside an insert.
        if (main.insertCount != 0) {
            RuntimeChecks.reportError("Cannot reset when inserting");
        }
        main.moveGapToEnd();
        main.currentGroup = 0;
        // With the gap at the end, capacity minus gap length is the number of used groups.
        main.currentGroupEnd = main.capacity() - main.groupGapLength;
        main.currentSlot = 0;
        main.currentSlotEnd = 0;
        main.nodeCount = 0;
    }
}
