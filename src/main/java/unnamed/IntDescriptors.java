/*
 * Holds one shared extension descriptor for an INT32 value, created when the class is initialised.
 */
package unnamed;

public abstract class IntDescriptors {
    public static final ExtensionDescriptor intExtension = FactoryHelpers.newExtension(PropertyKey.X, null, 18000, ValueType2.INT32, Integer.class);
}
