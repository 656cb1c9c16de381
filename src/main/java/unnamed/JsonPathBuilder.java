/*
 * Holds a stack of path levels, each a descriptor or a raw key with an int index, and renders it
 * as a path string that starts with "$". size is the index of the top level, so -1 means empty.
 * Unset indices are -1.
 */
package unnamed;

import java.util.Arrays;

public final class JsonPathBuilder {
	public       Object[]  path;
	public       int[]     indices;
	public       int       size;
	public final boolean   pruned;
	public final short     flags;

	public JsonPathBuilder(JsonConfig config) {
		this.flags   = config.flags;
		this.pruned  = config.pruned;
		this.path    = new Object[8];
		this.indices = new int[8];

		Arrays.fill(indices, -1);
		this.size = -1;
	}

	public final String buildPath() {
		StringBuilder sb = new StringBuilder("$");

		// Example: level 0 is a class descriptor with index 1 named "items" and level 1 is a list
		// descriptor with index 2, which gives "$.items[2]". Level entries that match LAST_STATE
		// add nothing, and any other object becomes ['key'].
		for (int i = 0; i < size + 1; i++) {
			Object pathNode = path[i];
			if (pathNode instanceof SchemaDescriptor) {
				SchemaDescriptor descriptor = (SchemaDescriptor) pathNode;
				if (Intrinsics.areEqual(descriptor.getKind(), StructureKind.LIST)) {
					int listIndex = indices[i];
					if (listIndex != -1) {
						sb.append("[");
						sb.append(indices[i]);
						sb.append("]");
					}
				} else {
					int propertyIndex = indices[i];
					// A negative index means no property is selected yet, so nothing is appended
					// for this level.
					if (propertyIndex >= 0) {
						sb.append(".");
						sb.append(descriptor.getElementName(propertyIndex));
					}
				}
			} else if (pathNode == SdkHelper.KIND_QUEUE) {
				sb.append("[<debug info disabled>]");
			} else {
				if (pathNode == DatabaseProvider2.LAST_STATE) {
					continue;
				}
				sb.append("['");
				sb.append(pathNode);
				sb.append("']");
			}
		}
		return sb.toString();
	}

	public final void grow() {
		// The new capacity is twice the current size; a size of 8 gives 16. Fresh index slots
		// start at -1, and the old indices are copied in through ArrayUtils.copy.
		int newDataSize = this.size * 2;

		this.path = Arrays.copyOf(this.path, newDataSize);

		int[] newIndices = new int[newDataSize];
		Arrays.fill(newIndices, -1);

		ArrayUtils.copy(0, 0, this.indices.length, this.indices, newIndices);
		this.indices = newIndices;
	}

	@Override
	public String toString() {
		return buildPath();
	}
}
