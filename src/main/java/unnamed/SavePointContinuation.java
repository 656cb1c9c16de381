/*
 * Continuation state for SavePointUseCase.c: invokeSuspend stores the resume value, sets the sign
 * bit of label and re-enters c with this object.
 */
package unnamed;

import jp.co.weltalin.android.haas.usecase.SavePointUseCase;

public final
class SavePointContinuation extends Continuation2 {
    public Object result;
    public int label;

    public final SavePointUseCase useCase;

    public SavePointContinuation(SavePointUseCase useCase, final Continuation2 continuation) {
        super(continuation);
        this.useCase = useCase;

    }

    @Override
    public final Object invokeSuspend(final Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.useCase.c(this);
    }
}
