/*
 * Abstract base for type objects: annotations come from a subclass-supplied lazy value, equality
 * goes through a strict comparison helper, and the hash combines classifier, arguments and
 * nullability. Many query methods here return null or false and subclasses may override them.
 */
package unnamed;

import java.util.List;

public abstract class TypeBase implements SilopMarkerInterface, TypeHolder, TypeAnnotated, TypeArgumentsProvider, Fetcher {
    public final SoftLazyValue delegate;

    public TypeBase(Supplier computation) {
        // An existing SoftLazyValue is reused as is; any other supplier is wrapped, and a null
        // computation leaves delegate null.
        SoftLazyValue existing = computation instanceof SoftLazyValue ? (SoftLazyValue) computation : null;
        SoftLazyValue value = null;
        if (existing == null) {
            if (computation != null) {
                value = LazyValues.wrapSupplier(null, computation);
            }
        } else {
            value = existing;
        }
        this.delegate = value;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof TypeBase) {
            // The other object must be a TypeBase; it is cast to TypeRef for the comparison.
            return WeatherTimeFactory.equalsStrict(ByteTag.EQUALITY, this, (TypeRef) other);
        }
        return false;
    }

    public TypeBase getAbbreviation() {
        return null;
    }

    @Override
    public final List getAnnotations() {
        return (List) getLazyAnnotations().getValue();
    }

    public Fetcher getNormalizedType() {
        return null;
    }

    public ReportedType getReportedType() {
        return null;
    }

    public TypeBase getSubstitutedType() {
        return null;
    }

    @Override
    public int hashCode() {
        TypeClassifier classifier = getClassifier();
        // A null classifier contributes 0, e.g. no classifier, arguments hash 7 and nullable gives
        // (0 + 7) * 31 + 1231 = 1448.
        int result = (classifier != null ? classifier.hashCode() : 0) * 31;
        int withArguments = (getArguments().hashCode() + result) * 31;
        return Boolean.hashCode(isMarkedNullable()) + withArguments;
    }

    public boolean isCapturedType() {
        return false;
    }

    public boolean isDynamicType() {
        return false;
    }

    public boolean isErrorType() {
        return false;
    }

    public boolean isStubType() {
        return false;
    }

    public abstract TypeBase makeNullable(boolean z);

    public abstract Lazy getLazyAnnotations();

    public TypeBase refineNullability(boolean z) {
        // false returns this type unchanged; only true reaches the helper with a message and this
        // type.
        if (!z) {
            return this;
        }
        ThrowHelper2.throwWithDetail("Definitely not null captured type is not supported yet: ", this);
        return null;
    }

    @Override
    public String toString() {
        return TypeSystemAdapter.renderTypeSimple(this);
    }
}
