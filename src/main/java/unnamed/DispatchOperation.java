/*
 * A step that takes a cell value from argument slot 0, a writer from slot 1 and a column from slot
 * 2, resolves the column's value for the cell through the editor, and writes it as a float.
 */
package unnamed;

public final class DispatchOperation extends ArrayStep {

    /**
     * A shared instance whose three constructor numbers pass straight to ArrayStep.
     */
    public static final DispatchOperation INSTANCE = new DispatchOperation(0, 3, 1);

    public DispatchOperation(int first, int second, int third) {
        super(first, second, third);
    }

    @Override
    public final void execute(StepArguments cb, StepTarget s, SlotEditor editor, SheetBinding fx, StepContext context) {
        ho1 cellData = (ho1) cb.objectAt(0);
        ColumnRef column = (ColumnRef) cb.objectAt(2);

        ((ValueWriter) cb.objectAt(1)).writeFloat(column, SlotResolver.resolve(cellData, column, editor, null), s);
    }
}
