/*
 * Adds the underlying reflective Field and its signature string to the member interfaces it
 * extends.
 */
package unnamed;

import java.lang.reflect.Field;

public interface ReflectedFieldInfo extends ReflectedElement, ReflectedProperty, CallableMember {
   Field getField();

   String getSignature();
}
