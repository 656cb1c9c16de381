/*
 * Singleton w2 that forwards f, e and g to an eha built on first use by mcc.s in PUBLICATION mode,
 * while h reports the ha2 class. g casts its value to ha2 before delegating, so values of other
 * types fail there.
 */
package unnamed;

public final class LazyDescriptorHolder extends w2 {
    public static final LazyDescriptorHolder INSTANCE = new LazyDescriptorHolder();
    public static final xx5 lazyDescriptor = mcc.s(y16.PUBLICATION, new CompositionLocalDefaultProvider((byte) 19));

    @Override // unnamed.w2
    public final mn5 f(rn1 decoder, String str) {
        return ((eha) lazyDescriptor.getValue()).f(decoder, str);
    }

    @Override // unnamed.w2
    public final bma e() {
        return ((eha) lazyDescriptor.getValue()).e();
    }

    @Override // unnamed.w2
    public final mn5 g(h63 encoder, Object obj) {
        return ((eha) lazyDescriptor.getValue()).g(encoder, (ha2) obj);
    }

    @Override // unnamed.w2
    public final yl5 h() {
        return jv9.a.b(ha2.class);
    }
}
