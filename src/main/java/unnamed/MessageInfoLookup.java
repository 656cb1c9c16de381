/*
 * Supplies message info for classes that extend LiteMessage. Kind 0 gets the info from the class's
 * default instance. Any other kind reports every class as unsupported and refuses to create info.
 */
package unnamed;

public final class MessageInfoLookup implements MessageInfoSource {
   public static final MessageInfoLookup INSTANCE = new MessageInfoLookup((byte)0);
   // 0 serves generated lite messages, any other value supports nothing
   public final byte kind;

   public MessageInfoLookup(byte kind) {
      this.kind = kind;
   }

   @Override
   public final MessageInfoData createMessageInfo(Class type) {
      switch (this.kind) {
         case 0: {
            boolean assignableFrom = LiteMessage.class.isAssignableFrom(type);
            MessageInfoData info = null;
            if (assignableFrom) {
               try {
                  // Fetches the default instance for the class, calls dynamicMethod(3) on it and
                  // casts the result to MessageInfoData. Any exception is reported together with
                  // the class name.
                  info = (MessageInfoData)LiteMessage.defaultInstanceOf(type.asSubclass(LiteMessage.class)).dynamicMethod(3);
               } catch (Exception e) {
                  Errors.runtimeError("Unable to get message info for ".concat(type.getName()), e);
               }
            } else {
               Failures.illegalArgument("Unsupported message type: ".concat(type.getName()));
            }
            return info;
         }
         default:
            // Callers are expected to check isSupported first, and it returns false for these
            // kinds.
            throw new IllegalStateException("This should never be called.");
      }
   }

   @Override
   public final boolean isSupported(Class type) {
      switch (this.kind) {
         case 0:
            return LiteMessage.class.isAssignableFrom(type);
         default:
            return false;
      }
   }
}
