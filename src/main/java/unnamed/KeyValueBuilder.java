/*
 * Mutable key and value pair that works as a builder for KeyValueEntry and as an
 * InstantConvertible. The one-string constructor keeps the string as the key and stores its
 * Base64-encoded SHA-256 digest as the value. The other constructors set both fields directly, set
 * them to empty strings, or leave them null. build requires both fields to be non-null, and
 * toInstant always throws an InstantParseException built from the two fields.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class KeyValueBuilder implements InstantConvertible {
    public String key;
    public String value;

    public KeyValueBuilder(String str) {
        try {
            this.key = str;
            // Hashes the US-ASCII bytes of str; any character outside ASCII becomes the charset's
            // replacement byte before hashing.
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            Charset charset = StandardCharsets.US_ASCII;
            charset.getClass();
            byte[] digest = instance.digest(str.getBytes(charset));
            digest.getClass();
            // Flags 11 are URL_SAFE, NO_WRAP and NO_PADDING (8 + 2 + 1), so the 32-byte digest
            // becomes a 43-character URL-safe string with no padding and no line break.
            String encodeToString = Base64.encodeToString(digest, 11);
            encodeToString.getClass();
            this.value = encodeToString;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public KeyValueBuilder() {
        this.key = "";
        this.value = "";
    }

    /**
     * These static setters skip the null checks of setKey and setValue, so they can leave a field
     * null and make build fail.
     */
    public static void assignKey(KeyValueBuilder builder, String key) {
        builder.key = key;
    }

    public static void assignValue(KeyValueBuilder builder, String value) {
        builder.value = value;
    }

    public KeyValueEntry build() {
        String str = this.key;
        if (str != null) {
            String str2 = this.value;
            if (str2 != null) {
                return new KeyValueEntry(str, str2);
            }
        }
        // Collects each missing field's name with a leading space; for example, both fields null
        // give " key value".
        StringBuilder sb = new StringBuilder();
        if (this.key == null) {
            sb.append(" key");
        }
        if (this.value == null) {
            sb.append(" value");
        }
        ThrowHelper.throwIllegalState(StringBuilders.concat("Missing required properties:", sb));
        return null;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }

    /**
     * A null argument leaves key unchanged and goes to throwNullPointer.
     */
    public void setKey(final String str) {
        if (str != null) {
            this.key = str;
        } else {
            ThrowHelpers.throwNullPointer("Null key");
        }
    }

    public void setValue(final String str) {
        if (str != null) {
            this.value = str;
        } else {
            ThrowHelpers.throwNullPointer("Null value");
        }
    }

    @Override
    public InstantValue toInstant() {
        // The message starts with key, followed by the value truncated with limit 64 and set in
        // double quotes.
        throw new InstantParseException(new StringBuilder(this.key).append(" when parsing an Instant from \"").append(ExperimentStore.truncate(64, this.value)).append('\"').toString());
    }

    /**
     * Leaves both fields null, so build fails until both have been set.
     */
    public KeyValueBuilder(boolean flag) {
    }

    public KeyValueBuilder(String key, String value) {
        this.key = key;
        this.value = value;
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
