/*
 * Wraps one String as a ValueType whose equality and hash follow the wrapped string. toString
 * renders it as CharSequenceValue(value=...).
 */
package unnamed;

@kma
public final class TextValue implements ValueType {

    public static final p81 Companion = new p81();

    public final String value;

    /**
     * Used when fields arrive as a bit mask: bit 1 of i marks value as present. If it is missing,
     * pv6.J reports it, and should that call return, throw null raises NullPointerException.
     */
    public TextValue(int i, String value) {
        if (1 != (i & 1)) {
            pv6.J(i, 1, o81.a.e());
            throw null;
        }
        this.value = value;
    }

    public TextValue(String value) {
        // A null string fails here with NullPointerException, so value is never null in this
        // constructor.
        value.getClass();
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextValue)) {
            return false;
        }
        TextValue other = (TextValue) obj;
        if (!fb5.d(this.value, other.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        // Builds the text from the fixed prefix, the value and a closing parenthesis via o48.r.
        return o48.r(new StringBuilder("CharSequenceValue(value="), this.value, ')');
    }
}
