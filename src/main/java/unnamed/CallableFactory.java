/*
 * Lazily builds a property-reference object for a named member of a declaration container, in
 * read-only or mutable form. invoke picks the form from kind, and builds a descriptor-backed
 * implementation when the owner is a ContainerImpl or a lighter stub otherwise; either way the
 * receiver's bound receiver is carried over.
 */
package unnamed;

public final class CallableFactory implements Supplier {
    /**
     * 0 builds read-only objects; any other value builds mutable ones.
     */
    public final byte kind;
    public final DeclarationContainer owner;
    public final String name;
    public final String signature;
    /**
     * Must be a ReadOnlyPropertyRef when kind is 0 and a MutablePropertyRef otherwise, or the cast
     * in invoke throws ClassCastException.
     */
    public final PropertyReferenceBase receiver;

    public CallableFactory(byte kind, DeclarationContainer owner, PropertyReferenceBase receiver, String name, String signature) {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                BoundReference reference = (ReadOnlyPropertyRef) this.receiver;
                // Only a ContainerImpl owner gets a descriptor lookup by name and signature; the
                // resulting object takes the descriptor and signature but not the name.
                if (this.owner instanceof ContainerImpl) {
                    PropertyDescriptorRef descriptor = this.owner.findPropertyDescriptor(this.name, this.signature);
                    return new ReadOnlyPropertyImpl(this.owner, this.signature, reference.getBoundReceiver(), descriptor, ReferenceDefaults.NONE);
                }
                // Stubs keep the name and signature in place of a descriptor.
                return new ReadOnlyPropertyStub(this.owner, this.name, this.signature, reference.getBoundReceiver());
            }
            default: {
                BoundReference reference = (MutablePropertyRef) this.receiver;
                if (this.owner instanceof ContainerImpl) {
                    PropertyDescriptorRef descriptor = this.owner.findPropertyDescriptor(this.name, this.signature);
                    return new MutablePropertyImpl(this.owner, this.signature, reference.getBoundReceiver(), descriptor, ReferenceDefaults.NONE);
                }
                return new MutablePropertyStub(this.owner, this.name, this.signature, reference.getBoundReceiver());
            }
        }
    }
}
