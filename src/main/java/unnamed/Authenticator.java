/*
 * Wraps one non-null AuthenticatorCode as an AuthMethod value whose equality, hash and text all
 * come from that code.
 */
package unnamed;

public final class Authenticator implements AuthMethod {
    public final AuthenticatorCode code;

    public Authenticator(AuthenticatorCode securitycode) {
        // getClass() throws NullPointerException for a null code, so code is set only to a
        // non-null value.
        securitycode.getClass();
        this.code = securitycode;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Authenticator)) {
            return false;
        }
        // Codes are compared by reference, and equal references give equal hashCode results.
        return this.code == ((Authenticator) obj).code;
    }

    public final int hashCode() {
        return this.code.hashCode();
    }

    public final String toString() {
        return "Authenticator(code=" + this.code + ")";
    }
}
