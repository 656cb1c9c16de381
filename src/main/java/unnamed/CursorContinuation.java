/*
 * Continuation frame for the suspending owner.g. It keeps the cursor and result across suspension,
 * and on resume it stores the result, sets the high bit of stateFlags and calls g again with
 * itself.
 */
package unnamed;

public final class CursorContinuation extends ww1 {
    public oz cursor;
    public Object result;
    public int stateFlags;
    public final tz owner;

    public CursorContinuation(tz tzVar, ww1 continuation) {
        super(continuation);
        this.owner = tzVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateFlags |= 0x80000000;
        return this.owner.g(this);
    }
}
