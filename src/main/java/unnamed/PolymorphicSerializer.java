/*
 * Serializer tied to a base class, carrying a list of class annotations and a descriptor built
 * lazily on the first getDescriptor call; toString names the base class.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Arrays;
import java.util.List;

public final class PolymorphicSerializer extends PolymorphicSerializerBase {
   public final TypeMetadata baseClass;
   public List annotations;
   public final Lazy descriptor;

   public PolymorphicSerializer(TypeMetadata baseClass) {
      baseClass.getClass();
      this.baseClass = baseClass;
      this.annotations = EmptyList.INSTANCE;
      DispatchAction initializer = new DispatchAction(this, (byte)24);
      // The DispatchAction initializer receives this serializer and runs under
      // LazyMode.PUBLICATION through WeatherUtils.lazy.
      this.descriptor = WeatherUtils.lazy(LazyMode.PUBLICATION, initializer);
   }

   public PolymorphicSerializer(TypeMetadata baseClass, Annotation[] classAnnotations) {
      this(baseClass);
      baseClass.getClass();
      List list = Arrays.asList(classAnnotations);
      list.getClass();
      // Replaces the empty list set by the delegated constructor with the class annotations, in
      // array order.
      this.annotations = list;
   }

   @Override
   public final SchemaDescriptor getDescriptor() {
      return (SchemaDescriptor)this.descriptor.getValue();
   }

   @Override
   public final TypeMetadata getBaseClass() {
      return this.baseClass;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("kotlinx.serialization.PolymorphicSerializer(baseClass: ");
      builder.append(this.baseClass);
      builder.append(')');
      return builder.toString();
   }
}
