/*
 * Suspension state for ConditionEvaluator.evaluateIds, keeping an int array, an index and a count
 * across suspension points.
 */
package unnamed;

public final class IntArrayContinuation extends Continuation2 {
    public int[] savedArray;
    public int savedIndex;
    public int savedCount;
    public Object result;
    public int label;
    public final ConditionEvaluator owner;

    public IntArrayContinuation(ConditionEvaluator conditionEvaluator, Continuation2 continuation) {
        super(continuation);
        this.owner = conditionEvaluator;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The result is stored and the label's sign bit set before evaluateIds is re-entered with
        // this object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.evaluateIds(null, this);
    }
}
