/*
 * Reads one of the AccountState receiver's values, chosen by the kind byte given at construction.
 */
package unnamed;

public final class ReceiverField extends ReflectProperty {
    public final byte kind;

    public ReceiverField(Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(receiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object get() {
        // Kind 0 gives second, 1 gives first, 2 gives third; any other kind wraps supplier in a
        // new SessionWrapper, or gives null when supplier is null.
        switch (this.kind) {
            case 0:
                return ((AccountState) this.receiver).second;
            case 1:
                return ((AccountState) this.receiver).first;
            case 2:
                return ((AccountState) this.receiver).third;
            default:
                Supplier function = ((AccountState) this.receiver).supplier;
                if (function != null) {
                    return new SessionWrapper(function);
                }
                return null;
        }
    }
}
