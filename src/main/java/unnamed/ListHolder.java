/*
 * A single shared instance holding two lists, ids and names, which start empty.
 */
package unnamed;

import java.util.ArrayList;

public final class ListHolder {
    public static final ListHolder INSTANCE = new ListHolder();
    public final ArrayList ids = new ArrayList();
    public final ArrayList names = new ArrayList();
}
