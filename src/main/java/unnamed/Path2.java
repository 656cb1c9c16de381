/*
 * Path value wrapping a QualifiedName node; equality and hash come from the node alone. resolve
 * builds child paths that record this path as their parent. getParent computes a missing parent
 * from the node once and caches it.
 */
package unnamed;

public final class Path2 {
    public static final Path2 EMPTY = new Path2("");
    public final QualifiedName node;
    /**
     * Cache filled either by resolve or by the first getParent call.
     */
    public transient Path2 parent;

    public Path2(String str) {
        str.getClass();
        this.node = new QualifiedName(this, str);
    }

    public final Path2 resolve(NameSegment node) {
        node.getClass();
        // The child's parent is set directly, so getParent on the child returns this same instance
        // without rebuilding it.
        return new Path2(this.node.child(node), this);
    }

    public final Path2 getParent() {
        Path2 path2 = this.parent;
        if (path2 != null) {
            return path2;
        }
        if (!this.node.isRoot()) {
            Path2 path22 = new Path2(this.node.getParent());
            this.parent = path22;
            return path22;
        }
        // A root node has no parent, so the call is handed to ThrowHelper.throwIllegalState with
        // "root" instead of building one.
        ThrowHelper.throwIllegalState("root");
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Path2) {
            QualifiedName node = ((Path2) obj).node;
            if (!Intrinsics.areEqual(this.node, node)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes only node.path, while equals compares whole nodes.
        return this.node.path.hashCode();
    }

    @Override
    public final String toString() {
        return this.node.toString();
    }

    public Path2(QualifiedName qualifiedName) {
        this.node = qualifiedName;
    }

    public Path2(QualifiedName qualifiedName, Path2 path2) {
        this.node = qualifiedName;
        this.parent = path2;
    }
}
