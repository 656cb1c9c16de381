/*
 * Tree-element interface for finding a root, children and nodes by key or path, and for collecting
 * nodes along a path with a callback.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public interface NodeQuery extends TreeElement {
    RootInfo getRoot();
    Object resolveNode(NodeKey node);
    boolean isSameNode(NodeQuery other);
    List getChildren();
    NodeView findNode(Path2 path);
    Collection collectNodes(Path2 path, Function1 consumer);
}
