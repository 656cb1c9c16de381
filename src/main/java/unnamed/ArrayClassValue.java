/*
 * Constant value that names an array class by its element class id and its nesting depth. The text
 * form is built once in the constructor and toString returns it. Equality and hash use only the id
 * and the dimension count.
 */
package unnamed;

public final class ArrayClassValue extends ConstantValue {
   public final String classId;
   public final int dimensions;
   public final String repr;

   public ArrayClassValue(String classId, int dimensions) {
      super();
      this.classId = classId;
      this.dimensions = dimensions;
      // A depth of zero or less goes to the helper; the throw null after it ends this branch, so
      // repr is never left unset.
      if (this.dimensions <= 0) {
         ThrowHelper.throwIllegalArgument("ArrayKClassValue must have at least one dimension. For regular X::class argument, use KClassValue.");
         throw null;
      } else {
         // Example: classId "a/B" with 2 dimensions gives
         // ArrayKClassValue(kotlin/Array<kotlin/Array<a/B>>), with one opening per dimension and
         // then the same number of closing brackets.
         StringBuilder builder = new StringBuilder("ArrayKClassValue(");
         int closed = 0;

         for(int opened = 0; opened < this.dimensions; ++opened) {
            builder.append("kotlin/Array<");
         }

         builder.append(this.classId);

         for(int count = this.dimensions; closed < count; ++closed) {
            builder.append(">");
         }

         builder.append(")");
         this.repr = builder.toString();
      }
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ArrayClassValue)) {
         return false;
      } else {
         ArrayClassValue value = (ArrayClassValue)other;
         if (!EqualityUtils.areEqual(this.classId, value.classId)) {
            return false;
         } else {
            return this.dimensions == value.dimensions;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash is the id hash times 31 plus the dimension hash, built from the same two fields
      // that equals compares.
      return this.classId.hashCode() * 31 + Integer.hashCode(this.dimensions);
   }

   @Override
   public final String toString() {
      return this.repr;
   }
}
