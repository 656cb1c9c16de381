/*
 * When invoked, works out a starting index and passes it to the loader along with the field,
 * message and number. The index is the message's field count, plus a small extra chosen by message
 * type and flags, plus the stored offset.
 */
package unnamed;

public final class MessageSizeComputer implements NoArgFunction {

   public final AnnotationLoader serializer;

   public MessageSizeComputer(AnnotationLoader serializer, MessageContainer field, ProtoMessage message, int number, int offset) {
      this.serializer = serializer;
      this.field = field;
      this.message = message;
      this.number = number;
      this.offset = offset;
   }

   public final MessageContainer field;
   public final ProtoMessage message;
   public final int number;
   public final int offset;

   @Override
   public Object invoke() {
      int extraCount = 0;
      // A message that is neither field-bearing type counts as having zero fields.
      int fieldsCount = message instanceof MessageWithFields ?
              ((MessageWithFields) message).fields.size()
              : (message instanceof ExtendableMessage ?
              ((ExtendableMessage) message).fields.size()
              : 0);

      if (message instanceof MessageWithFields) {
         int flags = ((MessageWithFields) message).flags;
         // Either flag bit 32 or 64 adds one. For example, 5 fields, flags 64 and offset 2 give 5
         // + 1 + 2 = 8.
         if ((flags & 32) == 32 || (flags & 64) == 64) {
            extraCount = 1;
         }
      } else if (message instanceof ExtendableMessage) {
         int flags = ((ExtendableMessage) message).flags;
         if ((flags & 32) == 32 || (flags & 64) == 64) {
            extraCount = 1;
         }
      } else {
         // Only these three message types are handled; any other type fails with
         // UnsupportedOperationException.
         if (!(message instanceof HistoryMessage)) {
            throw new UnsupportedOperationException("Unsupported message: " + message.getClass());
         }

         // For history messages the field must be a ClassContainer or the cast fails. An enum
         // class adds two and a packed container adds one.
         ClassContainer container = (ClassContainer) field;
         if (container.javaType == MessageKind.ENUM_CLASS) {
            extraCount = 2;
         } else if (container.packed) {
            extraCount = 1;
         }
      }

      return serializer.loadSyntheticAnnotations(field, message, number, fieldsCount + extraCount + offset);
   }
}
