/*
 * Holds a function signature: the return type, value parameters, type parameters and errors.
 * equals and hashCode use only these four fields. toString also prints receiverType as null and
 * hasStableParameterNames as false; neither is stored, so every instance prints them the same way.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class MethodSignatureData {
   public final List errors;
   public final KotlinFunction returnType;
   public final ArrayList typeParameters;
   public final List valueParameters;

   public MethodSignatureData(KotlinFunction returnType, List valueParameters, ArrayList typeParameters, List errors) {
      super();
      this.returnType = returnType;
      this.valueParameters = valueParameters;
      this.typeParameters = typeParameters;
      this.errors = errors;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o instanceof MethodSignatureData) {
         MethodSignatureData other = (MethodSignatureData)o;
         // All four fields are dereferenced, so equals expects them to be non-null.
         return this.returnType.equals(other.returnType) && this.valueParameters.equals(other.valueParameters) && this.typeParameters.equals(other.typeParameters) && this.errors.equals(other.errors);
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Starts from returnType times 961 (31 squared), mixes in valueParameters, then
      // typeParameters, the constant false and finally errors. Only the same four fields that
      // equals compares vary, so equal objects hash equally.
      int result = HashUtils.combine(this.returnType.hashCode() * 961, 31, this.valueParameters);
      int withFlag = HashUtils.combineBoolean((this.typeParameters.hashCode() + result) * 31, 31, false);
      return this.errors.hashCode() + withFlag;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("MethodSignatureData(returnType=");
      builder.append(this.returnType);
      builder.append(", receiverType=null, valueParameters=");
      builder.append(this.valueParameters);
      builder.append(", typeParameters=");
      builder.append(this.typeParameters);
      builder.append(", hasStableParameterNames=");
      builder.append(false);
      builder.append(", errors=");
      // StringFormat.appendClosing is given the errors list and the closing parenthesis, and its
      // result is returned as the text.
      return StringFormat.appendClosing(builder, this.errors, ')');
   }
}
