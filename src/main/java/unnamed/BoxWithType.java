/*
 * Wraps a Response as a media box whose type is always the same fixed integer code.
 */
package unnamed;

public final class BoxWithType implements MediaBox {

	public final Response box;

	@Override
	public final int getType() {
		// four-character box type code
		return 1718776947;
	}

	public BoxWithType(final Response box) {
		this.box = box;
	}
}
