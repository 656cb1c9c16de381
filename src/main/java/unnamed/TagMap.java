/*
 * A Map that can also produce an object through build().
 */
package unnamed;

import java.util.Map;

public interface TagMap extends Map, MapMarker {
    Object build();
}
