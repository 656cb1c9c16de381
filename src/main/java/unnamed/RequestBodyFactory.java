/*
 * Builds RequestBody instances from strings or byte arrays; each path ends in createFromBytes,
 * which checks the range before constructing the body.
 */
package unnamed;

import java.nio.charset.Charset;

public final class RequestBodyFactory {
    public static RequestBody create$default(RequestBodyFactory requestBodyFactory, byte[] bytes, MediaType mediaType, int offset, int mask) {
        // Bit 0 of mask drops the media type and bit 1 resets the offset to 0, e.g. mask 3 gives
        // no type and offset 0; the length is always the full array length.
        MediaType contentType = (mask & 1) != 0 ? null : mediaType;
        int start = (mask & 2) != 0 ? 0 : offset;
        int length = bytes.length;
        return createFromBytes(contentType, bytes, start, length);
    }

    public static RequestBody create(String content, MediaType mediaType) {
        int length;
        Charset charset = Charsets.UTF_8;
        // With no charset in the type the text is encoded as UTF-8 and the type gains a charset
        // parameter, e.g. text/plain becomes text/plain; charset=utf-8; if that fails to parse the
        // body has no type.
        if (mediaType != null) {
            Charset charsetOrNull = MediaType.getCharsetOrNull(mediaType);
            if (charsetOrNull == null) {
                String concat = mediaType.toString().concat("; charset=utf-8");
                try {
                    mediaType = HttpUrlBase.toMediaType(concat);
                } catch (IllegalArgumentException e) {
                    mediaType = null;
                }
            } else {
                charset = charsetOrNull;
            }
        }
        byte[] bytes = content.getBytes(charset);
        length = bytes.length;
        return createFromBytes(mediaType, bytes, 0, length);
    }

    public static RequestBody createFromBytes(MediaType mediaType, byte[] bytes, int offset, int byteCount) {
        _UtilJvmKt.checkOffsetAndCount(bytes.length, offset, byteCount);
        // The RequestBody constructor takes the count before the offset.
        return new RequestBody(mediaType, bytes, byteCount, offset);
    }
}
