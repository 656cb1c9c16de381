/*
 * Resumption state for a suspended call to DataRepository.setRegistrationUiTutorialEnd. When
 * resumed, it stores the incoming result, sets the sign bit of label, and calls the method again
 * with false and itself as continuation. The method's return value is passed straight back.
 */
package unnamed;

public final class OwnerContinuation5 extends ContinuationBase {

    public DataRepository savedRepository;
    public Object result;
    public int label;
    public final DataRepository repository;
    public boolean savedFlag;

    public OwnerContinuation5(DataRepository dataRepository, ContinuationBase continuation) {
        super(continuation);
        this.repository = dataRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label without touching the lower bits, so the re-entered method can
        // tell a resume apart from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.setRegistrationUiTutorialEnd(false, this);
    }
}
