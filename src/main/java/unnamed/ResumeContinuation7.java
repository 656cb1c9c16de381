/*
 * Holds the resume state for a suspended reload on an EditableListViewModel. Resuming records the
 * result, sets the sign bit of label and calls reload again with this object.
 */
package unnamed;

public final class ResumeContinuation7
extends Continuation4 {
    public Object result;
    public int label;
    public final EditableListViewModel owner;

    public ResumeContinuation7(EditableListViewModel editableListViewModel, Continuation4 continuation4) {
        super(continuation4);
        this.owner = editableListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        return this.owner.reload(this);
    }
}
