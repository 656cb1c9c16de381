/*
 * Remote call base that reads a status from an inbound message; by default it adds no extra fields
 * (null) and persists every message.
 */
package unnamed;

public abstract class AbstractTypedDecoder extends RemoteCall {
   public AbstractTypedDecoder(int code) {
      super(code);
   }

   public abstract int getStatus(InboundMessage message);

   public ExtraField[] getExtraFields(InboundMessage message) {
      return null;
   }

   public boolean shouldPersist(InboundMessage message) {
      return true;
   }
}
