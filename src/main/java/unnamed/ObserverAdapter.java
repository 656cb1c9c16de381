/*
 * Lets one c44 function act as an lu7 observer by forwarding each a(obj) call to it. The kind byte
 * records which concrete function type it holds (TaskDispatcher2, ChangeObserverLambda or
 * DispatchLambda6), and each method casts to that type. Equality compares the function delegates
 * by identity and hashCode uses the delegate's hash, so two adapters around one function are
 * interchangeable as map keys.
 */
package unnamed;

public final class ObserverAdapter implements lu7, z44 {
    public final byte kind;
    public final c44 functionDelegate;

    /**
     * kind must match the runtime type of function. A mismatch is not caught here; it shows up as
     * ClassCastException the first time a method casts.
     */
    public ObserverAdapter(c44 function, byte kind) {
        this.kind = kind;
        this.functionDelegate = function;
    }

    @Override
    public final void a(Object obj) {
        // Kinds 0 and 1 select their own types, and every other value falls through to
        // DispatchLambda6.
        switch (this.kind) {
            case 0:
                ((TaskDispatcher2) this.functionDelegate).invoke(obj);
                return;
            case 1:
                ((ChangeObserverLambda) this.functionDelegate).invoke(obj);
                return;
            default:
                ((DispatchLambda6) this.functionDelegate).invoke(obj);
                return;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (this.kind) {
            case 0:
                // Accepts any object that is both lu7 and z44, not only ObserverAdapter, and
                // compares delegates with ==. Wrappers of different classes around the same
                // function therefore compare equal.
                if ((obj instanceof lu7) && (obj instanceof z44)) {
                    return (TaskDispatcher2) this.functionDelegate == ((z44) obj).getFunctionDelegate();
                }
                return false;
            case 1:
                if ((obj instanceof lu7) && (obj instanceof z44)) {
                    return (ChangeObserverLambda) this.functionDelegate == ((z44) obj).getFunctionDelegate();
                }
                return false;
            default:
                if ((obj instanceof lu7) && (obj instanceof z44)) {
                    return (DispatchLambda6) this.functionDelegate == ((z44) obj).getFunctionDelegate();
                }
                return false;
        }
    }

    @Override
    public final m44 getFunctionDelegate() {
        switch (this.kind) {
            case 0:
                return (TaskDispatcher2) this.functionDelegate;
            case 1:
                return (ChangeObserverLambda) this.functionDelegate;
            default:
                return (DispatchLambda6) this.functionDelegate;
        }
    }

    @Override
    public final int hashCode() {
        // All branches return the same delegate hash, which agrees with equals because equal
        // adapters share one delegate instance.
        switch (this.kind) {
            case 0:
                return this.functionDelegate.hashCode();
            case 1:
                return this.functionDelegate.hashCode();
            default:
                return this.functionDelegate.hashCode();
        }
    }
}
