/*
 * NodeWrapper subclass that adds nothing; its constructor only passes the wrapped node up.
 */
package unnamed;

public final class BoundWrapper extends NodeWrapper {
    public BoundWrapper(WrappedNode wrapped) {
        super(wrapped);
    }
}
