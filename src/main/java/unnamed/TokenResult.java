/*
 * Holds an immutable token result: the token, its expiry timestamp and an integer response code,
 * where 0 means no code. equals and hashCode treat code 0 apart from the other codes and compare
 * the rest through EnumUtils, and toString prints codes 1, 2 and 3 as OK, BAD_CONFIG and
 * AUTH_ERROR.
 */
package unnamed;

public final class TokenResult {
    public final String token;
    public final long tokenExpirationTimestamp;
    public final int responseCode;

    /**
     * Arguments come in the order response code, expiry, token, which is the reverse of the field
     * order.
     */
    public TokenResult(int i2, long j, String str) {
        this.token = str;
        this.tokenExpirationTimestamp = j;
        this.responseCode = i2;
    }

    public static TokenBuilder newBuilder() {
        TokenBuilder builder = new TokenBuilder();
        // A new builder starts with an expiry of 0, so a result built without setting it gets 0.
        builder.setTokenExpirationTimestamp(0L);
        return builder;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public String getToken() {
        return this.token;
    }

    public long getTokenExpirationTimestamp() {
        return this.tokenExpirationTimestamp;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof TokenResult)) {
            return false;
        }
        TokenResult tokenResult = (TokenResult) obj;
        String str = this.token;
        // A null token equals only another null token.
        if (str == null) {
            if (tokenResult.token != null) {
                return false;
            }
        } else if (!str.equals(tokenResult.token)) {
            return false;
        }
        if (this.tokenExpirationTimestamp != tokenResult.tokenExpirationTimestamp) {
            return false;
        }
        int i2 = this.responseCode;
        int i3 = tokenResult.responseCode;
        // Code 0 equals only 0; other codes are compared by EnumUtils.equalsOrdinal.
        return i2 == 0 ? i3 == 0 : EnumUtils.equalsOrdinal(i2, i3);
    }

    public int hashCode() {
        String str = this.token;
        // Each field is XORed in and then multiplied by 1000003, starting from 1000003 for the
        // token, or 0 when it is null.
        int iHashCode = (1000003 ^ (str == null ? 0 : str.hashCode())) * 1000003;
        long j = this.tokenExpirationTimestamp;
        // The 64-bit expiry is folded to 32 bits by XORing its high and low halves.
        int i2 = (iHashCode ^ ((int) ((j >>> 32) ^ j))) * 1000003;
        int i3 = this.responseCode;
        return i2 ^ (i3 == 0 ? 0 : EnumUtils.hashOrdinal(i3));
    }

    public String toString() {
        // Any code other than 1, 2 or 3, including 0, prints as "null".
        return "TokenResult{token=" + this.token + ", tokenExpirationTimestamp=" + this.tokenExpirationTimestamp + ", responseCode=" + (this.responseCode != 1 ? this.responseCode != 2 ? this.responseCode != 3 ? "null" : "AUTH_ERROR" : "BAD_CONFIG" : "OK") + "}";
    }
}
