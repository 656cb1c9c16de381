/*
 * Holds the saved state of a suspended putAreaRecord call on AnalyticsParams. Resuming stores the
 * result, sets the sign bit of label and re-enters putAreaRecord with this object.
 */
package unnamed;

import java.util.Map;

public final class ContinuationHolder extends Continuation2 {

    public Object result;

    public Map map;

    public int label;

    public final AnalyticsParams owner;

    public ContinuationHolder(AnalyticsParams analyticsParams, Continuation2 continuation2) {
        super(continuation2);
        this.owner = analyticsParams;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.putAreaRecord(null, this);
    }
}
