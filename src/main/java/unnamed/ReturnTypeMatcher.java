/*
 * A function check that passes when a callable's return type equals the type its selector picks
 * from that callable's built-ins. Its description is "must return " followed by the given message.
 */
package unnamed;

public abstract class ReturnTypeMatcher implements FunctionCheck {
   public final TypeSelector predicate;
   public final String message;

   @Override
   public final boolean matches(CallableInfo descriptor) {
       // The selector is applied on every call to the built-ins of the callable being checked, so
       // the expected type can differ from one callable to the next.
       return RuntimeHelpers.areEqual(descriptor.returnType, this.predicate.invoke(TypeUtils.builtInsOf(descriptor)));
   }

   @Override
   public final String describeMismatch(CallableInfo descriptor) {
       return ContextUtils.checkMessage(this, descriptor);
   }

   @Override
   public final String getDescription() {
      return this.message;
   }

   public ReturnTypeMatcher(TypeSelector predicate, String message) {

      this.predicate = predicate;
      // For example, the message "Int" gives the description "must return Int".
      this.message = "must return ".concat(message);
   }
}
