/*
 * Encodes a LogSourceMetrics object by writing its logSource and then its logEventDropped value to
 * a ValueWriter. Each value goes under a named field key whose properties carry protobuf field
 * numbers 1 and 2.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

public final class LogEventEncoder implements ObjectEncoder
{
    public static final LogEventEncoder INSTANCE;
    public static final FieldKey LOG_SOURCE;
    public static final FieldKey LOG_EVENT_DROPPED;
    
    static {
        INSTANCE = new LogEventEncoder();
        // Each key's property map holds a ProtoField entry that carries its number, and the map is
        // wrapped as an unmodifiable copy.
        final HashMap logSourceProperties = Bits.propertyMap(ProtoField.class, new ProtoFieldImpl(1));
        LOG_SOURCE = new FieldKey("logSource", Bits.unmodifiableCopy(logSourceProperties));
        final HashMap logEventDroppedProperties = Bits.propertyMap(ProtoField.class, new ProtoFieldImpl(2));
        LOG_EVENT_DROPPED = new FieldKey("logEventDropped", Bits.unmodifiableCopy(logEventDroppedProperties));
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        final LogSourceMetrics metrics = (LogSourceMetrics)o;
        final ValueWriter valueWriter = (ValueWriter)o2;
        // The fields are written in field-number order, and the writer receives the raw values
        // from the metrics object.
        valueWriter.writeObject(LogEventEncoder.LOG_SOURCE, metrics.logSource);
        valueWriter.writeObject(LogEventEncoder.LOG_EVENT_DROPPED, metrics.logEventDropped);
    }
}
