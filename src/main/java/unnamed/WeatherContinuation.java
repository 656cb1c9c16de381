/*
 * Continuation for NotificationIntents.getRainRadarIntent: on resume it stores the outcome, sets
 * label's sign bit, and re-enters that method with null arguments and itself. L$0 and L$1 are
 * typed slots for a Context and a NotificationCategory.
 */
package unnamed;

import android.content.Context;

import jp.co.weltalin.android.weather.app.NotificationIntents;

public final class WeatherContinuation extends Continuation2 {
    public Context L$0;
    public NotificationCategory L$1;
    public Object result;
    public int label;
    public final NotificationIntents this$0;

    public WeatherContinuation(NotificationIntents notificationIntents, Continuation2 completion) {
        super(completion);
        this.this$0 = notificationIntents;
    }

    @Override
    public final Object invokeSuspend(Object outcome) {
        this.result = outcome;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getRainRadarIntent(null, null, null, this);
    }
}
