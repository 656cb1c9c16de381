/*
 * transform applies operation once to the initial value and this; matches returns the predicate's
 * verdict on this.
 */
package unnamed;

public interface SuspendableTransform extends Modifier2 {
   @Override
   default Object transform(Object initial, Function2 operation) {
      return operation.invoke(initial, this);
   }

   @Override
   default boolean matches(Function1 predicate) {
      return (Boolean)predicate.invoke(this);
   }
}
