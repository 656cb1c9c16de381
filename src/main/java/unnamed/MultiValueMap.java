/*
 * Stores several values per key in an ObserverSet without a list for the single-value case. A key
 * maps to the value itself, or to an EventBuffer once it has two or more. putValue promotes a
 * single value to a buffer. The removal helpers drop the key when its buffer empties and collapse
 * a one-element buffer back to its element. flattenValues reads the set's slot groups directly to
 * collect every value. The instance methods wrap a map for equality, hashing and printing.
 */
package unnamed;

public final class MultiValueMap {
    public final ObserverSet map;
    
    public MultiValueMap(final ObserverSet map) {
        this.map = map;
    }
    
    public static final void putValue(final ObserverSet map, final Object key, final Object newValue) {
        final int index = map.indexOf(key);
        final boolean absent = index < 0;
        // A negative index means the key is absent.
        final Object value = absent ? null : map.values[index];
        Object value2;
        if (value != null) {
            // A value that is already a buffer gets the new value appended to it.
            if (value instanceof EventBuffer) {
                value2 = (EventBuffer)value;
                ((EventBuffer)value2).add(newValue);
            }
            else {
                // read of the shared empty array, kept before building the buffer
                final Object[] emptyArray = EmptyValues.EMPTY_ARRAY;
                (value2 = new EventBuffer(2)).add(value);
                ((EventBuffer)value2).add(newValue);
            }
        }
        else {
            value2 = newValue;
        }
        if (absent) {
            // indexOf encodes the free slot as a one's complement; for example, -4 gives slot 3.
            final int slot = ~index;
            map.keys[slot] = key;
            map.values[slot] = value2;
            return;
        }
        map.values[index] = value2;
    }
    
    /**
     * Takes the most recently appended value: the last buffer element, or the single value itself,
     * whose key is then removed.
     */
    public static final Object removeFirstValue(final ObserverSet map, final ObjectKey key) {
        final Object value = map.get(key);
        if (value == null) {
            return null;
        }
        if (!(value instanceof EventBuffer)) {
            map.remove(key);
            return value;
        }
        final EventBuffer eventBuffer = (EventBuffer)value;
        // An existing but empty buffer is reported through the helper and yields null.
        if (eventBuffer.isEmpty()) {
            com.adjust.sdk.sig.r3.c("List is empty.");
            return null;
        }
        final int last = eventBuffer.size - 1;
        final Object removed = eventBuffer.get(last);
        eventBuffer.removeAt(last);
        // A null element fails here with NullPointerException.
        removed.getClass();
        if (eventBuffer.isEmpty()) {
            map.remove(key);
        }
        // A single remaining element replaces the buffer, which restores the one-value form.
        if (eventBuffer.size == 1) {
            map.put(key, eventBuffer.first());
        }
        return removed;
    }
    
    /**
     * Removes every value of the key that matches predicate; if the key holds a single matching
     * value, the key itself is removed.
     */
    public static final void removeIf(final ObserverSet map, final ObjectKey objectKey, final Function1 predicate) {
        final Object value = map.get(objectKey);
        if (value == null) {
            return;
        }
        if (!(value instanceof EventBuffer)) {
            if (!(Boolean)predicate.invoke(value)) {
                return;
            }
            map.remove(objectKey);
            return;
        }
        else {
            final EventBuffer eventBuffer = (EventBuffer)value;
            final int size = eventBuffer.size;
            final Object[] content = eventBuffer.content;
            int removed = 0;
            final IntRange untilRange = CoreUtils.untilRange(0, size);
            int current = untilRange.first;
            final int last = untilRange.last;
            if (current <= last) {
                while (true) {
                    // Compacts in place: each element is first copied down by the count removed so
                    // far, so each match is overwritten by the next kept element. Example: [a, b,
                    // c] with b matching ends as [a, c] with size 2.
                    content[current - removed] = content[current];
                    if ((Boolean)predicate.invoke(content[current])) {
                        removed++;
                    }
                    if (current == last) {
                        break;
                    }
                    current++;
                }
            }
            // Nulls the freed tail slots so the buffer keeps no stale references.
            ArrayUtils.fill(size - removed, size, null, content);
            eventBuffer.size -= removed;
            if (eventBuffer.isEmpty()) {
                map.remove(objectKey);
            }
            if (eventBuffer.size == 1) {
                map.put(objectKey, eventBuffer.first());
            }
            return;
        }
    }
    
    /**
     * Returns every value in slot order and expands buffers. For an empty set it returns the
     * shared empty buffer, so any write to that result would be seen by every other caller that
     * receives it.
     */
    public static final EventBuffer flattenValues(final ObserverSet set) {
        if (set.isEmpty()) {
            final EventBuffer empty = EmptyValues.EMPTY_BUFFER;
            empty.getClass();
            return empty;
        }
        final EventBuffer eventBuffer = new EventBuffer();
        final Object[] values = set.values;
        final long[] controls = set.controls;
        // Each long in controls describes a group of 8 slots, and lastGroup is the index of the
        // final group scanned.
        final int lastGroup = controls.length - 2;
        if (lastGroup >= 0) {
            int group = 0;
            while (true) {
                long control = controls[group];
                // skips groups in which every slot is empty or deleted
                if ((~control << 7 & control & 0x8080808080808080L) != -9187201950435737472L) {
                    // Groups before lastGroup scan all 8 slots. When group == lastGroup, ~0 >>> 31
                    // is 1, so only 7 slots are scanned and the method returns after them.
                    final int slotCount = 8 - (~(group - lastGroup) >>> 31);
                    for (int slot = 0; slot < slotCount; slot++) {
                        // A control byte below 128 marks an occupied slot; the shift by 8 then
                        // moves to the next slot's byte.
                        if ((control & 0xFFL) < 128L) {
                            final Object o = values[(group << 3) + slot];
                            if (o instanceof EventBuffer) {
                                eventBuffer.addAll((EventBuffer)o);
                            }
                            else {
                                // An occupied slot must hold a non-null value, or this throws
                                // NullPointerException.
                                o.getClass();
                                eventBuffer.add(o);
                            }
                        }
                        control >>= 8;
                    }
                    if (slotCount != 8) {
                        return eventBuffer;
                    }
                }
                if (group == lastGroup) {
                    return eventBuffer;
                }
                group++;
            }
        }
        return eventBuffer;
    }
    
    @Override
    public final boolean equals(final Object o) {
        // Two wrappers are equal when their maps are equal.
        return o instanceof MultiValueMap && this.map.equals(((MultiValueMap)o).map);
    }
    
    @Override
    public final int hashCode() {
        return this.map.hashCode();
    }
    
    @Override
    public final String toString() {
        return "MultiValueMap(map=" + this.map + ")";
    }
}
