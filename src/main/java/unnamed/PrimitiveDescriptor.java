/*
 * Schema descriptor for a value with no child elements. It holds only a serial name and a kind and
 * reports zero elements. Every element accessor throws IllegalStateException through
 * throwNoElements. equals and hashCode both use the name and the kind.
 */
package unnamed;

import java.util.List;

public final class PrimitiveDescriptor implements SchemaDescriptor {
    public final String serialName;

    public PrimitiveDescriptor(String s, StateConstants stateConstants) {
        // A null kind fails with NullPointerException before any field is set.
        stateConstants.getClass();
        this.serialName = s;
        this.kind = stateConstants;
    }

    @Override
    public final DescriptorKind getKind() {
        return this.kind;
    }

    @Override
    public final int getElementsCount() {
        return 0;
    }

    /**
     * Always throws; the message is built by appendBoth from the prefix, the serial name and the
     * trailing phrase.
     */
    public final void throwNoElements() {
        StringBuilder sb = new StringBuilder("Primitive descriptor ");
        String str = InlineHelpers.appendBoth(this.serialName, " does not have elements", sb);
        throw new IllegalStateException(str);
    }

    @Override
    public final boolean isElementOptional(int i) {
        throwNoElements();
        // Never reached, because throwNoElements always throws; it only satisfies the return type.
        throw null;
    }

    @Override
    public final String getElementName(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public final List getElementAnnotations(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public final SchemaDescriptor getElementDescriptor(int i) {
        throwNoElements();
        throw null;
    }

    @Override
    public final int getElementIndex(String str) {
        // A null name fails with NullPointerException before the no-elements error is raised.
        str.getClass();
        throwNoElements();
        throw null;
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    public final StateConstants kind;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof PrimitiveDescriptor) {
            PrimitiveDescriptor primitiveDescriptor = (PrimitiveDescriptor) obj;
            if (this.serialName.equals(primitiveDescriptor.serialName)) {
                return Intrinsics.areEqual(this.kind, primitiveDescriptor.kind);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.serialName.hashCode();
        // The kind's hash times 31 plus the name's hash, which matches equals, since equals
        // compares the same two fields.
        return this.kind.hashCode() * 31 + hashCode;
    }

    @Override
    public final String toString() {
        return InlineHelpers.appendClosing(new StringBuilder("PrimitiveDescriptor("), this.serialName, ')');
    }
}
