/*
 * Serializable value holding one string, x0, with equality, hash and text form all based on that
 * string.
 */
package unnamed;

@Depth
public final class Depth2 {
    public static final Depth2Companion Companion = new Depth2Companion();
    public final String x0;

    /**
     * Deserialization constructor: bit 0 of seen must be set, meaning x0 was present, so seen 1
     * assigns x0 while seen 0 reports the missing field through Boxing.throwMissingFields; the
     * throw null after it keeps that branch from completing normally.
     */
    public Depth2(int seen, String x0) {
        if (1 != (seen & 1)) {
            Boxing.throwMissingFields(seen, 1, DepthSerializer2.INSTANCE.getDescriptor());
            throw null;
        }
        this.x0 = x0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Depth2)) {
            return false;
        }
        Depth2 depth2 = (Depth2) obj;
        if (!ObjectChecks.isEqual(this.x0, depth2.x0)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on x0 directly, so a null x0 would throw here.
        return this.x0.hashCode();
    }

    @Override
    public final String toString() {
        return Texts.concat("Depth(x0=", this.x0, ")");
    }
}
