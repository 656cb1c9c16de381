/*
 * Wraps a type so that it reads as definitely non-null. Asking for nullability gives back the
 * nullable original, while refinement and delegate replacement keep the wrapper and its flag.
 * substitutionResult picks the first of three non-null forms of the replacement that can be built.
 */
package unnamed;

public final class DefinitelyNotNullType extends DelegatingType implements RequestSource, SilopMarkerInterface {
    public final TypeRef original;
    public final boolean makesSenseToBeDefinitelyNotNull;

    public DefinitelyNotNullType(TypeRef original, boolean makesSenseToBeDefinitelyNotNull) {
        super();
        this.original = original;
        this.makesSenseToBeDefinitelyNotNull = makesSenseToBeDefinitelyNotNull;
    }

    @Override
    public final Value2 substitutionResult(KotlinFunction replacement) {
        replacement.getClass();
        Value2 unwrapped = replacement.unwrap();
        Object result = NotNullTypes.wrap(unwrapped, this.makesSenseToBeDefinitelyNotNull);
        if(result == null) {
            result = NullabilityUtils.toNotNullSimple(unwrapped);
            return result == null ? unwrapped.asNullable(false) : ((Value2)result);
        }
        return (Value2)result;
    }

    @Override
    public final boolean isTypeVariable() {
        TypeRef delegateType = this.original;
        delegateType.typeConstructor();
        return delegateType.typeConstructor().declaration() instanceof TypeParameter;
    }

    @Override
    public final DelegatingType replaceDelegate(TypeRef delegate) {
        return new DefinitelyNotNullType(delegate, this.makesSenseToBeDefinitelyNotNull);
    }

    @Override
    public final TypeRef withNullability(boolean newNullability) {
        return newNullability ? this.original.withNullability(newNullability) : this;
    }

    @Override
    public final Value2 refine(TypeRefiner refiner) {
        return this.refineSimple(refiner);
    }

    @Override
    public final TypeRef getDelegate() {
        return this.original;
    }

    @Override
    public final boolean isMarkedNullable() {
        return false;
    }

    @Override
    public final TypeRef refineSimple(TypeRefiner refiner) {
        refiner.getClass();
        return new DefinitelyNotNullType(this.original.refineSimple(refiner), this.makesSenseToBeDefinitelyNotNull);
    }

    @Override
    public final String toString() {
        return this.original + " & Any";
    }
}
