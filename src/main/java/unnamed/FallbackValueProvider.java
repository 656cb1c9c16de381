/*
 * Supplies a context holder. It reads the lazy value, and if that value is a ContextProvider whose
 * context is non-null, it returns that context; otherwise it falls back to the fragment's
 * getContext(). Both switch branches run identical steps, so kind does not change the result.
 */
package unnamed;

public final class FallbackValueProvider implements NoArgFunction {
    public final byte kind;
    public final Scope3 fragment;
    public final LazyValue lazy;

    public FallbackValueProvider(Scope3 scope3, LazyValue lazy, byte delegateKind) {
        this.kind = delegateKind;
        this.fragment = scope3;
        this.lazy = lazy;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        Scope3 scope3 = this.fragment;
        ContextProvider contextProvider = null;
        LazyValue lazy = this.lazy;
        switch (b) {
            case 0:
                // The cast requires the lazy value to be a StateValue; a value of any other type
                // throws ClassCastException.
                StateValue stateValue = (StateValue) lazy.getValue();
                if (stateValue instanceof ContextProvider) {
                    contextProvider = (ContextProvider) stateValue;
                }
                if (contextProvider != null) {
                    ContextHolder2 context = contextProvider.getContext();
                    if (context != null) {
                        return context;
                    }
                }
                // Reached when the value is not a ContextProvider or its context is null.
                return scope3.getContext();
            default:
                StateValue stateValue2 = (StateValue) lazy.getValue();
                if (stateValue2 instanceof ContextProvider) {
                    contextProvider = (ContextProvider) stateValue2;
                }
                if (contextProvider != null) {
                    ContextHolder2 context2 = contextProvider.getContext();
                    if (context2 != null) {
                        return context2;
                    }
                }
                return scope3.getContext();
        }
    }
}
