/*
 * Continuation for WeatherGlanceWidget.renderContent. Resuming stores the result, sets the sign
 * bit of label while keeping its lower bits, and calls renderContent again with this continuation.
 */
package unnamed;

public final class SuspendContinuation8 extends Continuation2 {

	public final WeatherGlanceWidget owner;

	public Object result;

	public int label;

	@Override
	public final Object invokeSuspend(final Object obj) {
		this.result = obj;
		this.label |= Integer.MIN_VALUE;
		this.owner.renderContent(null, null, this);
		return CoroutineSingletons.COROUTINE_SUSPENDED;
	}

	public SuspendContinuation8(final WeatherGlanceWidget owner, final Continuation2 continuation) {
		super(continuation);
		this.owner = owner;
	}
}
