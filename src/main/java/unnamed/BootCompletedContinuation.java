/*
 * Keeps the suspended state of the receiver's boot handling. invokeSuspend stores the resumed
 * result, sets the sign bit of label, and calls handleBootCompleted again with this object so that
 * it can continue from label.
 */
package unnamed;

import android.content.Context;

import jp.co.weltalin.android.weather.app.BootCompletedReceiver;

public final class BootCompletedContinuation extends Continuation2 {
    public Object result;
    public final BootCompletedReceiver receiver;
    public Context context;
    public int label;

    public BootCompletedContinuation(BootCompletedReceiver receiver, Continuation2 completion) {
        super(completion);
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.receiver.handleBootCompleted(null, null, this);
    }
}
