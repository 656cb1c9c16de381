/*
 * Reflective, writable reference to the int flags field of a FlagsOwner. get returns the field
 * boxed, and set accepts any Number and stores its intValue.
 */
package unnamed;

public final class FlagsPropertyReference extends MutablePropertyRef {

	@Override
	public final Object get(final Object o) {
		return ((FlagsOwner) o).flags;
	}

	@Override
	public final void set(final Object o, final Object value) {
		((FlagsOwner) o).flags = ((Number) value).intValue();
	}

	/**
	 * Shared instance; the trailing 0 is passed to the superclass as its flags argument.
	 */
	public static final FlagsPropertyReference INSTANCE = new FlagsPropertyReference(FlagsOwner.class, "flags", "getFlags$org_jetbrains_kotlin_kotlin_metadata()I", 0);

	public FlagsPropertyReference(final Class owner, final String name, final String signature, final int flags) {
		super(owner, name, signature, flags);
	}
}
