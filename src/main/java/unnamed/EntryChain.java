/*
 * Doubly linked chain of key/value nodes in insertion order. put scans from head for an equal key
 * and appends at the tail only when none is found. Every iterator created is recorded in a weak
 * map, including those made inside equals, hashCode and toString, so the chain keeps no strong
 * reference to it.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public final class EntryChain implements Iterable {
    public final WeakHashMap<EntryIterator, Boolean> iterators = new WeakHashMap<>();
    public int size = 0;
    public Node2 head = null;
    public Node2 tail = null;

    /**
     * Never overwrites. For an existing key it returns the stored value and leaves the chain
     * unchanged. For a new key it appends a node, increments size and returns null. The lookup
     * time grows linearly with size.
     */
    public final Object put(Key2 key, Value3 value) {
        Node2 entry = null;

        for (Node2 cur = this.head; cur != null; cur = cur.next) {
            if (cur.key.equals(key)) {
                entry = cur;
                break;
            }
        }

        if (null != entry) {
            return entry.value;
        }

        Node2 node2 = new Node2(key, value);

        ++size;

        Node2 cur = this.tail;
        // On an empty chain the new node becomes both head and tail.
        if (null == cur) {
            this.head = node2;
            this.tail = node2;
        } else {
            cur.next = node2;
            node2.prev = cur;
            this.tail = node2;
        }

        return null;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof EntryChain)) {
            return false;
        } else {
            EntryChain that = (EntryChain) o;
            // Equality depends on order: both chains need the same size and pairwise equal entries
            // in iteration order, so [a, b] and [b, a] differ.
            if (this.size != that.size) {
                return false;
            } else {
                Iterator iterator1 = this.iterator();
                Iterator iterator2 = that.iterator();

                Map.Entry e1;
                Object e2;
                do {
                    if (!iterator1.hasNext() || !iterator2.hasNext()) {
                        return !iterator1.hasNext() && !iterator2.hasNext();
                    }

                    e1 = (Map.Entry) iterator1.next();
                    e2 = iterator2.next();
                } while ((e1 == null && e2 == null) || (e1 != null && e1.equals(e2)));

                return false;
            }
        }
    }

    @Override
    public final int hashCode() {
        int result = 0;
        Iterator iterator1 = this.iterator();

        while (iterator1.hasNext()) {
            Map.Entry e = (Map.Entry) iterator1.next();
            // A sum of entry hashes does not depend on order, which still agrees with the
            // order-sensitive equals.
            result += e.hashCode();
        }

        return result;
    }

    @Override
    public final Iterator iterator() {
        final EntryIterator iter = new EntryIterator(head, tail);
        iterators.put(iter, Boolean.FALSE);
        return iter;
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder().append("[");
        Iterator iterator = this.iterator();

        while (iterator.hasNext()) {
            s.append(((Map.Entry) iterator.next()).toString());
            // The separator goes only between entries, so two entries print as [e1, e2] and none
            // print as [].
            if (iterator.hasNext()) {
                s.append(", ");
            }
        }

        return s.append("]").toString();
    }
}
