/*
 * Encodes a string to UTF-8 once, at construction, and keeps the resulting bytes in a public
 * field.
 */
package unnamed;

import kotlin.text.Charsets;
import java.nio.charset.Charset;

public final class Utf8Bytes {
    public final byte[] bytes;

    public Utf8Bytes(String string) {
        Charset charset = Charsets.UTF_8;
        this.bytes = string.getBytes(charset);
    }
}
