/*
 * Continuation for WidgetUpdater.shouldUpdate: on resuming it stores the value, sets the top bit
 * of label and calls shouldUpdate again with itself.
 */
package unnamed;

public final class ResumeContinuation5 extends Continuation4 {

    public Object result;
    public int label;
    public final WidgetUpdater owner;

    public ResumeContinuation5(WidgetUpdater owner, Continuation4 completion) {
        this.owner = owner;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        result = arg;
        label |= 0x80000000;
        return owner.shouldUpdate(this);
    }

}
