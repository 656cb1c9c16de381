/*
 * Holds the state of a suspended computeBounds call. On resume it stores the result, sets the sign
 * bit of label, and calls computeBounds again with itself so the call can continue from its saved
 * label.
 */
package unnamed;

import java.util.ArrayList;

public final class SuspendContinuation15 extends Continuation2 {
    public Object result;
    public int label;
    public ArrayList items;
    public final MultiRoleWrapper scope;

    public SuspendContinuation15(MultiRoleWrapper scope, Continuation2 completion) {
        this.scope = scope;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.scope.computeBounds(null, this);
    }
}
