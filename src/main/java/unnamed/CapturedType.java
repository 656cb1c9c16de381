/*
 * Models a captured type constructor that wraps one type projection. It has no parameters, no
 * declaration descriptor and is never nullable, and it takes its member scope from the class
 * descriptor of the projected type. Supertypes come from a lazy holder that the constructor sets
 * up with an initializer bound to this instance. Equality and hashing follow the original instance
 * when there is one, so a copy made with a non-null original matches that original.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class CapturedType implements BindingSource {
    public final TypeProjection projection;

    /**
     * Left null when the mask constructor is called with bit 2 set.
     */
    public SupertypesSupplier supplier;

    public final CapturedType original;

    public final TypeParameter typeParameter;

    public final Lazy lazySupertypes;

    @Override
    public List getParameters() {
        return EmptyList.INSTANCE;
    }

    @Override
    public TypeProjection getSelectionState() {
        return this.projection;
    }

    @Override
    public DeclarationDescriptor getDeclarationDescriptor() {
        return null;
    }

    @Override
    public DescriptorUtils getMemberScope() {
        KotlinFunction type = this.projection.getType();

        return AppUtils3.getClassDescriptor(type);
    }

    @Override
    public Collection getSupertypes() {
        List value = (List) this.lazySupertypes.getValue();
        // The lazy holder may yield null, and callers then get the shared empty list rather than
        // null.
        return value == null ? EmptyList.INSTANCE : value;
    }

    @Override
    public boolean isMarkedNullable() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        Class otherClass = o != null ? o.getClass() : null;

        if (!CapturedType.class.equals(otherClass)) return false;

        CapturedType other = (CapturedType) o;

        // Captured types compare by their original instance when one exists
        CapturedType thisOriginal = this.original != null ? this.original : this;
        CapturedType otherOriginal = other.original;

        // Example: a copy C whose original is A equals A, and it equals any other copy whose
        // original is A. Two distinct instances that both have no original are never equal.
        return thisOriginal == (otherOriginal != null ? otherOriginal : o);
    }

    @Override
    public int hashCode() {
        // Hashes through the original so that copies which equal their original also share its
        // hash.
        return this.original != null ? this.original.hashCode() : super.hashCode();
    }

    @Override
    public String toString() {
        return "CapturedType(" + this.projection + ')';
    }

    public CapturedType(TypeProjection projection, SupertypesSupplier supplier, CapturedType original, TypeParameter typeParameter) {
        this.projection = projection;
        this.supplier = supplier;
        this.original = original;
        this.typeParameter = typeParameter;

        // The initializer is handed this instance and runs through the lazy holder, not at
        // construction time.
        SupertypesInitializer initializer = new SupertypesInitializer(this, (byte) 22);
        Lazy val = WeatherUtils.createStrategy(LazyMode.PUBLICATION, initializer);
        this.lazySupertypes = val;
    }

    public CapturedType(TypeProjection projection, BoundsSupplier supplier, TypeParameter typeParameter, int mask) {
        // Bit 2 of mask drops the supplier and bit 8 drops the type parameter, and original is
        // always null here; for example, mask 10 clears both.
        this(projection, (mask & 2) != 0 ? null : supplier, null, (mask & 8) != 0 ? null : typeParameter);
    }
}
