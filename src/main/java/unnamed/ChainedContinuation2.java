/*
 * Holds the suspend state of ForecastRepository.fetchForecast; invokeSuspend stores the resumed
 * result and re-enters fetchForecast with this object.
 */
package unnamed;

public final class ChainedContinuation2 extends ContinuationImpl {
    public boolean Z$0;

    public Object result;

    public int label;

    public final ForecastRepository owner;

    public ChainedContinuation2(ForecastRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // -Integer.MIN_VALUE overflows back to Integer.MIN_VALUE, so this only sets the sign bit
        // of label.
        this.label |= -Integer.MIN_VALUE;
        return this.owner.fetchForecast(null, null, this);
    }
}
