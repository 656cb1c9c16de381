/*
 * Four-argument suspend lambda that combines a RainLayerSet, a TyphoonObservation and an int
 * through AbstractDataEncoder.combine. invoke stores the arguments in a new instance and runs its
 * body at once. The body makes no suspending call, so the combined value is returned directly.
 */
package unnamed;

public final class ScopedSuspendLambda extends SuspendLambdaBase implements LoadCallback {
    public int I$0;
    public RainLayerSet L$0;
    public TyphoonObservation L$1;

    public ScopedSuspendLambda(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        RainLayerSet layers = this.L$0;
        TyphoonObservation observation = this.L$1;
        int value = this.I$0;
        // The resume value goes to AdUtils.throwOnFailure before combine runs.
        AdUtils.throwOnFailure(obj);
        return AbstractDataEncoder.combine(layers, observation, value);
    }

    @Override
    public final Object invoke(Object object0, Object object1, Object object2, Object object3) {
        RainLayerSet xm0 = (RainLayerSet)object0;
        TyphoonObservation xg0 = (TyphoonObservation)object1;
        // The int arrives boxed and is unboxed through Number, so any Number is accepted.
        int v = ((Number)object2).intValue();
        Continuation continuation = (Continuation)object3;
        ScopedSuspendLambda resumableLambda0 = new ScopedSuspendLambda(4, continuation);
        resumableLambda0.L$0 = xm0;
        resumableLambda0.L$1 = xg0;
        resumableLambda0.I$0 = v;
        return resumableLambda0.invokeSuspend(Unit.INSTANCE);
    }
}
