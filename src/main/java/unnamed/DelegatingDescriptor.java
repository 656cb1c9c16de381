/*
 * Wraps another schema descriptor under its own serial name and forwards every other query to it:
 * element names, indices, descriptors, annotations, kind, optionality, inline and nullable flags.
 * Only getSerialName answers from this object. Equality and hashing combine the name with the
 * wrapped descriptor, so two wrappers around the same descriptor differ when their names differ.
 */
package unnamed;

import java.util.List;

public final class DelegatingDescriptor implements SchemaDescriptor {
    public final SchemaDescriptor elementDescriptor;
    public final String serialName;

    public DelegatingDescriptor(String serialName, SchemaDescriptor elementDesc) {
        // The getClass call makes a null wrapped descriptor fail at construction with a
        // NullPointerException; the serial name gets no such check.
        elementDesc.getClass();
        this.serialName = serialName;
        this.elementDescriptor = elementDesc;
    }

    @Override
    public final SchemaDescriptor getElementDescriptor(int index) {
        return this.elementDescriptor.getElementDescriptor(index);
    }

    @Override
    public final int getElementIndex(String name) {
        // A null name throws here, before the wrapped descriptor is consulted.
        name.getClass();
        return this.elementDescriptor.getElementIndex(name);
    }

    @Override
    public final List getAnnotations() {
        return this.elementDescriptor.getAnnotations();
    }

    @Override
    public final List getElementAnnotations(int i) {
        return this.elementDescriptor.getElementAnnotations(i);
    }

    @Override
    public final int getElementsCount() {
        return this.elementDescriptor.getElementsCount();
    }

    @Override
    public final String getElementName(int index) {
        return this.elementDescriptor.getElementName(index);
    }

    @Override
    public final OmSdkHelper getKind() {
        return this.elementDescriptor.getKind();
    }

    @Override
    public final String getSerialName() {
        return this.serialName;
    }

    @Override
    public final boolean isElementOptional(int index) {
        return this.elementDescriptor.isElementOptional(index);
    }

    @Override
    public final boolean isInline() {
        return this.elementDescriptor.isInline();
    }

    @Override
    public final boolean isNullable() {
        return this.elementDescriptor.isNullable();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two wrappers are equal only if the other object is also a DelegatingDescriptor, the
        // names are equal, and the wrapped descriptors are equal according to Intrinsics.areEqual.
        if ((other instanceof DelegatingDescriptor) && this.serialName.equals(((DelegatingDescriptor) other).serialName)) {
            SchemaDescriptor schemaDescriptor = this.elementDescriptor;
            SchemaDescriptor schemaDescriptor2 = ((DelegatingDescriptor) other).elementDescriptor;
            if (Intrinsics.areEqual(schemaDescriptor, schemaDescriptor2)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is the wrapped descriptor's hash plus 31 times the name's hash. It draws on the
        // same two fields as equals, so equal wrappers hash alike.
        return this.elementDescriptor.hashCode() + (this.serialName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return AdUtils.formatSignature(this);
    }
}
