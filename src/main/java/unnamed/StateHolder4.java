/*
 * Key-value saved state over a RetrofitClient store that keeps three maps: plain values, flows and
 * mutable flows. get prefers a mutable flow's non-null value over the stored one. getOrPut returns
 * a flow for a key, creating and caching it when absent. set type-checks a value, updates any
 * SavedValueHolder registered in entries, then writes through the store.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class StateHolder4 {
    public final RetrofitClient store;
    public final LinkedHashMap entries;

    public StateHolder4() {
        this.entries = new LinkedHashMap();
        this.store = new RetrofitClient(Arrangement.INSTANCE);
    }

    public StateHolder4(HeaderMap headerMap) {
        this.entries = new LinkedHashMap();
        this.store = new RetrofitClient(headerMap);
    }

    public final Object get(String key) {
        RetrofitClient store = this.store;
        LinkedHashMap values = (LinkedHashMap) store.values;
        LinkedHashMap mutableFlows = (LinkedHashMap) store.mutableFlows;
        try {
            MutableFlowState flow = (MutableFlowState) mutableFlows.get(key);
            if (flow != null) {
                // A mutable flow holding null falls through to the plain value map.
                Object value = ((FlowStateImpl) flow).getValue();
                if (value != null) {
                    return value;
                }
            }
            return values.get(key);
        } catch (ClassCastException e) {
            // a stored entry had an unexpected type: forget the key everywhere
            values.remove(key);
            ((LinkedHashMap) store.flows).remove(key);
            mutableFlows.remove(key);
            return null;
        }
    }

    public final RadarTracker getOrPut(String key, Object value) {
        RetrofitClient store = this.store;
        LinkedHashMap mutableFlows = (LinkedHashMap) store.mutableFlows;
        // A key present in mutableFlows, even mapped to null, is served from there. Any other key
        // uses the flows map.
        boolean hasMutableFlow = mutableFlows.containsKey(key);
        LinkedHashMap values = (LinkedHashMap) store.values;
        if (hasMutableFlow) {
            Object flow = mutableFlows.get(key);
            if (flow == null) {
                // The given value is only a default. An existing stored entry wins, even a stored
                // null, because containsKey is checked rather than the value.
                if (!values.containsKey(key)) {
                    values.put(key, value);
                }
                // The flow starts from the stored value and is cached, so later calls for the key
                // return a wrapper over the same flow.
                flow = FlowStates.create(values.get(key));
                mutableFlows.put(key, flow);
            }
            return WeatherUtils.wrapFlow((MutableFlowState) flow);
        }
        LinkedHashMap flows = (LinkedHashMap) store.flows;
        Object flow = flows.get(key);
        if (flow == null) {
            if (!values.containsKey(key)) {
                values.put(key, value);
            }
            flow = FlowStates.create(values.get(key));
            flows.put(key, flow);
        }
        return WeatherUtils.wrapFlow((MutableFlowState) flow);
    }

    public final void set(String key, Object value) {
        if (value != null) {
            // only values of one of the allowed types may be stored
            ArrayList allowedTypes = SavedStateTypes.allowedTypes;
            // A non-null value passes only if it is an instance of some allowed class, and an
            // empty list rejects every value. A null value skips the check entirely.
            if (allowedTypes != null && allowedTypes.isEmpty()) {
                ThrowHelpers.throwIllegalArgumentValues("Can't put value with type ", value.getClass(), " into saved state");
                return;
            }
            Iterator iterator = allowedTypes.iterator();
            do {
                if (!iterator.hasNext()) {
                    ThrowHelpers.throwIllegalArgumentValues("Can't put value with type ", value.getClass(), " into saved state");
                    return;
                }
            } while (!((Class) iterator.next()).isInstance(value));
        } else {
            ArrayList allowedTypes = SavedStateTypes.allowedTypes;
        }
        Object existing = this.entries.get(key);
        SavedValueHolder holder = existing instanceof SavedValueHolder ? (SavedValueHolder) existing : null;
        // A holder registered for the key is updated before the store write, so both hold the new
        // value once set returns.
        if (holder != null) {
            holder.set(value);
        }
        this.store.putAndNotify(key, value);
    }
}
