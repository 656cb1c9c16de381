/*
 * Continuation that resumes WidgetViewModel.fetchWeatherData with the value delivered to it.
 */
package unnamed;

public final class SuspendContinuation5 extends Continuation4 {
    public final WidgetViewModel owner;
    public Object result;
    public int label;

    public SuspendContinuation5(WidgetViewModel widgetVM, Continuation4 continuation) {
        super(continuation);
        this.owner = widgetVM;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting label's sign bit before calling back in lets fetchWeatherData tell this
        // resumption apart from a first call.
        this.label |= Integer.MIN_VALUE;
        Object result = this.owner.fetchWeatherData(null, this);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }

        return new Result2(result);
    }
}
