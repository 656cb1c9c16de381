/*
 * Holder whose sharedStore aliases the same store instance, plus a data source and a pending flag.
 */
package unnamed;

public final class StateHolder3 {
    public final StateStore store = new StateStore();
    public final StateStore sharedStore = store;
    public DataSource dataSource;
    public boolean hasPending;
}
