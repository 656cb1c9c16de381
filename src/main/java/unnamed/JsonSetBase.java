/*
 * Base record with a set of string keys, a JSON payload and a timestamp; the keys are copied into
 * a new HashSet, so later changes to the caller's set don't reach it.
 */
package unnamed;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class JsonSetBase extends BaseRecord {

    public final HashSet<String> keySet;
    public final JSONObject payload;
    public final long timestamp;

    public JsonSetBase(MultiRoleWrapper type, HashSet<String> keys, JSONObject value, long timestamp) {
        super( type );
        HashSet<String> hashSet = new HashSet<>(keys);
        this.keySet = hashSet;
        this.payload = value;
        this.timestamp = timestamp;
    }
}
