/*
 * Three spread modes with a name-to-number lookup. fromName reads modesByName, so "spread" gives
 * 0, and any absent name, null included, gives -1.
 */
package unnamed;

import java.util.HashMap;

public enum SpreadMode {
    SPREAD,
    SPREAD_INSIDE,
    PACKED;

    public static final HashMap modesByName;

    static {
        HashMap namesToModes = new HashMap();
        modesByName = new HashMap();
        namesToModes.put("packed", PACKED);
        namesToModes.put("spread_inside", SPREAD_INSIDE);
        namesToModes.put("spread", SPREAD);
        BuilderHelpers.putPair(2, modesByName, "packed", 1, "spread_inside");
        modesByName.put("spread", 0);
    }

    public static int fromName(String name) {
        if (modesByName.containsKey(name)) {
            return ((Integer) modesByName.get(name)).intValue();
        }
        return -1;
    }
}
