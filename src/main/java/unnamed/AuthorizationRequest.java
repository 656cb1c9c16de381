/*
 * Immutable value holder for one authorization request: a URL, a state, a nonce, PKCE parameters,
 * an optional service URL and the handler that checks the flow. Equality, hashing and the text
 * form all cover the same six fields. Equality mixes comparison styles, so a request equals
 * another only when it shares the very same state, nonce, PKCE and handler objects.
 */
package unnamed;

public final class AuthorizationRequest {
    public final RequestHandler flowChecker;
    public final AuthorizationNonce nonce;
    public final PkceParameters pkce;
    public final String serviceUrl;
    public final AuthorizationState state;
    public final String url;

    public AuthorizationRequest(String url, AuthorizationState state, AuthorizationNonce nonce, PkceParameters pkce, String serviceUrl, RequestHandler flowChecker) {
        this.url = url;
        this.state = state;
        this.nonce = nonce;
        this.pkce = pkce;
        this.serviceUrl = serviceUrl;
        this.flowChecker = flowChecker;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthorizationRequest)) {
            return false;
        }
        AuthorizationRequest authorizationRequest = (AuthorizationRequest) obj;
        // The URL compares by content, but state, nonce, PKCE parameters and handler compare by
        // reference, so two requests built from equal but distinct objects are unequal.
        if (this.url.equals(authorizationRequest.url) && this.state == authorizationRequest.state && this.nonce == authorizationRequest.nonce && this.pkce == authorizationRequest.pkce) {
            if (Intrinsics.areEqual(this.serviceUrl, authorizationRequest.serviceUrl) && this.flowChecker == authorizationRequest.flowChecker) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the order url, state, nonce, pkce, serviceUrl, flowChecker,
        // multiplying the running total by 31 before each next field is added.
        int hashCode = this.url.hashCode() * 31;
        int hashCode2 = (this.state.hashCode() + hashCode) * 31;
        int hashCode3 = (this.nonce.hashCode() + hashCode2) * 31;
        int hashCode4 = (this.pkce.hashCode() + hashCode3) * 31;
        // serviceUrl is the one field hashCode tolerates as null; it contributes 0 then, matching
        // the null-tolerant comparison in equals.
        String str = this.serviceUrl;
        int hashCode5 = (hashCode4 + (str == null ? 0 : str.hashCode())) * 31;
        return this.flowChecker.hashCode() + hashCode5;
    }

    @Override
    public final String toString() {
        return "AuthorizationRequest(url=" + this.url + ", state=" + this.state + ", nonce=" + this.nonce + ", pkce=" + this.pkce + ", serviceUrl=" + this.serviceUrl + ", flowChecker=" + this.flowChecker + ')';
    }
}
