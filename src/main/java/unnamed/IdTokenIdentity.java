/*
 * Wraps a raw ID token and, at construction, parses its middle Base64 JSON segment into a
 * TokenPayload, so construction throws unless the token parses. The claims sub, exp, iat and yid
 * must be present and are checked in that order, so the first missing one decides the error
 * message; alias is optional. Equality, hashing and toString use only the raw string.
 */
package unnamed;

import android.util.Base64;

import java.nio.charset.Charset;
import java.util.List;

public final class IdTokenIdentity {
    public final String idToken;
    public final TokenPayload payload;

    public IdTokenIdentity(String idToken) {
        // Calling getClass throws NullPointerException for a null token before anything is stored.
        idToken.getClass();
        this.idToken = idToken;
        // The token must split into exactly three dot-separated parts, with the middle one as the
        // payload; the throw null that follows stops control even if the helper returns.
        List parts = TextSplitter.split(idToken, new String[]{"."}, 6);
        int size = parts.size();
        String alias = null;
        if (size != 3) {
            ThrowHelper.throwInvalidFormat("Invalid ID token format");
            throw null;
        }
        // Flag 8 is Base64.URL_SAFE, so the segment is decoded with the - and _ alphabet, and the
        // bytes are then read as UTF-8 JSON text.
        byte[] payloadBytes = Base64.decode((String) parts.get(1), 8);
        payloadBytes.getClass();
        Charset charset = Charsets.UTF_8;
        String payloadJson = new String(payloadBytes, charset);
        TokenPayload tokenPayload;
        // The only normal exit from this labelled block is break parse after the payload is built;
        // every other path throws.
        parse: {
            try {
                JsonFormat jsonFormat = JsonFormat.DEFAULT;
                jsonFormat.getClass();
                // An InvalidRequestException thrown anywhere in this try is rethrown as
                // IllegalArgumentException with the message Invalid payload and the original as
                // cause.
                JsonPayload element = (JsonPayload) jsonFormat.decodeFromString(JsonElementSerializer.INSTANCE, payloadJson);
                JsonHelper jsonHelper = JsonElements.HELPER;
                element.getClass();
                // The top-level JSON must be an object; an array or a primitive goes to expectType
                // instead.
                JsonObject jsonObject = element instanceof JsonObject ? (JsonObject) element : null;
                if (jsonObject == null) {
                    JsonElements.expectType(element, "JsonObject");
                    throw null;
                }
                JsonPayload subElement = (JsonPayload) jsonObject.get("sub");
                if (subElement != null) {
                    JsonValue subValue = JsonElements.asPrimitive(subElement);
                    // A JSON null sub is treated like an absent one, and both end at the Missing
                    // 'sub' claim error.
                    String subject = subValue instanceof JsonNull ? null : subValue.asString();
                    if (subject != null) {
                        JsonPayload expElement = (JsonPayload) jsonObject.get("exp");
                        if (expElement == null) {
                            throw new IllegalArgumentException("Missing 'exp' claim");
                        }
                        JsonValue expValue = JsonElements.asPrimitive(expElement);
                        long expiresAt;
                        // A JsonParseException from asLong is rethrown as NumberFormatException
                        // with the same message; iat below follows the same rule.
                        try {
                            expiresAt = JsonElements.asLong(expValue);
                        } catch (JsonParseException jsonParseException) {
                            throw new NumberFormatException(jsonParseException.message);
                        }
                        JsonPayload iatElement = (JsonPayload) jsonObject.get("iat");
                        if (iatElement == null) {
                            throw new IllegalArgumentException("Missing 'iat' claim");
                        }
                        JsonValue iatValue = JsonElements.asPrimitive(iatElement);
                        long issuedAt;
                        try {
                            issuedAt = JsonElements.asLong(iatValue);
                        } catch (JsonParseException jsonParseException) {
                            throw new NumberFormatException(jsonParseException.message);
                        }
                        // yid must be present and not JSON null; it is wrapped in a
                        // CaseInsensitiveId.
                        JsonPayload yidElement = (JsonPayload) jsonObject.get("yid");
                        if (yidElement != null) {
                            JsonValue yidValue = JsonElements.asPrimitive(yidElement);
                            String yid = yidValue instanceof JsonNull ? null : yidValue.asString();
                            if (yid != null) {
                                CaseInsensitiveId userId = new CaseInsensitiveId(yid);
                                // alias is optional: an absent key or a JSON null leaves it null
                                // in the payload.
                                JsonPayload aliasElement = (JsonPayload) jsonObject.get("alias");
                                if (aliasElement != null) {
                                    JsonValue aliasValue = JsonElements.asPrimitive(aliasElement);
                                    if (!(aliasValue instanceof JsonNull)) {
                                        alias = aliasValue.asString();
                                    }
                                }
                                tokenPayload = new TokenPayload(subject, expiresAt, issuedAt, userId, alias);
                                break parse;
                            }
                        }
                        throw new IllegalArgumentException("Missing 'yid' claim");
                    }
                }
                throw new IllegalArgumentException("Missing 'sub' claim");
            }
            catch (InvalidRequestException invalidRequestException) {
                throw new IllegalArgumentException("Invalid payload", (Throwable)invalidRequestException);
            }
        }
        this.payload = tokenPayload;
    }

    public final TokenPayload getPayload() {
        return this.payload;
    }

    public final String getIdToken() {
        return this.idToken;
    }

    /**
     * Only the raw token strings are compared, and the payload is derived from them, so equal
     * strings give equal identities.
     */
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof IdTokenIdentity)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object)this.idToken, (Object)((IdTokenIdentity)object).idToken)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.idToken.hashCode();
    }

    public final String toString() {
        return StringBuilders.concat("Identity(idToken=", this.idToken, ")");
    }
}
