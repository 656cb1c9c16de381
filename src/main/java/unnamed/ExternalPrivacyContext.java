/*
 * Value type wrapping an optional ExternalPRequestContext. Two instances are equal when both wrap
 * null or the wrapped contexts are equal, and the hash follows the same rule.
 */
package unnamed;

public final class ExternalPrivacyContext extends PrivacyContext {
    public final ExternalPRequestContext prequest;

    public ExternalPrivacyContext(ExternalPRequestContext prequest) {
        super();
        this.prequest = prequest;
    }

    @Override
    public final boolean equals(Object other) {
        if(other == this) {
            return true;
        }
        if(!(other instanceof ExternalPrivacyContext)) {
            return false;
        }
        ExternalPRequestContext own = this.prequest;
        ExternalPRequestContext theirs = ((ExternalPrivacyContext)other).prequest;
        // Two null contexts count as equal, and only a non-null own context has its equals called.
        return own == null ? theirs == null : own.equals(theirs);
    }

    @Override
    public final int hashCode() {
        ExternalPRequestContext own = this.prequest;
        // A null context hashes to 0xF4243 alone. Otherwise the context's hash is XORed with that
        // constant.
        return (own == null ? 0 : own.hashCode()) ^ 0xF4243;
    }

    @Override
    public final String toString() {
        return "ExternalPrivacyContext{prequest=" + this.prequest + "}";
    }
}
