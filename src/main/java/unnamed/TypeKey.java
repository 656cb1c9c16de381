/*
 * Wraps a ParameterizedDescriptor so it can serve as a type holder. Equality and hash code
 * delegate to the descriptor, and anything that is not a TypeKey is compared as key.equals(null).
 * getType converts the descriptor with asType and null-checks the result, and toString prints it
 * as Class{...}.
 */
package unnamed;

public final class TypeKey implements TypeHolder {
   public final ParameterizedDescriptor key;


   public TypeKey(ParameterizedDescriptor key) {
      this.key = key;
   }

   @Override
   public final boolean equals(Object other) {
      boolean isTypeKey = other instanceof TypeKey;
      ParameterizedDescriptor none = null;
      TypeKey typeKey;
      if (isTypeKey) {
         typeKey = (TypeKey) other;
      } else {
         typeKey = null;
      }

      ParameterizedDescriptor otherKey = typeKey != null ? typeKey.key : none;
      return this.key.equals(otherKey);
   }

   @Override
   public final KotlinFunction getType() {
      ResolvedType type = this.key.asType();
      type.getClass();
      return type;
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode();
   }

   @Override
   public final String toString() {
      return new StringBuilder("Class{").append(this.getType()).append('}').toString();
   }
}
