/*
 * Compares an old list and a new list by position for a diffing base class, reporting their sizes
 * and answering both item checks with the same fb5.d comparison.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListDiffCallback extends xw1 {
	public final List newList;
	public final List oldList;

	public ListDiffCallback(ArrayList list, List list2) {
		list.getClass();
		list2.getClass();
		this.oldList = list;
		this.newList = list2;
	}

	@Override
	public final boolean d(int i, int i2) {
		return fb5.d(this.oldList.get(i), this.newList.get(i2));
	}

	@Override
	public final boolean e(int i, int i2) {
		return fb5.d(this.oldList.get(i), this.newList.get(i2));
	}

	@Override
	public final int t() {
		return this.newList.size();
	}

	@Override
	public final int u() {
		return this.oldList.size();
	}
}
