/*
 * Implements one suspendable step whose mode byte decides how the wrapped flow, arg and block are
 * interpreted. Mode 0 runs a PointFlowBlock through runWithContext. Mode 1 combines the wrapped
 * flow with a second flow taken from arg through executeCoroutine. Every other mode collects the
 * wrapped flow into a GuardedCollector bound to a RoomDatabase and a Function1. In all modes a
 * suspended result is returned as is, and any other result becomes Unit.
 */
package unnamed;

public final class FlowOperator implements SuspendStep {
	public final byte mode;
	public final SuspendStep flow;
	public final Object arg;
	public final ClickHandler2 block;

	public FlowOperator(SuspendStep flow, Object arg, ClickHandler2 block, byte mode) {
		this.mode = mode;
		this.flow = flow;
		this.arg = arg;
		this.block = block;
	}

	@Override
	public final Object execute(ActionCallback2 stepCallback, Continuation callback) {
		byte mode = this.mode;
		SuspendStep snapshotFlow = this.flow;
		Unit unit = Unit.INSTANCE;
		CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
		ClickHandler2 clickHandler2 = this.block;
		Object arg = this.arg;
		// arg and block are cast according to mode, so building the object with types that do not
		// match the mode throws ClassCastException at execute time.
		switch (mode) {
			case 0:
				PointFlow pointFlow = (PointFlow) arg;
				ClickAction clickAction = (ClickAction) clickHandler2;
				Object result = MessageUtils.runWithContext(new PointFlowBlock(snapshotFlow, pointFlow, stepCallback, clickAction, null), callback);
				// Returning COROUTINE_SUSPENDED unchanged lets the caller suspend; a completed
				// call is reported as Unit whatever value it produced.
				return result == coroutineSingletons ? result : unit;

			case 1:
				// The wrapped flow comes first and the flow from arg second in the combined array.
				SuspendStep[] flows = {snapshotFlow, (SuspendStep) arg};
				ValueProvider2 valueProvider = ValueProvider2.NONE;
				Function3 function3 = (Function3) clickHandler2;
				Object result2 = BundleMapUtils.executeCoroutine(callback, stepCallback, valueProvider, new SuspendCallWrapper((byte) 4,  null, function3), flows);
				return result2 == coroutineSingletons ? result2 : unit;

			default:
				RoomDatabase roomDatabase = (RoomDatabase) arg;
				Function1 function1 = (Function1) clickHandler2;
				Object result3 = snapshotFlow.execute(new GuardedCollector(stepCallback, roomDatabase, function1, (byte) 2), callback);
				return result3 == coroutineSingletons ? result3 : unit;
		}
	}
}
