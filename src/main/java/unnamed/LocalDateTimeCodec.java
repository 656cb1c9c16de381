package unnamed;

import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;

public final class LocalDateTimeCodec {

    /**
     * Only the default format goes through LocalDateTime.parse, on the whole string. A
     * parse error surfaces as ParseFailure. Other formats parse the string themselves.
     */
    public static EmptyStateHolder parse(String string, DateFormatSpec format) {
        string.getClass();
        format.getClass();
        if (format == DateFormatSpecs.DEFAULT) {
            try {
                String s = string.toString();
                s.getClass();
                String datetime = s;
                return new EmptyStateHolder(LocalDateTime.parse(datetime));
            } catch (DateTimeParseException e) {
                throw new ParseFailure(e);
            }
        }
        return (EmptyStateHolder) format.parse(string);
    }

    public final ValueSerializer serializer() {
        return LocalDateTimeValueSerializer.INSTANCE;
    }
}
