/*
 * Stores an ErrorEvent as JSON text. write encodes it with JsonFormat.DEFAULT and writes the bytes
 * in charset w81.a. read reads all bytes, decodes them in the same charset and parses them.
 * createDefault builds a fresh event when none is stored.
 */
package unnamed;

import java.io.FileInputStream;

/**
 * [SessionSerializer] using JSON serialization
 */
public final class SessionDataJsonSerializer implements SessionSerializer {
  public final SessionFactory sessionFactory;

  public SessionDataJsonSerializer(SessionFactory sessionFactory) {
    this.sessionFactory = sessionFactory;
  }

  /**
   * @see SessionSerializer#write
   */
  @Override
  public final void write(Object session, SessionWriter writer) {
    try {
      String encoded = JsonFormat.DEFAULT.toJsonString((Serializer) ErrorEvent.Companion.serializer(), (ErrorEvent) session);
      // Must use the same charset as read, or stored text will not round-trip.
      writer.output.write(encoded.getBytes(w81.a));
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * @see SessionSerializer#read
   */
  @Override
  public final Object read(FileInputStream stream) {
    try {
      try {
        final byte[] encoded = FlowBuilder.readAllBytes(stream);
        return JsonFormat.DEFAULT
            .fromJsonString((Serializer) ErrorEvent.Companion.serializer(), new String(encoded, w81.a));
      } catch (Exception e) {
        // Any exception from reading or parsing, including an I/O failure in readAllBytes, is
        // wrapped with the message.
        throw new AbortException("Cannot parse session data", e);
      }
    } catch (Throwable thrown) {
      // sneakyThrow itself throws and never returns. Its RuntimeException return type only lets
      // this throw statement compile.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * @see SessionSerializer#createDefault
   */
  @Override
  public final Object createDefault() {
    // The new session is created with a null argument, and the other two event fields start null.
    return new ErrorEvent(sessionFactory.newSession(null), null, null);
  }

  // Rethrows checked exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
