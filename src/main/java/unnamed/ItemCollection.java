/*
 * Minimal iterable contract that only requires a raw Iterator over its items.
 */
package unnamed;

import java.util.Iterator;

public interface ItemCollection {
    Iterator iterator();
}
