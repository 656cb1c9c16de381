/*
 * Abstract node type that passes its helper and listener unchanged to NodeBase.
 */
package unnamed;

public abstract class AbstractNode extends NodeBase {
    public AbstractNode(RadarAppHelper helper, NodeListener listener) {
        super(helper, listener);
    }
}
