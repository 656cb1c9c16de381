/*
 * HashMap subclass adding no behavior, giving a distinct named map type.
 */
package unnamed;

import java.util.HashMap;

public final class StringMap extends HashMap {
}
