/*
 * Holds a timestamp, a token and an entries object whose meaning depends on the constructor: a
 * size-bounded iq9 cache with an overflow pool, a parsed token with its app version, or a lockable
 * list filtered against a time. putEntry needs the first form and filterEntries the third; the
 * other forms fail their casts.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class CachedToken {
    public final long timestamp;
    public final Object token;
    public final Object entries;

    public CachedToken(long maxSize, dq1 objectPool) {
        this.timestamp = maxSize;
        this.token = objectPool;
        this.entries = new iq9(this, maxSize);
    }

    public CachedToken(long timestamp, String token, String appVersion) {
        this.token = token;
        this.entries = appVersion;
        this.timestamp = timestamp;
    }

    public CachedToken(c44 token, long timestamp) {
        this.token = token;
        this.timestamp = timestamp;
        this.entries = new ArrayList();
    }

    public static CachedToken parse(String str) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // Input not starting with '{' is taken as a bare token with timestamp 0 and no app
        // version; JSON missing any of the three keys yields null.
        if (!str.startsWith("{")) {
            return new CachedToken(0L, str, null);
        }
        try {
            JSONObject jSONObject = new JSONObject(str);
            String token = jSONObject.getString("token");
            String appVersion = jSONObject.getString("appVersion");
            long timestamp = jSONObject.getLong("timestamp");
            return new CachedToken(timestamp, token, appVersion);
        } catch (JSONException e) {
            e.toString();
            return null;
        }
    }

    public List filterEntries(ValueHolder2 current) {
        if (((ArrayList) this.entries).isEmpty()) {
            return p53.a;
        }
        // Entries are tested against the current time shifted by this.timestamp and removed in
        // place under the list's lock, and ug1.Z0 returns the survivors.
        ValueHolder2 shifted = DateUtil.g(current, this.timestamp);
        synchronized ((ArrayList) this.entries) {
            List list = (List) this.entries;
            final TaskDispatcher2 filter = new TaskDispatcher2(this, shifted, (byte) 5);
            list.removeIf(new PredicateAdapter(filter, (byte) 1));

            return ug1.Z0((Iterable) this.entries);
        }
    }

    public void putEntry(mz6 key, xy4 image, Map map, long byteSize) {
        iq9 c = (iq9) this.entries;
        long maxSize = c.b;
        Map cacheMap = c.a;
        // An item larger than the whole limit is never stored, for example byteSize 150 against a
        // limit of 100. Any old entry for the key is evicted and its size subtracted, and the item
        // goes to the dq1 pool instead.
        if (byteSize > maxSize) {
            Object remove = cacheMap.remove(key);
            if (remove != null) {
                c.c = c.b() - c.c(key, remove);
                c.a(key, remove, null);
            }
            ((dq1) this.token).g(key, image, map, byteSize);
            return;
        }
        hq9 value = new hq9(image, map, byteSize);
        Object put = cacheMap.put(key, value);
        long currentSize = c.b();
        c.c = c.c(key, value) + currentSize;
        if (put != null) {
            c.c = c.b() - c.c(key, put);
            c.a(key, put, value);
        }
        // After every insert, c.d is called with the limit.
        c.d(c.b);
    }
}
