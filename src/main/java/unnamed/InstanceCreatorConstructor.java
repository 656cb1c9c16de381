/*
 * Implements Gson's ObjectConstructor by passing the stored InstanceCreator and Type to a static
 * ConstructorConstructor helper that variant chooses.
 */
package unnamed;

import com.google.gson.InstanceCreator;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.Type;

public final class InstanceCreatorConstructor implements ObjectConstructor {
   public final byte variant;
   public final InstanceCreator creator;
   public final Type type;

   public InstanceCreatorConstructor(InstanceCreator creator, Type type, byte variant) {
      this.variant = variant;
      this.creator = creator;
      this.type = type;
   }

   @Override
   public final Object construct() {
      byte currentVariant = this.variant;
      Type currentType = this.type;
      InstanceCreator currentCreator = this.creator;
      // Variant 0 goes to g, and every other value, not only 1, goes to i.
      switch(currentVariant) {
      case 0:
         return ConstructorConstructor.g(currentCreator, currentType);
      default:
         return ConstructorConstructor.i(currentCreator, currentType);
      }
   }
}
