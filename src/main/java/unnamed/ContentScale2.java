/*
 * Value wrapper around one int. Equality and hashing use only that int, and toString formats it
 * through static toStringImpl; for example, 3 gives ContentScale(value=3).
 */
package unnamed;

public final class ContentScale2 {
    public final int value;

    public ContentScale2(int value) {
        this.value = value;
    }

    public static String toStringImpl(int value) {
        return "ContentScale(value=" + value + ')';
    }

    public final boolean equals(Object obj) {
        return (obj instanceof ContentScale2) && this.value == ((ContentScale2) obj).value;
    }

    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    public final String toString() {
        return toStringImpl(this.value);
    }
}
