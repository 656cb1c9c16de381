/*
 * Holds the suspend state of WidgetRegistry.collectLocationKeys. L$0 to L$3 hold its Context,
 * LocationStore, Set and Iterator, and invokeSuspend re-enters collectLocationKeys with this
 * object.
 */
package unnamed;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;

public final class SuspendFlowContinuation extends ContinuationImpl {
    public Context L$0;

    public LocationStore L$1;

    public Set L$2;

    public Iterator L$3;

    public Object result;

    public int label;

    public final WidgetRegistry owner;

    public SuspendFlowContinuation(WidgetRegistry owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, since -Integer.MIN_VALUE equals Integer.MIN_VALUE.
        this.label |= -Integer.MIN_VALUE;
        return this.owner.collectLocationKeys(null, this);
    }
}
