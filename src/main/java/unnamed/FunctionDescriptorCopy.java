/*
 * A function-like descriptor copy that keeps an alias and an overridden wb1 next to the fields
 * held by its i54 base. Copies are made through A0 or B. A0 links this instance as the original
 * and forces kind 1. B drives the E0 builder with a new owner, substitutor and visibility. f_3
 * first substitutes through the base, then substitutes the overridden value again against the
 * copy's return type, and returns null if that fails. Several accessors return the alias or the
 * original, cast back to this class.
 */
package unnamed;

public final class FunctionDescriptorCopy extends i54 implements ev1 {
    public static final n4b DEFAULT_INSTANCE = new n4b((byte) 11, false);
    public final ye6 storage;
    public final tn2 alias;
    public wb1 overridden;

    public FunctionDescriptorCopy(ye6 storage, tn2 alias, wb1 overridden, FunctionDescriptorCopy original,
            kt annotations, int kind, x2b source) {
        super(kind, annotations, alias, original, c4b.e, source);
        this.storage = storage;
        this.alias = alias;
        aw7 resolver = new aw7(this, overridden, (byte) 6);
        storage.getClass();
        new ve6(storage, resolver);
        this.overridden = overridden;
    }

    @Override
    public final i54 A0(int kind, kt annotations, mb2 owner, g54 original, dj7 name, x2b source) {
        owner.getClass();
        // Kind 0 is rejected: throw null raises a NullPointerException before any copy is built.
        if (kind == 0) {
            throw null;
        }
        annotations.getClass();
        tn2 alias = this.alias;
        wb1 overridden = this.overridden;
        // Because this is passed as the original and the kind is fixed at 1, every A0 copy points
        // back here, whatever kind was requested.
        return new FunctionDescriptorCopy(this.storage, alias, overridden, this, annotations, 1, source);
    }

    @Override
    public final w11 B(mb2 newOwner, c97 substitutor, qm2 visibility) {
        visibility.getClass();
        h54 builder = E0(z4c.b);
        builder.b = newOwner;
        builder.c = substitutor;
        builder.d = visibility;
        builder.f = 2;
        builder.m = false;
        i54 copy = builder.O.B0(builder);
        copy.getClass();
        return (FunctionDescriptorCopy) copy;
    }

    @Override
    public final FunctionDescriptorCopy f_3(z4c substitution) {
        substitution.getClass();
        g54 substituted = super.f_3(substitution);
        substituted.getClass();
        FunctionDescriptorCopy copy = (FunctionDescriptorCopy) substituted;
        vs5 returnType = copy.g;
        returnType.getClass();
        // This substitution is built from the copy's substituted return type, so overridden is
        // adapted to the copy rather than to this instance.
        z4c returnSubstitution = z4c.d(returnType);
        wb1 substitutedOverridden = this.overridden.y0_2().f_3(returnSubstitution);
        // A null here fails the whole substitution, not just the overridden part.
        if (substitutedOverridden == null) {
            return null;
        }
        copy.overridden = substitutedOverridden;
        return copy;
    }

    @Override
    public final ob2 f(z4c substitution) {
        return f_3(substitution);
    }

    @Override
    public final vs5 getReturnType() {
        vs5 returnType = this.g;
        returnType.getClass();
        return returnType;
    }

    @Override
    public final bd1 k() {
        return this.alias;
    }

    @Override
    public final ob2 y0_2() {
        g54 original = super.a_4();
        original.getClass();
        return (FunctionDescriptorCopy) original;
    }

    @Override
    public final mb2 k_3() {
        return this.alias;
    }

    @Override
    public final w11 a() {
        g54 original = super.a_4();
        original.getClass();
        return (FunctionDescriptorCopy) original;
    }

    @Override
    public final mb2 a_3() {
        g54 original = super.a_4();
        original.getClass();
        return (FunctionDescriptorCopy) original;
    }

    @Override
    public final g54 a_4() {
        g54 original = super.a_4();
        original.getClass();
        return (FunctionDescriptorCopy) original;
    }
}
