/*
 * Operation step with no int slots, two object slots and type 1. Executing it invokes object slot
 * 0 as a Function1, passing object slot 1 as the ComposerRef.
 */
package unnamed;

public final class CallFunctionOp extends ArrayStep {
    public static final CallFunctionOp INSTANCE = new CallFunctionOp(0, 2, 1);

    @Override
    public final void execute(ArgumentScope iseqArray, NodeApplier execution, SlotTableWriter variables, RememberTracker controller, ErrorContext output) {
        ((Function1) iseqArray.getObject(0)).invoke((ComposerRef) iseqArray.getObject(1));
    }

    public CallFunctionOp(int intCount, int objectCount, int type) {
        super(intCount, objectCount, type);
    }
}
