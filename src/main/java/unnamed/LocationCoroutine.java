/*
 * Continuation that stores the resumed result and a state label, then re-enters owner.d with
 * itself.
 */
package unnamed;

public final class LocationCoroutine extends Continuation2 {
    public int label;
    public Object result;
    public final LocationOwner owner;

    public LocationCoroutine(LocationOwner locationOwner, Continuation2 continuation2) {
        super(continuation2);
        this.owner = locationOwner;
    }

    @Override // unnamed.Continuation2
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit; the lower label bits are kept.
        this.label |= Integer.MIN_VALUE;
        return this.owner.d(this);
    }
}
