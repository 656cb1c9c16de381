/*
 * Callback that builds the BaseFragment for a tab item, given that item and a boolean flag.
 */
package unnamed;

public interface EntryFactory {
    BaseFragment create(int tabItem, boolean reselectedSuper);
}
