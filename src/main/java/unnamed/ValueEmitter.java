/*
 * Collector that stores each emitted value in the query holder and then throws a SuspendSignal
 * carrying itself, so collection stops after the first value. Both kind branches behave the same
 * way.
 */
package unnamed;

public final class ValueEmitter implements ActionCallback2 {
    public final byte kind;
    public final SearchQueryHolder query;

    @Override
    public final Object emit(Object obj, Continuation3 continuation) {
        byte kind = this.kind;

        switch (kind) {
            case 0:
                this.query.value = obj;

                throw new SuspendSignal(this);
            default:
                this.query.value = obj;

                throw new SuspendSignal(this);
        }
    }

    public ValueEmitter(SearchQueryHolder query, byte kind) {
        this.kind = kind;
        this.query = query;
    }
}
