/*
 * Forwards every structural query to an element descriptor but reports itself as nullable and
 * carries a serial name derived from the element's. Equality and hashing depend only on the
 * element descriptor.
 */
package unnamed;

import java.util.List;

public final class NullableSerialDescriptor implements SchemaDescriptor {
    public final SchemaDescriptor elementDescriptor;
    public final String serialName;

    public NullableSerialDescriptor(SchemaDescriptor elementDescriptor) {
        this.elementDescriptor = elementDescriptor;
        // Computed once: an element named Item gives the name Item[]?.
        this.serialName = Strings.concat(elementDescriptor.getSerialName(), "[]?");
    }

    @Override
    public final String getSerialName() {
        return serialName;
    }

    @Override
    public final boolean isNullable() {
        // Always true, whatever the element descriptor reports.
        return true;
    }

    @Override
    public final int getElementIndex(String name) {
        return elementDescriptor.getElementIndex(name);
    }

    @Override
    public final int getElementsCount() {
        return elementDescriptor.getElementsCount();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullableSerialDescriptor)) {
            return false;
        }
        // Two wrappers are equal when their element descriptors are, compared null-safely.
        return Intrinsics.areEqual(elementDescriptor, ((NullableSerialDescriptor) obj).elementDescriptor);
    }

    @Override
    public final String getElementName(int index) {
        return elementDescriptor.getElementName(index);
    }

    @Override
    public final List getElementAnnotations(int index) {
        return elementDescriptor.getElementAnnotations(index);
    }

    @Override
    public final List getAnnotations() {
        return elementDescriptor.getAnnotations();
    }

    @Override
    public final SchemaDescriptor getElementDescriptor(int index) {
        return elementDescriptor.getElementDescriptor(index);
    }

    @Override
    public final int hashCode() {
        // Element hash times 31, consistent with equals.
        return elementDescriptor.hashCode() * 31;
    }

    @Override
    public final boolean isElementOptional(int index) {
        return elementDescriptor.isElementOptional(index);
    }

    @Override
    public final boolean isInline() {
        return elementDescriptor.isInline();
    }

    @Override
    public final OmSdkHelper getKind() {
        return elementDescriptor.getKind();
    }

    @Override
    public final String toString() {
        // Built from the element's toString rather than its serial name, so it can differ from
        // getSerialName.
        return this.elementDescriptor + "[]?";
    }

}
