/*
 * Carries either a text payload or, for the byte array form, only the fact that the payload was
 * binary. getText throws IllegalStateException for binary accessors.
 */
package unnamed;

import java.util.Objects;

public final class DataAccessor {
    public final String text;
    public final boolean isBinary;

    public DataAccessor(byte[] arrayBuffer) {
        // The array is null-checked but not kept, so text stays null in this form.
        Objects.requireNonNull(arrayBuffer);
        this.text = null;
        this.isBinary = true;
    }

    public String getText() {
        if (this.isBinary) {
            throw new IllegalStateException(StringBuilders.complete(this.isBinary ? !this.isBinary ? "Unknown" : "ArrayBuffer" : "String", " expected, but got String", new StringBuilder("Wrong data accessor type detected. ")));
        }
        return this.text;
    }

    public DataAccessor(String text) {
        this.text = text;
        this.isBinary = false;
    }

    public DataAccessor(String text, boolean isBinary) {
        this.isBinary = isBinary;
        this.text = text;
    }
}
