/*
 * Base type whose subclasses receive one Node2 per handle call.
 */
package unnamed;

public abstract class NodeHandler {
    public abstract void handle(Node2 node2);
}
