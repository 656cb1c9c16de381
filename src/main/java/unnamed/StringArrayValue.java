/*
 * Serializable wrapper around a string array, with a companion, a lazily created list of child
 * serializers, and a constructor that checks a seen-fields bitmask before accepting the array.
 */
package unnamed;

import java.util.Arrays;

@Serializable
public final class StringArrayValue implements ValueType {
   public static final StringArrayValueCompanion Companion = new StringArrayValueCompanion();
   public static final LazyValue[] childSerializers;
   public final String[] value;

   static {
      ChildSerializerLambda factory = new ChildSerializerLambda((byte) 16);
      // The single child serializer is created from the factory only when first requested.
      childSerializers = new LazyValue[]{Lazies.lazy(LazyMode.PUBLICATION, factory)};
   }

   public StringArrayValue(int seenFields, String[] value) {
      // Bit 0 marks value as present: seenFields 0 throws the missing-field error, while 1 or 3
      // passes.
      if (1 != (seenFields & 1)) {
         SerializationErrors.throwMissingFieldException(seenFields, 1, StringArrayValueSerializer.INSTANCE.getDescriptor());
         throw null;
      }

      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof StringArrayValue)) {
         return false;
      } else {
         StringArrayValue that = (StringArrayValue)other;
         return Intrinsics.areEqual(this.value, that.value);
      }
   }

   @Override
   public final int hashCode() {
      // Content-based: two distinct arrays each holding only "a" hash the same.
      return Arrays.hashCode(this.value);
   }

   @Override
   public final String toString() {
      return "StringArrayValue(value=" + Arrays.toString(this.value) + ')';
   }

   public StringArrayValue(String[] value) {
      this.value = value;
   }
}
