/*
 * Carries a provided value with its source, type, converter and flags. getValue returns null for
 * an empty value and the stored object when it is non-null; otherwise it reports a diagnostic and
 * calls ThrowHelper.throwNoSuchElement.
 */
package unnamed;

public final class ProvidedValue {
    public boolean resolved;
    public final ValueSource source;
    public final boolean isEmpty;
    public final EqualityChecker2 type;
    public final c44 converter;
    public final boolean isRequired;
    public final Object value;

    public ProvidedValue(ValueSource source, Object value, boolean isEmpty, EqualityChecker2 type, c44 converter, boolean isRequired) {
        this.source = source;
        this.isEmpty = isEmpty;
        this.type = type;
        this.converter = converter;
        this.isRequired = isRequired;
        this.value = value;
        // resolved starts true and is the only mutable field.
        this.resolved = true;
    }

    public final Object getValue() {
        if (this.isEmpty) {
            return null;
        } else {
            Object obj = this.value;
            if (obj != null) {
                return obj;
            } else {
                // The null return after the helper call runs only if that helper returns normally.
                Diagnostics.report("Unexpected form of a provided value");
                ThrowHelper.throwNoSuchElement();
                return null;
            }
        }
    }
}
