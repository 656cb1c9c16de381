/*
 * Produces one of two values on demand, chosen by which constructor was used. The Context
 * constructor gives a PackedSize from WidgetSizeUtils.getDefaultSizeForProvider. The LogRecord
 * constructor gives a message about a log dropped for size. target holds the Context or the
 * LogRecord to match the type byte.
 */
package unnamed;

import android.content.Context;

public final class LogSizeProvider implements Supplier {
    public final Object target;
    public final int value;
    public final byte type;

    public LogSizeProvider(Context context, int i) {
        type = 0;
        target = context;
        value = i;
    }

    public LogSizeProvider(int i, LogUploader uploader, LogRecord log) {
        type = 1;
        value = i;
        target = log;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                Context context = (Context) target;
                int i = value;
                long defaultSizeForProvider = WidgetSizeUtils.getDefaultSizeForProvider(context, i);
                return new PackedSize(defaultSizeForProvider);
            }
            default: {
                int i2 = value;
                LogRecord log = (LogRecord) target;
                // For example, value 300000 produces "size=300000 bytes, limit=256000 bytes, log="
                // followed by the formatted record.
                return "Log is too large to send and has been dropped. size=" + i2 + " bytes, limit=256000 bytes, log=" + LogFormatter.format(log);
            }
        }
    }
}
