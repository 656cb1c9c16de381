/*
 * On dispose, decides whether key has really gone and, if so, notifies removal listeners. It first
 * snapshots the keys of the current registrations. It removes key from the shared pending set only
 * when no registration still uses it. Listeners are notified only when that removal changed the
 * set and the key is not exempt.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public final class RemovalDispatcher implements Callback {
    public final Object key;
    public final Set pending;
    public final Set exempt;
    public final MutableValue registrations;
    public final MutableValue listeners;

    public RemovalDispatcher(
            Object key,
            Set pendingKeys,
            Set exemptedKeys,
            MutableValue registrations,
            MutableValue listeners) {
        this.key = key;
        this.pending = pendingKeys;
        this.exempt = exemptedKeys;
        this.registrations = registrations;
        this.listeners = listeners;
    }

    @Override
    public final void dispose() {
        List registered = (List) this.registrations.getValue();
        ArrayList registeredKeys;
        // RandomAccess lists are walked by index. Other lists use an iterator, with a capacity
        // hint from CollectionUtils2.sizeOrDefault and 10 passed as the default.
        if (registered instanceof RandomAccess) {
            registeredKeys = new ArrayList<>(registered.size());
            int size = registered.size();
            for (int i = 0; i < size; i++) {
                registeredKeys.add(((KeyEntry) registered.get(i)).key);
            }
        } else {
            registeredKeys = new ArrayList<>(CollectionUtils2.sizeOrDefault(registered, 10));
            Iterator it = registered.iterator();
            while (it.hasNext()) {
                registeredKeys.add(((KeyEntry) it.next()).key);
            }
        }
        Object obj = this.key;
        // The ternary short-circuits, so a key that is still registered leaves pending untouched.
        // Set.remove returns false for a key already removed, so a second dispose for the same key
        // notifies nobody.
        if ((registeredKeys.contains(obj) ? false : this.pending.remove(obj)) && !this.exempt.contains(obj)) {
            List listenerList = (List) this.listeners.getValue();
            if (listenerList instanceof RandomAccess) {
                // Listeners are notified from the last one to the first one.
                for (int i = listenerList.size() - 1; i >= 0; i--) {
                    ((RemovalListener) listenerList.get(i)).callback.invoke(obj);
                }
            } else {
                Iterator it2 = CollectionUtils.reversed(listenerList).iterator();
                while (it2.hasNext()) {
                    ((RemovalListener) it2.next()).callback.invoke(obj);
                }
            }
        }
    }
}
