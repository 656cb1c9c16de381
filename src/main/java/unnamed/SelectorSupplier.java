/*
 * Returns the host's store, factory or context holder, chosen by the kind byte given at
 * construction, or the fragment itself for any other kind. The first three look up the host again
 * on every call.
 */
package unnamed;

public final class SelectorSupplier implements Supplier {
	public final byte kind;
	public final Fragment fragment;

	public SelectorSupplier(Fragment fragment, byte kind) {
		this.kind = kind;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0:
				return this.fragment.requireHost().getStore();
			case 1:
				return this.fragment.requireHost().getFactory();
			case 2:
				ContextHolder2 e = this.fragment.requireHost().getContextHolder();
				// Throws NullPointerException rather than returning a null holder.
				e.getClass();
				return e;
			default:
				return this.fragment;
		}
	}
}
