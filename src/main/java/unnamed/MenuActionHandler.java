/*
 * Callbacks for an ActionMenu: item selection with a boolean result, and the menu closing.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuActionHandler {
    boolean onItemSelected(ActionMenu menu, MenuItem menuItem);

    void onMenuClosed(ActionMenu menu);
}
