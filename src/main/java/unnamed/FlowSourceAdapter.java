/*
 * Exposes a fixed SourceHandle under the default flow-source scope and resolves a value by reading
 * the current value of the given scope.
 */
package unnamed;

public final class FlowSourceAdapter extends ScopedAdapter {
    public final SourceHandle source;

    public FlowSourceAdapter(SourceHandle source) {
        this.source = source;
    }

    @Override
    public final SourceHandle getSource() {
        return this.source;
    }

    @Override
    public final Scope getScope() {
        return FlowSourceScopes.DEFAULT;
    }

    @Override
    public final Object resolve(Scope scope) {
        // Any scope that is not a ValueScope throws ClassCastException here.
        ValueScope valueScope = (ValueScope) scope;
        return valueScope.current();
    }
}
