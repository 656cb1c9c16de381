/*
 * Mutable int box whose toString shows the value and the identity hash in base 16. For example,
 * value 5 and hash 255 give "IntRef(element = 5)@ff".
 */
package unnamed;

public final class MutableIntHolder {

	public int value = 0;

	@Override
	public final String toString() {
		final int cont = this.value;
		final int hash = this.hashCode();
		int r = 16;
		MessageUtils.checkRadix(r);
		String hex = Integer.toString(hash, r);
		hex.getClass();
		return "IntRef(element = " + cont + ")@" + hex;
	}

	public MutableIntHolder() {
	}
}
