/*
 * Continuation for DataRepository.fetchData. It stores the resumed result, sets label's sign bit
 * and re-enters fetchData with a null request argument. The request and dataSource fields give
 * fetchData slots it can fill.
 */
package unnamed;

public final class DataContinuation extends Continuation4 {
    public int label;
    public final DataRepository owner;
    public Object result;
    public DataRequest request;
    public DataSourceRef dataSource;

    public DataContinuation(final DataRepository owner, final Continuation4 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchData(null, this);
    }
}
