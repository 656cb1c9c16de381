/*
 * Request context identified only by a nullable originAssociatedProductId, with equality, hashing
 * and toString all derived from that one field.
 */
package unnamed;

public final class ExternalPRequestContext extends RequestContext {
    public final Integer originAssociatedProductId;

    public ExternalPRequestContext(Integer num) {
        this.originAssociatedProductId = num;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        // Two instances are equal when both ids are null or the ids match by Integer.equals. Any
        // other type is unequal.
        if (obj instanceof ExternalPRequestContext) {
            RequestContext other = (RequestContext) obj;
            Integer num = this.originAssociatedProductId;

            if (num == null) {
                ExternalPRequestContext context = (ExternalPRequestContext) other;
                return context.originAssociatedProductId == null;
            } else {
                return num.equals(((ExternalPRequestContext) other).originAssociatedProductId);
            }
        }

        return false;

    }

    /**
     * Hashes the id (0 when null) and XORs it with 1000003: null gives 1000003 and id 5 gives
     * 1000006. Equal ids therefore always hash alike.
     */
    @Override
    public final int hashCode() {
        Integer num = this.originAssociatedProductId;
        int i = num == null ? 0 : num.hashCode();

        return i ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + this.originAssociatedProductId + "}";
    }
}
