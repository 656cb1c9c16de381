/*
 * Collects token fields through setters and builds a TokenResult from them. Only the expiration
 * timestamp is required.
 */
package unnamed;

public final class TokenBuilder {
    public String token;
    public long tokenExpirationTimestamp;
    public int status;
    public byte presenceBits;

    public final TokenResult build() {
        // presenceBits bit 1 is set only by setTokenExpirationTimestamp. If their setters are
        // never called, status stays 0 and token stays null.
        if (presenceBits == 1) {
            final String t = this.token;
            return new TokenResult(status, tokenExpirationTimestamp, t);
        } else ThrowHelper.fail("Missing required properties: tokenExpirationTimestamp");
        return null;
    }

    public final void setStatus(int i) { status = i; }
    public final void setTokenExpirationTimestamp(long l) {
        tokenExpirationTimestamp = l;
        presenceBits = (byte) (presenceBits | 1);
    }

    public final void setToken(String s) {
        token = s;
    }

}
