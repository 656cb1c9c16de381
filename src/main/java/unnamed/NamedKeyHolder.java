/*
 * Holds a FieldValueSetter, its fieldName read once at construction, and an optional value,
 * returning them from a, c and b.
 */
package unnamed;

public final class NamedKeyHolder extends k1 {

    public final FieldValueSetter key;
    public final String name;
    public final Object value;

    public NamedKeyHolder(FieldValueSetter key, kb2 b, int mask) {
        // When bit value 4 is set in mask, the given b is dropped, so b() returns null.
        if ((mask & 4) != 0) b = null;
        super();
        String name = key.fieldName;
        // A null fieldName throws NullPointerException before any field is assigned.
        name.getClass();
        this.key = key;
        this.name = name;
        this.value = b;
    }

    @Override
    public final FieldValueSetter a() {
        return this.key;
    }

    @Override
    public final Object b() {
        return this.value;
    }

    @Override
    public final String c() {
        return this.name;
    }
}
