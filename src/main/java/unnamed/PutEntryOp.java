/*
 * Singleton step that calls put on the sink, storing the second argument as a SuspendFunction2
 * under the key from the first argument.
 */
package unnamed;

public final class PutEntryOp extends ArrayStep {
  public static final PutEntryOp INSTANCE = new PutEntryOp(0, 2, 1);

  @Override
  public final void apply(OpArgs args, OpSink actions, SpanCursor slots, SheetBinding buffer, OpContext anchors) {
    actions.put(args.get(0), (SuspendFunction2) args.get(1));
  }

  public PutEntryOp(int intArgs, int objectArgs, int flags) {
    super(intArgs, objectArgs, flags);
  }
}
