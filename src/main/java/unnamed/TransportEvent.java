/*
 * An event made of a required payload, a priority and optional product data. Equality, hashing and
 * toString are based on these three fields.
 */
package unnamed;

public final class TransportEvent {

    public final Object payload;
    public final Priority priority;
    public final ProductData productData;

    public TransportEvent(Object obj, Priority priority, ProductData productData) {
        // A null payload fails at construction, so equals and hashCode can safely dereference it.
        // Priority is not checked here, but both of those methods dereference it too.
        if (obj == null) {
            ThrowHelpers.throwNullPointer("Null payload");
            throw null;
        }
        this.payload = obj;
        this.priority = priority;
        this.productData = productData;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TransportEvent)) {
            return false;
        }
        TransportEvent transportEvent = (TransportEvent) obj;
        ProductData productData = this.productData;
        return this.payload.equals(transportEvent.payload) && this.priority.equals(transportEvent.priority) && (productData == null ? transportEvent.productData == null : productData.equals(transportEvent.productData));
    }

    public final int hashCode() {
        // Starting from 1000003 squared, each field's hash is folded in with XOR and then
        // multiplied by 1000003. Null product data contributes 0.
        int iHashCode = ((((1000003 * 1000003) ^ this.payload.hashCode()) * 1000003) ^ this.priority.hashCode()) * 1000003;
        ProductData productData = this.productData;
        return ((productData == null ? 0 : productData.hashCode()) ^ iHashCode) * 1000003;
    }

    public final String toString() {
        // code and eventContext always print as null.
        return "Event{code=null, payload=" + this.payload + ", priority=" + this.priority + ", productData=" + this.productData + ", eventContext=null}";
    }
}
