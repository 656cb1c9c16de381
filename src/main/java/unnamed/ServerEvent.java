/*
 * Abstract base for server events whose fields are all held by JsonCompanion. The full constructor
 * passes a seenFields value plus every field, and the other passes only the name. A static
 * lazySerializer is built once, from mcc.s with PUBLICATION and a ValueSupplier3 of kind 11.
 */
package unnamed;

import java.util.UUID;

@kma
public abstract class ServerEvent extends JsonCompanion {
   public static final ServerEventCompanion Companion = new ServerEventCompanion();
   public static final xx5 lazySerializer;

   public ServerEvent(int seenFields, String name, Timestamp timestamp, String source, EventType2 eventType, UUID uuid, String extra1, String extra2, String extra3, String extra4, String extra5, String extra6, String extra7, String extra8, String extra9, String extra10) {
      super(seenFields, name, timestamp, source, eventType, uuid, extra1, extra2, extra3, extra4, extra5, extra6, extra7, extra8, extra9, extra10);
   }

   public ServerEvent(String name) {
      super(name);
   }

   static {
      ValueSupplier3 supplier = new ValueSupplier3((byte)11);
      lazySerializer = mcc.s(y16.PUBLICATION, supplier);
   }
}
