/*
 * Read-only contract exposing a BaseKeyframes result, an item list and a readiness flag.
 */
package unnamed;

import java.util.List;

public interface ResultHolder {
    BaseKeyframes getResult();

    List getItems();

    boolean isReady();
}
