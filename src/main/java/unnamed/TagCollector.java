/*
 * Mutable collector holding an insertion-ordered tag map, an item list and a title that starts
 * null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class TagCollector {
    public final LinkedHashMap tagsByKey = new LinkedHashMap();
    public final ArrayList items = new ArrayList();
    public String title;
}
