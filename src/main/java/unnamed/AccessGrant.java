/*
 * Pairs an access token with a refresh token string in an immutable value with field-by-field
 * equality, hashing and text output.
 */
package unnamed;

public final class AccessGrant {

    public final AccessToken accessToken;
    public final String refreshToken;

    public AccessGrant(AccessToken access, String refresh) {
        // getClass throws NullPointerException on a null refresh token; access is not checked, but
        // equals and hashCode call methods on it, so it must be non-null.
        refresh.getClass();
        this.accessToken = access;
        this.refreshToken = refresh;
    }

    public final AccessToken getAccessToken() {
        return this.accessToken;
    }

    public final String getRefreshToken() {
        return this.refreshToken;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof AccessGrant) {
            AccessGrant otherGrant = (AccessGrant) other;
            if (this.accessToken.equals(otherGrant.accessToken) && Intrinsics.d(this.refreshToken, otherGrant.refreshToken)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Access hash times 31 plus refresh hash, e.g. hashes 2 and 5 give 67.
        int result = this.accessToken.hashCode() * 31;
        String str = this.refreshToken;
        return result + str.hashCode();
    }

    public final String toString() {
        return "AccessGrant(accessToken=" + this.accessToken + ", refreshToken=" + EnumUtils.m("RefreshToken(value=", this.refreshToken, ")") + ")";
    }
}
