/*
 * Resumption state for a suspending schedulePushWork call: it stores the value it is resumed with
 * and calls the scheduler again, passing itself as the continuation.
 */
package unnamed;

import jp.co.weltalin.android.weather.app.background.PushWorkScheduler;

public final class BackgroundWeatherContinuation extends Continuation2 {
    public WorkState savedState;
    public boolean savedFlag;
    public int label;
    public Object result;
    public final PushWorkScheduler scheduler;

    public BackgroundWeatherContinuation(PushWorkScheduler scheduler, Continuation2 continuation) {
        super(continuation);
        this.scheduler = scheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label leaves the lower bits intact, so the re-entered call can
        // tell a resumption apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.scheduler.schedulePushWork(null, false, this);
    }
}
