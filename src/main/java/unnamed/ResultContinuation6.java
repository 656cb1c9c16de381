/*
 * Continuation for a suspended fetchItems call: each resume stores the result in checkResult, sets
 * the top bit of settlementCode to flag the resumption, and re-enters fetchItems(0, this).
 */
package unnamed;

public final class ResultContinuation6 extends Continuation2 {

    public Object checkResult;
    public final AppHelper helper;

    public int settlementCode;

    public ResultContinuation6(AppHelper messageListener, Continuation2 function1) {
        super(function1);
        this.helper = messageListener;
    }

    @Override
    public final Object invokeSuspend(Object calendar) {
        this.checkResult = calendar;
        this.settlementCode |= 0x80000000;
        return this.helper.fetchItems(0, this);
    }
}
