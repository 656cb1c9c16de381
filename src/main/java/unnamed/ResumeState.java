/*
 * Keeps a ResumableOperation's local values and progress label between resumptions. On resume it
 * stores the result and calls back into the owner's execute with itself.
 */
package unnamed;

public final class ResumeState extends ContinuationImpl {
    public Object spilledValue;

    public PendingItem spilledItem;

    public boolean spilledFlag;

    public Object result;

    public int label;

    public final ResumableOperation owner;

    public ResumeState(ResumableOperation p1, ContinuationImpl p2) {
        super(p2);
        owner = p1;
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        this.result = p1;
        // Sets the top bit of label while keeping the lower bits that hold the step reached.
        label |= 0x80000000;
        return owner.execute(this);
    }
}
