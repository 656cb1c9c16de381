/*
 * a() builds a Bundle, with the work picked by the type byte over the stored owner. Type 0 writes
 * a registry's request codes, keys, launched keys and pending results. Type 1 repeats g04.r until
 * it returns false, sends ON_STOP to activity.N and returns an empty Bundle. Type 2 returns the
 * owner's b0(). Every other type gathers a handle's values into a Bundle built from key-value
 * pairs.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class SavedStateCallback implements dda {

    public final byte type;

    public final Object owner;

    public SavedStateCallback(Object owner, byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final Bundle a() {
        byte type = this.type;
        Object owner = this.owner;
        switch (type) {
            case 0: {
                gl1 activity = (gl1) owner;
                Bundle outState = new Bundle();
                el1 registry = activity.i;
                // Keys and request codes are saved as two separate lists, which stay aligned
                // because both come from iterating the same LinkedHashMap in its order.
                LinkedHashMap rcsToKeys = registry.b;
                outState.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(rcsToKeys.values()));
                outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>((Collection) rcsToKeys.keySet()));
                outState.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.d));
                // The pending results are saved in a new Bundle copied from registry.g instead of
                // in registry.g itself.
                outState.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", new Bundle(registry.g));
                return outState;
            }
            case 1: {
                g04 activity = (g04) owner;
                // repeat until a pass over the fragments marks nothing more
                while (g04.r(activity.q())) {
                }

                activity.N.d(s26.ON_STOP);
                return new Bundle();
            }
            case 2:
                return ((e14) owner).b0();
            default: {
                mp4 handle = (mp4) owner;
                // First every value in handle.d, then every dda in handle.b, is written back
                // through J, so handle.a holds the latest values before it is read below.
                for (Map.Entry entry : (Set<Map.Entry>) cu6.J((LinkedHashMap) handle.d).entrySet()) {
                    handle.J((String) entry.getKey(), ((l7b) (tf7) entry.getValue()).getValue());
                }

                for (Map.Entry entry : (Set<Map.Entry>) cu6.J((LinkedHashMap) handle.b).entrySet()) {
                    handle.J((String) entry.getKey(), ((dda) entry.getValue()).a());
                }

                LinkedHashMap values = (LinkedHashMap) handle.a;
                v78[] pairs;
                // An empty map gives an empty pair array; otherwise each entry becomes a v78 of
                // key and value, in map order.
                if (values.isEmpty()) {
                    pairs = new v78[0];
                } else {
                    ArrayList list = new ArrayList<>(values.size());
                    for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                        String key = (String) entry.getKey();
                        Object value = entry.getValue();
                        list.add(new v78(key, value));
                    }
                    pairs = (v78[]) list.toArray(new v78[0]);
                }

                return qv6.F(Arrays.copyOf(pairs, pairs.length));
            }
        }
    }
}
