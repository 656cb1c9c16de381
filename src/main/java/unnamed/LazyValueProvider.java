/*
 * Supplier that resolves the Lazy StoreOwner on each invoke and picks its result by kind. Kinds 0,
 * 2 and 4 return the owner's store. Kinds 1, 3 and every other value return the owner's default
 * extras.
 */
package unnamed;

public final class LazyValueProvider implements Supplier {

	public final byte kind;
	public final Lazy lazyValue;

	@Override
	public final Object invoke() {
		final Lazy provider = this.lazyValue;
		switch (this.kind) {
			case 0:
				return ((StoreOwner) provider.getValue()).getStore();
			case 1:
				final StoreOwner value0 = (StoreOwner) provider.getValue();
				// An owner that is not an ExtrasProvider becomes null here, so it yields
				// EmptyExtras.INSTANCE instead of failing a cast.
				final ExtrasProvider depsProvider0 = (ExtrasProvider) (value0 instanceof ExtrasProvider ? value0 : null);
				return depsProvider0 != null ? depsProvider0.getDefaultExtras() : EmptyExtras.INSTANCE;
			case 2:
				return ((StoreOwner) provider.getValue()).getStore();
			case 3:
				final StoreOwner value1 = (StoreOwner) provider.getValue();
				final ExtrasProvider depsProvider1 = (ExtrasProvider) (value1 instanceof ExtrasProvider ? value1 : null);
				return depsProvider1 != null ? depsProvider1.getDefaultExtras() : EmptyExtras.INSTANCE;
			case 4:
				return ((StoreOwner) provider.getValue()).getStore();
			default:
				final StoreOwner value2 = (StoreOwner) provider.getValue();
				final ExtrasProvider depsProvider2 = (ExtrasProvider) (value2 instanceof ExtrasProvider ? value2 : null);
				return depsProvider2 != null ? depsProvider2.getDefaultExtras() : EmptyExtras.INSTANCE;
		}
	}

	public LazyValueProvider(Lazy provider, byte kind) {
		this.kind = kind;
		this.lazyValue = provider;
	}
}
