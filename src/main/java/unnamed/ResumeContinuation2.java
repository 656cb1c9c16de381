/*
 * Suspension frame for ResumeOwner.resume that keeps result and label between steps; each
 * invokeSuspend sets the sign bit of label before re-entering resume with this frame.
 */
package unnamed;

public final class ResumeContinuation2 extends Continuation2 {
    public Object result;
    public int label;
    public final ResumeOwner owner;
    
    public ResumeContinuation2(final ResumeOwner owner, final Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }
    
    @Override
    public final Object invokeSuspend(final Object result) {
        label |= Integer.MIN_VALUE;
        this.result = result;
        return this.owner.resume(this);
    }
}
