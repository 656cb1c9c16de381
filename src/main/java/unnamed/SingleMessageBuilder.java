/*
 * Builder for Message with three optional fields, kind, sub and value, whose presence is tracked
 * by bits 1, 2 and 4 of bitField. mergeFrom either parses a message from a stream or takes one
 * directly, then folds it in through mergeMessage. buildPartial snapshots the fields and copies
 * the presence bits into the message's flags. build also requires the result to be initialized.
 */
package unnamed;

public final class SingleMessageBuilder extends MessageBuilder implements MessageLiteBuilder {
   public int bitField;
   public ValueKind kind;
   public SubMessage sub;
   public int value;

   @Override
   public final MessageLite build() {
      Message message = this.buildPartial();
      if(message.isInitialized()) {
         return message;
      } else {
         throw new DataException((byte)12);
      }
   }

   @Override
   public final Object clone() {
      SingleMessageBuilder copy = new SingleMessageBuilder();
      // A fresh builder starts from the default kind and sub; merging a partial build then copies
      // only the fields whose presence bits are set.
      copy.kind = ValueKind.INV;
      copy.sub = SubMessage.DEFAULT_INSTANCE;
      copy.mergeMessage(this.buildPartial());
      return copy;
   }

   @Override
   public final MessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
      try {
         Message partial = null;
         Message parsed;
         try {
            try {
               Message.PARSER.getClass();
               parsed = new Message(input, registry);
            } catch (MessageParseException e) {
               // keep what was read before the failure
               partial = (Message) e.partialMessage;
               throw e;
            }
         } catch (Throwable e) {
            // If parsing failed part-way, the fields read so far are still merged before the
            // exception propagates.
            if (partial != null) {
               this.mergeMessage(partial);
            }
            throw e;
         }
         this.mergeMessage(parsed);
         return this;
      } catch (Throwable t) {
         // rethrow uses an unchecked generic cast, so any Throwable, checked or not, leaves this
         // method unchanged.
         throw rethrow(t);
      }
   }

   @Override
   public final MessageBuilder mergeFrom(FactoryHelpers message) {
      this.mergeMessage((Message)message);
      return this;
   }

   public final Message buildPartial() {
      Message result = new Message(this);
      int bits = this.bitField;
      int flags;
      if((bits & 1) == 1) {
         flags = 1;
      } else {
         flags = 0;
      }

      result.kind = this.kind;
      if((bits & 2) == 2) {
         flags |= 2;
      }

      result.sub = this.sub;
      if((bits & 4) == 4) {
         flags |= 4;
      }

      result.value = this.value;
      result.flags = flags;
      return result;
   }

   public final void mergeMessage(Message other) {
      // Merging the default instance does nothing, not even to unknown fields.
      if(other == Message.DEFAULT_INSTANCE) {
         return;
      }

      if((other.flags & 1) == 1) {
         ValueKind otherKind = other.kind;
         if(otherKind == null) {
            // throw null raises NullPointerException, so a set flag with a null kind stops the
            // merge before any field changes.
            throw null;
         }

         this.bitField |= 1;
         this.kind = otherKind;
      }

      if((other.flags & 2) == 2) {
         SubMessage otherSub = other.sub;
         SubMessage current;
         // A sub that is already set and not the default is merged field by field with the
         // incoming one; otherwise the incoming sub replaces it.
         if((this.bitField & 2) == 2 && (current = this.sub) != SubMessage.DEFAULT_INSTANCE) {
            SubBuilder subBuilder = SubMessage.builderOf(current);
            subBuilder.mergeMessage(otherSub);
            this.sub = subBuilder.buildPartial();
         } else {
            this.sub = otherSub;
         }

         this.bitField |= 2;
      }

      if((other.flags & 4) == 4) {
         int otherValue = other.value;
         this.bitField |= 4;
         // Scalars are overwritten: a value of 5 merged with an incoming 7 becomes 7.
         this.value = otherValue;
      }

      this.unknownFields = this.unknownFields.concat(other.unknownFields);
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
