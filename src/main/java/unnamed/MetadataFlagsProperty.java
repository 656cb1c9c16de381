/*
 * Mutable property reference to the int flags field of MetadataFlags, exposed through one shared
 * static instance. get boxes the field, and set takes any Number and stores its int value.
 */
package unnamed;

public final class MetadataFlagsProperty extends MutablePropertyRef {
    /**
     * The signature text and the 0 flag go to the base reference unchanged.
     */
    public static final MetadataFlagsProperty flagsProperty = new MetadataFlagsProperty(MetadataFlags.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public final Object get(Object target) {
        return ((MetadataFlags) target).flags;
    }

    @Override
    public final void set(Object target, Object value) {
        ((MetadataFlags) target).flags = ((Number) value).intValue();
    }

    public MetadataFlagsProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
