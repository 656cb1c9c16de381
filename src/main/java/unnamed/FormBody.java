/*
 * Request body of type application/x-www-form-urlencoded, built from parallel lists of names and
 * values that are already encoded. writeOrMeasure does two jobs. For contentLength it writes into
 * a scratch Buffer and returns its size. For writeTo it writes into the sink's own buffer and
 * returns 0.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class FormBody extends TargetResource {
    public static final MimeType MEDIA_TYPE;
    public final List encodedNames;
    public final List encodedValues;

    static {
        RegexWrapper regexWrapper = MimeType.Companion;
        MEDIA_TYPE = OmSdkHelper.parseMimeType("application/x-www-form-urlencoded");
    }

    public FormBody(ArrayList encodedNames, ArrayList encodedValues) {
        encodedNames.getClass();
        encodedValues.getClass();
        this.encodedNames = Utils.toImmutableList(encodedNames);
        this.encodedValues = Utils.toImmutableList(encodedValues);
    }

    public final long writeOrMeasure(RealBufferedSink sink, boolean countBytes) {
        Buffer buffer;
        // When measuring, the sink may be null, because a fresh Buffer is used instead.
        if (countBytes) {
            buffer = new Buffer();
        } else {
            sink.getClass();
            buffer = sink.buffer;
        }
        List list = this.encodedNames;
        int size = list.size();
        // The name list sets the number of pairs. encodedValues must have at least as many
        // entries, or get throws. For example, names [a, b] and values [1, 2] produce a=1&b=2,
        // which is 7 bytes.
        for (int i = 0; i < size; i++) {
            if (i > 0) {
                // ASCII 38 is '&', written only between pairs, and 61 is '=', written between each
                // name and its value.
                buffer.writeByte(38);
            }
            buffer.writeUtf8((String) list.get(i));
            buffer.writeByte(61);
            buffer.writeUtf8((String) this.encodedValues.get(i));
        }
        if (countBytes) {
            long size2 = buffer.size;
            // The scratch buffer is emptied once its size has been read.
            buffer.clear();
            return size2;
        }
        return 0L;
    }

    @Override
    public final long contentLength() {
        return writeOrMeasure(null, true);
    }

    @Override
    public final void writeTo(ByteSink sink) {
        writeOrMeasure((RealBufferedSink) sink, false);
    }
}
