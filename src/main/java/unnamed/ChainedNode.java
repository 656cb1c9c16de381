/*
 * BaseNode subclass that only passes its message to the base constructor.
 */
package unnamed;

public final class ChainedNode extends BaseNode {

    public ChainedNode(Message2 message) {
        super(message);
    }
}
