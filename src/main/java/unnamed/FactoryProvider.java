/*
 * Provider that produces a value on each get call, chosen by the kind byte fixed at construction.
 * Kinds 0, 1 and 2 all treat target as a Class and build it through
 * AdInsertionMediaSource.createInstance with the scope. Any other kind treats target as a
 * BatchRequest2 and wraps its dependency in a new ScopedProvider.
 */
package unnamed;

public final class FactoryProvider implements InstanceProvider {
    public final Object target;
    public final ValueSource3 scope;
    public final byte kind;

    public FactoryProvider(Object target, ComponentSource scope, byte kind) {
        this.kind = kind;
        this.target = target;
        this.scope = scope;
    }

    @Override
    public final Object get() {
        byte kind = this.kind;
        ValueSource3 scope2 = this.scope;
        Object obj = this.target;
        // A target whose type does not match the kind fails with a ClassCastException at the cast.
        switch (kind) {
            case 0:
                return AdInsertionMediaSource.createInstance((Class<? extends Object>) obj, scope2);
            case 1:
                return AdInsertionMediaSource.createInstance((Class<? extends Object>) obj, scope2);
            case 2:
                return AdInsertionMediaSource.createInstance((Class<? extends Object>) obj, scope2);

            default:
                BatchRequest2 batchRequest2 = (BatchRequest2) obj;
                return new ScopedProvider(scope2, (Dependency) batchRequest2.dependency);
        }
    }
}
