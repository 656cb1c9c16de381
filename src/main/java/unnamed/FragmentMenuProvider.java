/*
 * Bridges MenuProvider callbacks to a FragmentManager. Each callback calls the matching
 * options-menu dispatch method and ignores the Menu, MenuInflater or MenuItem it receives.
 */
package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

public final class FragmentMenuProvider implements MenuProvider {
    public final FragmentManager fragment;

    public FragmentMenuProvider(final FragmentManager fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onMenuItemSelected(final MenuItem menuItem) {
        // The item counts as handled exactly when the dispatch returns true.
        return this.fragment.dispatchOptionsItemSelected();
    }

    @Override
    public final void onPrepareMenu(final Menu menu) {
        this.fragment.dispatchPrepareOptionsMenu();
    }

    @Override
    public final void onCreateMenu(final Menu menu, final MenuInflater menuInflater) {
        this.fragment.dispatchCreateOptionsMenu();
    }

    @Override
    public final void onMenuClosed(final Menu menu) {
        this.fragment.dispatchOptionsMenuClosed();
    }
}
