package unnamed;

/**
 * Holds the suspended state of a MultiTypeTag.resume call; invokeSuspend stores the resumed value,
 * sets the sign bit of label and calls owner.resume again with itself.
 */
public final class ResumeContinuation4 extends Continuation4 {
    public WidgetType context;
    public int flags;
    public Object result;
    public int label;
    public final MultiTypeTag owner;

    public ResumeContinuation4(MultiTypeTag owner, Continuation4 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object a2) {
        this.result = a2;
        this.label |= Integer.MIN_VALUE;
        return owner.resume(null, this);
    }
}
