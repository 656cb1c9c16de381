/*
 * Suspension state for QueryRepository.query, whose fields keep its values between suspensions.
 * invokeSuspend stores the resumed result, sets the top bit of label and calls query again with
 * this object.
 */
package unnamed;

public final class ContinuationState extends Continuation4 {

    public QueryParams params;
    public QueryResult response;
    public QueryState state;
    public String text;
    public Object result;
    public int label;

    public final QueryRepository owner;

    public ContinuationState(QueryRepository queryRepository, Continuation4 continuation4) {
        super(continuation4);
        this.owner = queryRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.owner.query(null, this);
    }
}
