/*
 * Key for a reflective Method and a position. The constructor makes the method accessible.
 * Equality uses only the method's name and the position, so overloads at one position count as
 * equal.
 */
package unnamed;

import java.lang.reflect.Method;

public final class MethodKey {
   public final int position;
   public final Method method;

   public MethodKey(Method method, int position) {
      this.position = position;
      this.method = method;
      method.setAccessible(true);
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else {
         if(other instanceof MethodKey) {
            MethodKey key = (MethodKey)other;
            if(this.position == key.position && this.method.getName().equals(key.method.getName())) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Consistent with equals: the name "run" at position 2 hashes to "run".hashCode() + 62.
      return this.method.getName().hashCode() + this.position * 31;
   }
}
