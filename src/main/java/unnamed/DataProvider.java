/*
 * Contract for a data source offering getData and a suspending execute.
 */
package unnamed;

public interface DataProvider {
    public abstract Object execute(final SuspendFunction2 transform, final Continuation2 continuation);

    SuspendStep getData();
}
