/*
 * Primitive content made from any non-null object's string form. An optional descriptor must be
 * inline, and the nullable flag decides whether toString quotes the text. Equality and hashing use
 * only the flag and the text, never the descriptor.
 */
package unnamed;

public final class InlineClassValue extends PrimitiveValue {
    public final SchemaDescriptor descriptor;
    public final boolean nullable;
    public final String stringValue;

    public InlineClassValue(Object value, boolean nullable, SchemaDescriptor descriptor) {
        super();
        // A null value throws here, before any field is set.
        value.getClass();
        this.nullable = nullable;
        this.descriptor = descriptor;
        this.stringValue = value.toString();
        // A null descriptor is accepted. A non-inline one fails the requirement after the fields
        // are already assigned.
        if(descriptor != null && !descriptor.isInline()) {
            ThrowHelper.failRequirement("Failed requirement.");
            throw null;
        }
    }

    @Override
    public final String getContent() {
        return this.stringValue;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(other != null && InlineClassValue.class == other.getClass()) {
            if(this.nullable != ((InlineClassValue)other).nullable) {
                return false;
            }
            return Intrinsics.areEqual(this.stringValue, ((InlineClassValue)other).stringValue);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.stringValue.hashCode() + ((Boolean.hashCode(this.nullable) + 0) * 0x1F);
    }

    @Override
    public final String toString() {
        boolean quoted = this.nullable;
        String text = this.stringValue;
        if(quoted) {
            StringBuilder builder = new StringBuilder();
            QuotedStrings.appendQuoted(text, builder);
            return builder.toString();
        }
        return text;
    }
}
