/*
 * Marker interface joining Set with MutableSetLike; it declares no members.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface SnapshotSet extends Set, Collection, MutableSetLike {
}
