/*
 * Resumption state for fetchAccount: invokeSuspend stores the result, sets the sign bit of label
 * to mark the resume and calls fetchAccount again with itself. A suspension passes through; any
 * other value is wrapped in Failure2.
 */
package unnamed;

public final class OwnerContinuation3 extends Continuation2 {
    public Object result;
    public int label;
    public final GoogleServicesHelper owner;

    public OwnerContinuation3(GoogleServicesHelper googleServicesHelper, Continuation2 continuation2) {
        super(continuation2);
        this.owner = googleServicesHelper;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= Integer.MIN_VALUE;
        Object account = this.owner.fetchAccount(this);
        if (account == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return account;
        }
        return new Failure2(account);
    }
}
