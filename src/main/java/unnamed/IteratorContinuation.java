/*
 * Carries the result, labelBits and other public fields for ObserverSetHolder.update.
 * invokeSuspend stores the resumed value, sets the top bit of labelBits and calls update again,
 * passing itself.
 */
package unnamed;

import java.util.Iterator;

public final class IteratorContinuation extends Continuation2 {

    public Object L$0;

    public Object L$1;

    public Iterator iterator;

    public String name;

    public WidgetUpdateState state;

    public Object result;
    public int labelBits;
    public long offset;

    public final ObserverSetHolder owner;

    public IteratorContinuation(ObserverSetHolder owner, Continuation2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.update(null, this);
    }
}
