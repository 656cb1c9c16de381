/*
 * Bound property reference whose get reads from the stored receiver by kind: kind 0 reads a map
 * view's maximum frame rate, kind 1 calls getValue, and any other kind returns the receiver's
 * simple class name.
 */
package unnamed;

public final class ReceiverGetter extends ReflectProperty {

	@Override
	public final Object get() {
		switch (this.kind) {
			case 0:
				return ((MapHolder) receiver).mapView.getMaximumFps$maps_sdk_release();
			case 1:
				return ((i7b) receiver).getValue();
			default:
				return receiver.getClass().getSimpleName();
		}
	}

	public final byte kind;

	public ReceiverGetter(final ReceiverSource receiver) {
		super(receiver, hb2.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
		// The one-argument constructor always uses kind 2, the simple-name case.
		this.kind = 2;
	}

	public ReceiverGetter(final Object receiver, final Class owner, final String name, final String signature, final int arity, final byte kind) {
		super(receiver, owner, name, signature, arity);
		this.kind = kind;
	}

}
