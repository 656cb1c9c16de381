/*
 * Property reference that reads and writes the int flags field of a MetadataElement, exposed
 * through the shared INSTANCE.
 */
package unnamed;

public final class FlagsProperty extends PropertyReference {
    public static final FlagsProperty INSTANCE = new FlagsProperty(MetadataElement.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

    @Override
    public final Object get(Object p1) {
        return ((MetadataElement) p1).flags;
    }

    /**
     * The value is unboxed from any Number with intValue, so a long loses its upper bits.
     */
    @Override
    public final void set(Object p1, Object p2) {
        ((MetadataElement) p1).flags = ((Number) p2).intValue();
    }

    public FlagsProperty(Class c, String s, String s1, int i) {
        super(c, s, s1, i);
    }
}
