/*
 * Indexed timeline that converts between times and indices and lists items.
 */
package unnamed;

import java.util.List;

public interface Timeline {
    List itemsAt(long clock);

    long timeAt(int index);

    int indexAt(long realTime);

    int size();
}
