package idtoken

import android.util.Base64
import jp.co.weltalin.yconnect.core.oidc.idtoken.IdTokenException
import org.json.JSONObject

/**
 * Reads the claims of an ID token (a JWT): its payload, the second of its dot-separated parts.
 */
class IdTokenParser(idToken: String) {
    private val claims: JSONObject = try {
        JSONObject(String(Base64.decode(idToken.split(".")[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)))
    } catch (e: Exception) {
        throw IdTokenException("invalid_id_token", e.message ?: "")
    }

    val subject: String get() = claims.getString("sub")
}
