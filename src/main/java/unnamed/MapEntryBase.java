/*
 * Memberless abstract base declaring Map.Entry and Comparable; subclasses implement every method.
 */
package unnamed;

import java.util.Map;

public abstract class MapEntryBase implements Map.Entry, Comparable {
}
