/*
 * Polymorphic serializer for NavKey values: it writes the runtime class name and then the value,
 * encoded with the serializer looked up for that class. Decoding reverses this by loading the
 * named class and looking up its serializer the same way.
 */
package unnamed;

public final class NavKeySerializer implements KSerializer {
    public final ClassDescriptor descriptor =
            DarkModeChecker.buildClassDescriptor(
                    "androidx.navigation.runtime.NavKey",
                    new SchemaDescriptor[0],
                    new TaggedFunction((byte) 22)
            );

    @Override
    public final SchemaDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // No fallback type is tried; if the named class cannot be loaded, decoding fails.
        try {
            ClassDescriptor descriptor1 = this.descriptor;
            CompositeDecoder composite = decoder.c(descriptor1);
            // Element 0 holds the concrete class name, element 1 the value itself
            Class<?> clazz = Class.forName(composite.l(descriptor1, composite.i(descriptor1)));
            // The serializer comes from the class named in the input and is found the same way
            // serialize finds it for the runtime class.
            KSerializer serializer = CornerTreatment.serializerOf(Reflection2.INSTANCE.kotlinClassOf(clazz));
            Object v = composite.p(descriptor1, composite.i(descriptor1), (KSerializer) serializer, null);
            // A null decoded value is rejected here with NullPointerException before the NavKey
            // cast.
            v.getClass();
            NavKey navKey = (NavKey) v;
            composite.a(descriptor1);
            return navKey;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        NavKey navKey = (NavKey) obj;
        ClassDescriptor descriptor1 = this.descriptor;
        CompositeEncoder compositeEncoder = encoder.c(descriptor1);
        // Position 0 carries the runtime class name and position 1 the value, encoded with the
        // serializer for that runtime class rather than for NavKey.
        compositeEncoder.w(descriptor1, 0, navKey.getClass().getName());
        compositeEncoder.n(
                descriptor1,
                1,
                (KSerializer) CornerTreatment
                        .serializerOf(Reflection2.INSTANCE.kotlinClassOf(navKey.getClass())),
                navKey
        );
        compositeEncoder.a(descriptor1);
    }

    // Rethrows checked exceptions such as ClassNotFoundException unchanged
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
