/*
 * Adapts a release action to a three-argument callback, where the kind byte set by the constructor
 * picks the action. Kind 0 clears the owner slot of an OwnedMutex and then unlocks it. Kind 1
 * calls release on the delegate. In both cases the three arguments are cast and otherwise ignored,
 * and the call returns Unit.
 */
package unnamed;

public final class CompletionHandlerAdapter implements Function3 {
    public final byte kind;
    public final Delegate delegate;

    public CompletionHandlerAdapter(Delegate delegate) {
        super();
        this.kind = 1;
        this.delegate = delegate;
    }

    public CompletionHandlerAdapter(OwnedMutex delegate, Placeholder owner) {
        super();
        this.kind = 0;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object a1, Object a2, Object a3) {
        byte kind = this.kind;
        Unit u = Unit.INSTANCE;
        Delegate delegate = this.delegate;
        switch (kind) {
            case 0: {
                Throwable err = (Throwable) a1;
                Unit result = (Unit) a2;
                CoroutineContext ctx = (CoroutineContext) a3;
                OwnedMutex mutex = (OwnedMutex) delegate;
                OwnedMutex.owner.set(mutex, null);
                mutex.unlock(null);
                return u;
            }
        }
        // Only kind 1 reaches this point, because the constructors set kind to 0 or 1 and nothing
        // else.
        Throwable err = (Throwable) a1;
        Unit result = (Unit) a2;
        CoroutineContext ctx = (CoroutineContext) a3;
        delegate.release();
        return u;
    }
}
