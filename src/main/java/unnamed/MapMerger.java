/*
 * Merges one ProtoMapField into another, copying the target first when it is not mutable.
 */
package unnamed;

import java.util.AbstractMap;

public final class MapMerger {
public static ProtoMapField merge(Object object0, Object object1) {
    ProtoMapField mutableMap0 = (ProtoMapField)object0;
    AbstractMap map = (ProtoMapField)object1;
    // An empty source map returns the target unchanged, even when the target is immutable.
    if(!map.isEmpty()) {
        if(!mutableMap0.isMutable) {
            mutableMap0 = mutableMap0.mutableCopy();
        }
        mutableMap0.ensureMutable();
        if(!map.isEmpty()) {
            mutableMap0.putAll(map);
        }
    }
    return mutableMap0;
}
}
