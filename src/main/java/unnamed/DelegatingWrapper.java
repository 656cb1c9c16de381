/*
 * Wraps a BaseWrapper, keeping it as delegate and rejecting null through getClass.
 */
package unnamed;

public final class DelegatingWrapper extends BaseWrapper {

    public final BaseWrapper delegate;

    public DelegatingWrapper(BaseWrapper abstractWrapper) {
        this.delegate = abstractWrapper;
        abstractWrapper.getClass();
    }
}
