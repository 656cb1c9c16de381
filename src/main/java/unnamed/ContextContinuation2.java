/*
 * Holds the locals and result of a suspended VideoNewsNotifier.send call; on resumption it stores
 * the result and re-enters send with itself.
 */
package unnamed;

import android.content.Context;

public final class ContextContinuation2 extends ww1 {
    public Context context;
    public Object result;
    public int label;
    public final VideoNewsNotifier owner;

    public ContextContinuation2(VideoNewsNotifier videoNewsNotifier, ww1 continuation) {
        super(continuation);
        this.owner = videoNewsNotifier;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this label as a resumed call when send reads it.
        this.label |= Integer.MIN_VALUE;
        return this.owner.send(null, null, this);
    }
}
