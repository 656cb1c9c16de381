/*
 * PairedDescriptor with a name and two schema descriptors; it adds no behavior of its own.
 */
package unnamed;

public final class NamedSerialDescriptor extends PairedDescriptor {
   public NamedSerialDescriptor(String name, SchemaDescriptor descriptor, SchemaDescriptor elementDescriptor) {
      super(name, descriptor, elementDescriptor);
   }
}
