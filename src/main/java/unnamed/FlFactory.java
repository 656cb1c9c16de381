/*
 * Provider that builds a new FlRunner on every get() from the scope's client and one fresh value
 * from each of three other providers.
 */
package unnamed;

public final class FlFactory implements ScopedValueKey {

    public final ScopeHolder scope;
    public final ScopedValueKey firstProvider;
    public final ScopedValueKey secondProvider;
    public final ScopedValueKey thirdProvider;

    public FlFactory(ScopeHolder scopeHolder, ScopedValueKey scopedValueKey0, ScopedValueKey scopedValueKey1, ScopedValueKey scopedValueKey2) {
        this.scope = scopeHolder;
        this.firstProvider = scopedValueKey0;
        this.secondProvider = scopedValueKey1;
        this.thirdProvider = scopedValueKey2;
    }

    @Override
    public final Object get() {
        // The providers are read in order on each call and their results cast, so a wrong type
        // fails with ClassCastException.
        return new FlRunner((InstallationsClient) this.scope.client, (FractionPair) this.firstProvider.get(), (CoroutineContext) this.secondProvider.get(), (ValueHolder) this.thirdProvider.get());
    }
}
