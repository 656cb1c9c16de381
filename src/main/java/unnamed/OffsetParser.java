/*
 * Exposes three LazyHolder instances, each built over a ConstantSupplier with code 0, 1 or 2. It
 * also parses a zone offset from text with a formatter supplied by the caller.
 */
package unnamed;

import java.time.DateTimeException;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;

public abstract class OffsetParser {
    public static final LazyHolder ISO_SERIALIZER;
    public static final LazyHolder UTC_SERIALIZER;
    public static final LazyHolder LOCAL_SERIALIZER;

    static {
        ConstantSupplier isoPattern = new ConstantSupplier((byte) 0);
        ISO_SERIALIZER = new LazyHolder(isoPattern);
        
        ConstantSupplier utcPattern = new ConstantSupplier((byte) 1);
        UTC_SERIALIZER = new LazyHolder(utcPattern);
        
        ConstantSupplier localPattern = new ConstantSupplier((byte) 2);
        LOCAL_SERIALIZER = new LazyHolder(localPattern);
    }

    public static final OffsetHolder parseOffset(String input, DateTimeFormatter formatter) {
        try {
            // ZoneOffset::from extracts only the offset. A parse error, or text with no offset,
            // raises DateTimeException, which is rethrown as ParseFailure so callers see a single
            // failure type.
            ZoneOffset offsetObj = formatter.parse(input, ZoneOffset::from);
            return new OffsetHolder(offsetObj);
        } catch (DateTimeException e) {
            throw new ParseFailure(e);
        }
    }
}
