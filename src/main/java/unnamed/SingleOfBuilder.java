/*
 * One builder class serves four message types chosen by the kind byte. Kinds 0, 1 and 2 build
 * FirstMessage, SecondMessage and ThirdMessage over a plain List of elements; any other value
 * builds StringListMessage over a LazyStringList. Bit 1 of bitField means elements is a private
 * mutable copy owned by this builder. Building freezes the list and clears that bit, so the built
 * message and the builder can share it; the next merge that must add elements copies it first.
 * mergeFrom and clone go through the same build and merge methods of the selected type.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SingleOfBuilder extends MessageBuilder implements MessageLiteBuilder {
   public int bitField;
   /**
    * Starts null; clone assigns an empty list before merging, and the merge and build methods read
    * it without a null check.
    */
   public List elements;
   /**
    * Fixed at construction; every switch treats values other than 0, 1 and 2 as the string-list
    * type.
    */
   public final byte kind;

   public SingleOfBuilder(byte kind) {
      this.kind = kind;
   }

   @Override
   public final MessageLite build() {
      // Each branch builds through its own build method and rejects a result that reports it is
      // not initialized.
      switch(this.kind) {
      case 0:
         FirstMessage first = this.buildFirst();
         if(first.isInitialized()) {
            return first;
         }

         throw new DataException((byte)12);
      case 1:
         SecondMessage second = this.buildSecond();
         if(second.isInitialized()) {
            return second;
         }

         throw new DataException((byte)12);
      case 2:
         ThirdMessage third = this.buildThird();
         if(third.isInitialized()) {
            return third;
         }

         throw new DataException((byte)12);
      default:
         StringListMessage strings = this.buildDefault();
         if(strings.isInitialized()) {
            return strings;
         }

         throw new DataException((byte)12);
      }
   }

   @Override
   public final Object clone() {
      SingleOfBuilder copy;
      switch(this.kind) {
      case 0:
         copy = new SingleOfBuilder((byte)0);
         copy.elements = Collections.EMPTY_LIST;
         copy.mergeFirst(this.buildFirst());
         return copy;
      case 1:
         copy = new SingleOfBuilder((byte)1);
         copy.elements = Collections.EMPTY_LIST;
         copy.mergeSecond(this.buildSecond());
         return copy;
      case 2:
         copy = new SingleOfBuilder((byte)2);
         copy.elements = Collections.EMPTY_LIST;
         copy.mergeThird(this.buildThird());
         return copy;
      default:
         // The default branch creates kind 3 and seeds LazyStringArrayList.EMPTY, because
         // mergeDefault casts elements to LazyStringList.
         copy = new SingleOfBuilder((byte)3);
         copy.elements = LazyStringArrayList.EMPTY;
         copy.mergeDefault(this.buildDefault());
         return copy;
      }
   }

   @Override
   public final MessageBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite registry) {
      try {
         switch(this.kind) {
         case 0: {
            FirstMessage partial = null;
            FirstMessage parsed;
            try {
               try {
                  FirstMessage.PARSER.getClass();
                  parsed = new FirstMessage(input, registry);
               } catch (MessageParseException e) {
                  // keep what was read before the failure
                  partial = (FirstMessage) e.partialMessage;
                  throw e;
               }
            } catch (Throwable e) {
               // On a parse failure, the elements read before the error are still merged, then the
               // original exception propagates.
               if (partial != null) {
                  this.mergeFirst(partial);
               }
               throw e;
            }
            this.mergeFirst(parsed);
            return this;
         }
         case 1: {
            SecondMessage partial = null;
            SecondMessage parsed;
            try {
               try {
                  SecondMessage.PARSER.getClass();
                  parsed = new SecondMessage(input, registry);
               } catch (MessageParseException e) {
                  partial = (SecondMessage) e.partialMessage;
                  throw e;
               }
            } catch (Throwable e) {
               if (partial != null) {
                  this.mergeSecond(partial);
               }
               throw e;
            }
            this.mergeSecond(parsed);
            return this;
         }
         case 2: {
            ThirdMessage partial = null;
            ThirdMessage parsed;
            try {
               try {
                  ThirdMessage.PARSER.getClass();
                  parsed = new ThirdMessage(input, registry);
               } catch (MessageParseException e) {
                  partial = (ThirdMessage) e.partialMessage;
                  throw e;
               }
            } catch (Throwable e) {
               if (partial != null) {
                  this.mergeThird(partial);
               }
               throw e;
            }
            this.mergeThird(parsed);
            return this;
         }
         default: {
            StringListMessage partial = null;
            StringListMessage parsed;
            try {
               try {
                  StringListMessage.PARSER.getClass();
                  // Unlike the other branches, the string-list message is parsed without the
                  // extension registry.
                  parsed = new StringListMessage(input);
               } catch (MessageParseException e) {
                  partial = (StringListMessage) e.partialMessage;
                  throw e;
               }
            } catch (Throwable e) {
               if (partial != null) {
                  this.mergeDefault(partial);
               }
               throw e;
            }
            this.mergeDefault(parsed);
            return this;
         }
         }
      } catch (Throwable t) {
         // rethrow's unchecked generic cast lets checked exceptions leave this method unchanged.
         throw rethrow(t);
      }
   }

   @Override
   public final MessageBuilder mergeFrom(FactoryHelpers message) {
      // The message must match the kind; any other type fails the cast with ClassCastException.
      switch(this.kind) {
      case 0:
         this.mergeFirst((FirstMessage)message);
         break;
      case 1:
         this.mergeSecond((SecondMessage)message);
         break;
      case 2:
         this.mergeThird((ThirdMessage)message);
         break;
      default:
         this.mergeDefault((StringListMessage)message);
      }

      return this;
   }

   public FirstMessage buildFirst() {
      FirstMessage result = new FirstMessage(this);
      // Freezing: a builder-owned list is wrapped read-only and the ownership bit is cleared, so
      // later merges copy before writing. Example: after merging [a] and then [b], elements is a
      // private [a, b] with bit 1 set. buildFirst wraps it and clears the bit, and the message and
      // builder now share the read-only list.
      if((this.bitField & 1) == 1) {
         this.elements = Collections.unmodifiableList(this.elements);
         this.bitField &= -2;
      }

      result.elements = this.elements;
      return result;
   }

   public SecondMessage buildSecond() {
      SecondMessage result = new SecondMessage(this);
      if((this.bitField & 1) == 1) {
         this.elements = Collections.unmodifiableList(this.elements);
         this.bitField &= -2;
      }

      result.elements = this.elements;
      return result;
   }

   public StringListMessage buildDefault() {
      StringListMessage result = new StringListMessage(this);
      if((this.bitField & 1) == 1) {
         // Same freezing as for the List types, using the lazy list's own unmodifiable view.
         this.elements = ((LazyStringList)this.elements).getUnmodifiableView();
         this.bitField &= -2;
      }

      result.elements = (LazyStringList)this.elements;
      return result;
   }

   public ThirdMessage buildThird() {
      ThirdMessage result = new ThirdMessage(this);
      if((this.bitField & 1) == 1) {
         this.elements = Collections.unmodifiableList(this.elements);
         this.bitField &= -2;
      }

      result.elements = this.elements;
      return result;
   }

   public void mergeFirst(FirstMessage other) {
      if(other != FirstMessage.DEFAULT_INSTANCE) {
         // An empty incoming list changes no elements, but its unknown fields are still
         // concatenated below.
         if(!other.elements.isEmpty()) {
            // With nothing to keep, the incoming list is adopted without copying and marked as not
            // owned, so a later add will copy it first.
            if(this.elements.isEmpty()) {
               this.elements = other.elements;
               this.bitField &= -2;
            } else {
               // Copy on first write: a shared or read-only list is replaced by a new ArrayList
               // before addAll. Example: shared [a, b] and incoming [c] give a copy [a, b], bit 1
               // set, and after the add [a, b, c].
               if((this.bitField & 1) != 1) {
                  this.elements = new ArrayList(this.elements);
                  this.bitField |= 1;
               }

               this.elements.addAll(other.elements);
            }
         }

         // Unknown fields from every non-default message pile up in merge order.
         this.unknownFields = this.unknownFields.concat(other.unknownFields);
      }
   }

   public void mergeSecond(SecondMessage other) {
      // Same adopt-or-copy rules as mergeFirst.
      if(other != SecondMessage.DEFAULT_INSTANCE) {
         if(!other.elements.isEmpty()) {
            if(this.elements.isEmpty()) {
               this.elements = other.elements;
               this.bitField &= -2;
            } else {
               if((this.bitField & 1) != 1) {
                  this.elements = new ArrayList(this.elements);
                  this.bitField |= 1;
               }

               this.elements.addAll(other.elements);
            }
         }

         this.unknownFields = this.unknownFields.concat(other.unknownFields);
      }
   }

   public void mergeDefault(StringListMessage other) {
      if(other != StringListMessage.DEFAULT_INSTANCE) {
         if(!other.elements.isEmpty()) {
            if(((LazyStringList)this.elements).isEmpty()) {
               this.elements = other.elements;
               this.bitField &= -2;
            } else {
               if((this.bitField & 1) != 1) {
                  // The private copy is a LazyStringArrayList, so the lazy-string list type is
                  // kept.
                  this.elements = new LazyStringArrayList((LazyStringList)this.elements);
                  this.bitField |= 1;
               }

               ((LazyStringList)this.elements).addAll(other.elements);
            }
         }

         this.unknownFields = this.unknownFields.concat(other.unknownFields);
      }
   }

   public void mergeThird(ThirdMessage other) {
      // Same adopt-or-copy rules as mergeFirst.
      if(other != ThirdMessage.DEFAULT_INSTANCE) {
         if(!other.elements.isEmpty()) {
            if(this.elements.isEmpty()) {
               this.elements = other.elements;
               this.bitField &= -2;
            } else {
               if((this.bitField & 1) != 1) {
                  this.elements = new ArrayList(this.elements);
                  this.bitField |= 1;
               }

               this.elements.addAll(other.elements);
            }
         }

         this.unknownFields = this.unknownFields.concat(other.unknownFields);
      }
   }

   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
