/*
 * Singleton with no state: every instance is equal to every other and has the same fixed hash
 * code. getSerializer creates one TypedWrapper bound to this holder on first use, caches it in a
 * field and returns that cached wrapper afterwards.
 */
package unnamed;

public final class SingletonHolder {

	public static final SingletonHolder INSTANCE = new SingletonHolder();

	public TypedWrapper wrapper;

	public final TypedWrapper getSerializer() {
		TypedWrapper wrapper = this.wrapper;
		if (wrapper == null) {
			wrapper = new TypedWrapper(this);
			this.wrapper = wrapper;
		}
		return wrapper;
	}

	static {
		Bits.flags(0, 1, 2, 3, 4);
		TimeUtil.check(5);
	}

	@Override
	public final boolean equals(final Object other) {
		if (this == other) {
			return true;
		}
		// Any other instance of this exact class is equal, since there are no fields to compare.
		if (other != null && SingletonHolder.class == other.getClass()) {
			final SingletonHolder that = (SingletonHolder) other;
			return true;
		}
		return false;
	}

	@Override
	public final int hashCode() {
		return -2092275855;
	}

	public SingletonHolder() {
	}
}
