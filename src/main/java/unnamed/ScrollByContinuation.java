/*
 * Resumption object for scrollBy: invokeSuspend records the result, sets bit 31 of label
 * (0x80000000, the same bit as Integer.MIN_VALUE) and calls controller.scrollBy with 0L and
 * itself.
 */
package unnamed;

public final class ScrollByContinuation extends Continuation4 {
    public ScrollProgress progress;
    public Object result;
    public int label;
    public final NestedFlingController controller;

    public ScrollByContinuation(NestedFlingController controller, Continuation4 continuation) {
        super(continuation);
        this.controller = controller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= 0x80000000;
        return controller.scrollBy(0L, this);
    }
}
