/*
 * JSON object with one userId entry; a null id leaves the key absent.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class UserIdJsonObject extends JSONObject {
    public UserIdJsonObject(String userId) throws JSONException {
        put("userId", userId);
    }
}
