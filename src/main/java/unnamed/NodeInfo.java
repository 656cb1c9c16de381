/*
 * Holds a node's mutable id, its non-null name, an initially empty children list, and two
 * classifier node slots that the constructor leaves null.
 */
package unnamed;

import java.util.ArrayList;

public final class NodeInfo {
    public final ArrayList children;
    public int id;
    public ClassifierNode firstNode;
    public final String name;
    public ClassifierNode secondNode;

    public NodeInfo(int i, String str) {
        str.getClass();
        this.id = i;
        this.name = str;
        this.children = new ArrayList(0);
        LazyNodeRegistry.INSTANCE.getClass();
        // Each registry returned by SignatureParameterDescriptor.getList is null-checked through
        // getClass, so a null entry throws a NullPointerException during construction.
        Iterable registries = SignatureParameterDescriptor.getList();
        new ArrayList();
        for (LazyNodeRegistry registry : (Iterable<LazyNodeRegistry>) registries) {
            registry.getClass();
        }
    }
}
