/*
 * Map entry for the oza map, with a comparable key and a changeable value. Entries are ordered by
 * key. They are equal to any Map.Entry with an equal key and value, and hash as key hash XOR value
 * hash, as the Map.Entry contract asks. setValue calls the owning map's b() before it replaces the
 * value.
 */
package unnamed;

import java.util.Map;

public final class SortedMapEntry implements Comparable, Map.Entry {
    public final Comparable key;
    public final oza map;
    public Object value;

    public SortedMapEntry(oza sortedMap, Comparable comparable, Object obj) {
        this.map = sortedMap;
        this.key = comparable;
        this.value = obj;
    }

    @Override
    public final int compareTo(Object obj) {
        SortedMapEntry sortedMapEntry = (SortedMapEntry) obj;
        // A null key throws here, although equals and hashCode both accept one.
        return this.key.compareTo(sortedMapEntry.key);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof Map.Entry) {
                Map.Entry entry = (Map.Entry) obj;
                Comparable comparable = this.key;
                Object key = entry.getKey();
                // Null-aware matching: two null keys match, so null=1 equals any entry with a null
                // key and the value 1.
                if (comparable == null ? key == null : comparable.equals(key)) {
                    Object obj2 = this.value;
                    Object value = entry.getValue();
                    if (obj2 == null ? value == null : obj2.equals(value)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        Comparable comparable = this.key;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        // A null side counts as 0, so the entry "a"=null hashes the same as "a".hashCode().
        return hashCode ^ (obj != null ? obj.hashCode() : 0);
    }

    @Override
    public final Object setValue(Object obj) {
        // map.b() runs before the write, so it sees the map as it was before the change; the old
        // value is returned.
        this.map.b();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.key);
        String valueOf2 = String.valueOf(this.value);
        return valueOf + "=" + valueOf2;
    }
}
