/*
 * A string-backed value with two shared constants. Equality and hashing use only the string, so a
 * new Visibility("none") equals NONE.
 */
package unnamed;

public final class Visibility implements ValueHolder {
    public static final Visibility VISIBLE = new Visibility("visible");
    public static final Visibility NONE = new Visibility("none");
    public final String value;

    public Visibility(String value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Visibility && this.value.equals(((Visibility) o).value);
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "Visibility(value=" + this.value + ')';
    }
}
