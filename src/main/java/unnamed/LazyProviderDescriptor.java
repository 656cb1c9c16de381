/*
 * Descriptor that holds a provider made by mcc.s in PUBLICATION mode from a v3 initializer with
 * selector 15, and c() returns that provider's value cast to yk2. M_2 and q each build a new
 * descriptor for the given owner and source resolver from I().
 */
package unnamed;

public final class LazyProviderDescriptor extends tl2 implements ym5 {
    public final xx5 provider;

    public LazyProviderDescriptor(nm5 containingDeclaration, lq8 original, xl5 sourceResolver) {
        super(containingDeclaration, original, sourceResolver);
        v3 initializer = new v3(this, (byte) 15);
        this.provider = mcc.s(y16.PUBLICATION, initializer);
    }

    @Override
    public final tl2 M_2(nm5 newOwner, xl5 sourceResolver) {
        return new LazyProviderDescriptor(newOwner, this.I(), sourceResolver);
    }

    @Override
    public final tm5 c() {
        return (yk2) this.provider.getValue();
    }

    @Override
    public final tu9 q(nm5 newOwner, xl5 sourceResolver) {
        return new LazyProviderDescriptor(newOwner, this.I(), sourceResolver);
    }
}
