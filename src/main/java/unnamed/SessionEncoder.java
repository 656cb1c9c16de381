/*
 * Encodes a Session by casting it to SessionImpl and writing its twelve fields to a ValueWriter in
 * a fixed order, each under a field key built from its name. Nine fields go through writeObject.
 * startedAt is written as a long, crashed as a boolean and generatorType as an int.
 */
package unnamed;

import java.io.IOException;

public final class SessionEncoder implements ObjectEncoder
{
    public static final SessionEncoder INSTANCE;
    public static final FieldKey generator;
    public static final FieldKey identifier;
    public static final FieldKey appQualitySessionId;
    public static final FieldKey startedAt;
    public static final FieldKey endedAt;
    public static final FieldKey crashed;
    public static final FieldKey app;
    public static final FieldKey user;
    public static final FieldKey os;
    public static final FieldKey device;
    public static final FieldKey events;
    public static final FieldKey generatorType;
    
    static {
        INSTANCE = new SessionEncoder();
        generator = FieldKey.of("generator");
        identifier = FieldKey.of("identifier");
        appQualitySessionId = FieldKey.of("appQualitySessionId");
        startedAt = FieldKey.of("startedAt");
        endedAt = FieldKey.of("endedAt");
        crashed = FieldKey.of("crashed");
        app = FieldKey.of("app");
        user = FieldKey.of("user");
        os = FieldKey.of("os");
        device = FieldKey.of("device");
        events = FieldKey.of("events");
        generatorType = FieldKey.of("generatorType");
    }
    
    @Override
    public final void encode(final Object o, final Object o2) throws IOException {
        final Session session = (Session)o;
        final ValueWriter valueWriter = (ValueWriter)o2;
        // The cast needs every Session passed in to be a SessionImpl, and any other implementation
        // throws ClassCastException.
        valueWriter.writeObject(SessionEncoder.generator, ((SessionImpl)session).generator);
        final SessionImpl sessionImpl = (SessionImpl)session;
        // The identifier is written as bytes, encoded with the charset in
        // AbstractRequestBuilder.UTF8, and not as a string.
        valueWriter.writeObject(SessionEncoder.identifier, sessionImpl.identifier.getBytes(AbstractRequestBuilder.UTF8));
        valueWriter.writeObject(SessionEncoder.appQualitySessionId, sessionImpl.appQualitySessionId);
        valueWriter.writeLong(SessionEncoder.startedAt, sessionImpl.startedAt);
        // endedAt goes through writeObject while startedAt uses writeLong, so the two timestamps
        // take different encoding paths.
        valueWriter.writeObject(SessionEncoder.endedAt, sessionImpl.endedAt);
        valueWriter.writeBoolean(SessionEncoder.crashed, sessionImpl.crashed);
        valueWriter.writeObject(SessionEncoder.app, sessionImpl.app);
        valueWriter.writeObject(SessionEncoder.user, sessionImpl.user);
        valueWriter.writeObject(SessionEncoder.os, sessionImpl.os);
        valueWriter.writeObject(SessionEncoder.device, sessionImpl.device);
        valueWriter.writeObject(SessionEncoder.events, sessionImpl.events);
        // generatorType is written last, as a plain int beside the generator object written first.
        valueWriter.writeInt(SessionEncoder.generatorType, sessionImpl.generatorType);
    }
}
