/*
 * Immutable pairing of an int index with a Supplier value.
 */
package unnamed;

public final class IndexedHolder {

	public final Supplier value;
	public final int index;

	public IndexedHolder(int index, Supplier value) {
		this.value = value;
		this.index = index;
	}
}
