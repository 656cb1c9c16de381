/*
 * Adds an untyped List of items on top of SuspendStep.
 */
package unnamed;

import java.util.List;

public interface ElementListHolder extends SuspendStep {
    List getItems();
}
