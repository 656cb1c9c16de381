/*
 * Parses an ID token string made of three dot-separated parts: it Base64-decodes the middle part
 * (flag 8, URL-safe) as JSON and copies selected claims into final fields. Absent string claims
 * read as "" and absent numeric claims as 0, because optString and optLong return those defaults.
 * Any JSON or decoding failure becomes an IdTokenException.
 */
package unnamed;

import android.util.Base64;

import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IdToken {
    public final String audience;
    public final JSONObject claims;
    public final String cHash;
    public final long expiration;
    public final long issuedAt;
    public final String issuer;
    public final String nonce;
    public final String userId;
    public final String alias;

    public IdToken(final String s) throws IdTokenException {
        String string = "";
        // With limit 0, split drops trailing empty parts. Example: "a.b." yields two parts and is
        // rejected.
        final String[] split = s.split("\\.", 0);
        if (split.length != 3) {
            throw new IdTokenException("Invalid ID Token.", "");
        }
        try {
            final JSONObject claims = new JSONObject(new String(Base64.decode(split[1], 8)));
            final String optString = claims.optString("iss");
            claims.optString("sub");
            // aud may be a single string or an array; for an array only the first element is used,
            // and any other type leaves the audience as "".
            final Object opt = claims.opt("aud");
            if (opt != null) {
                if (opt instanceof String) {
                    string = (String) opt;
                }
                else if (opt instanceof JSONArray) {
                    // getString(0) on an empty array throws JSONException, which the catch turns
                    // into IdTokenException.
                    string = ((JSONArray)opt).getString(0);
                }
            }
            final String optString2 = claims.optString("nonce");
            final JSONArray optJSONArray = claims.optJSONArray("amr");
            if (optJSONArray != null) {
                optJSONArray.getString(0);
            }
            claims.optString("at_hash");
            final String optString3 = claims.optString("c_hash");
            // userId prefers yid and falls back to user_id when yid is absent or empty.
            final String optString4 = claims.optString("yid");
            String s2;
            if (optString4.isEmpty()) {
                s2 = claims.optString("user_id");
            }
            else {
                s2 = optString4;
            }
            // alias also falls back to user_id when it is absent or empty.
            final String optString5 = claims.optString("alias");
            String optString6;
            if (optString5.isEmpty()) {
                optString6 = claims.optString("user_id");
            }
            else {
                optString6 = optString5;
            }
            final long optLong = claims.optLong("exp");
            final long optLong2 = claims.optLong("iat");
            claims.optLong("auth_time");
            this.issuer = optString;
            this.audience = string;
            this.nonce = optString2;
            this.cHash = optString3;
            this.userId = s2;
            this.alias = optString6;
            this.expiration = optLong;
            this.issuedAt = optLong2;
            this.claims = claims;
        }
        catch (JSONException | IllegalArgumentException ex) {
            throw new IdTokenException("Invalid ID Token.", ((Throwable)ex).getMessage());
        }
    }

    @Override
    public final String toString() {
        // Prints the full decoded claim set rather than the raw token.
        return this.claims.toString();
    }
}
