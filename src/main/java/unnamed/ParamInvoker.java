/*
 * Stored call that, when invoked with a composer, renders Containers.Container with the saved
 * modifier, flag, mode, lambda and extra byte.
 */
package unnamed;

public final class ParamInvoker implements SuspendFunction2 {

	public final Modifier2 first;
	public final boolean flag;
	public final byte mode;
	public final ComposableLambda5 source;
	public final byte extra;

	@Override
	public final Object invoke(final Object composer, final Object unused) {
		((Integer) unused).getClass();
		// The changed flags come from updateChangedFlags applied to the fixed 3073. The second
		// argument is only checked to be an Integer.
		final int destructing = Boxing.updateChangedFlags(3072 | 1);
		Containers.Container(this.first, this.flag ? 1 : 0, this.mode, this.source, (Composer) composer, destructing, this.extra);
		return Unit.INSTANCE;
	}

	public ParamInvoker(Modifier2 destArg, final int trailingFormatVal, final int spreadSizeArg, ComposableLambda5 fn, final int i, final int trailingFormatClipped) {
		this.first = destArg;
		// Any nonzero int becomes true, and the bytes keep only the low eight bits, so 300 becomes
		// 44.
		this.flag = trailingFormatVal != 0;
		this.mode = (byte) spreadSizeArg;
		this.source = fn;
		this.extra = (byte) trailingFormatClipped;
	}
}
