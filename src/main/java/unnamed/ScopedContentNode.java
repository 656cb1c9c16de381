/*
 * WrappedTypeNode that carries a fixed, non-null ScopeDescriptor. withOwner leaves this node
 * unchanged and returns a new one for another TypeRef with the same scope.
 */
package unnamed;

public final class ScopedContentNode extends WrappedTypeNode {
    public final ScopeDescriptor scope;

    public ScopedContentNode(final TypeRef typeRef, final ScopeDescriptor scope) {
        super(typeRef);
        scope.getClass();
        this.scope = scope;
    }

    @Override
    public final ScopeDescriptor getScope() {
        return this.scope;
    }

    @Override
    public final TypeNode withOwner(final TypeRef typeRef) {
        return new ScopedContentNode(typeRef, this.scope);
    }
}
