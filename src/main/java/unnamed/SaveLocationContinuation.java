/*
 * Continuation for SaveLocationWorker.c: on resume it stores the incoming result, sets the top bit
 * of label to flag that this is a resumption, and calls c again with itself.
 */
package unnamed;

import jp.co.weltalin.android.haas.worker.SaveLocationWorker;

public final class SaveLocationContinuation extends Continuation2 {
    public final SaveLocationWorker this$0;

    public SaveLocationContinuation(SaveLocationWorker saveLocationWorker, Continuation2 continuation2) {
        super(continuation2);
        this.this$0 = saveLocationWorker;
    }

    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.this$0.c(this);
    }
}
