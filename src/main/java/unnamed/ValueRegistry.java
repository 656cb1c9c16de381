/*
 * Keeps two tables of values by string key: fixed, filled once from the map passed in, and
 * pending, filled by a() with providers. d() flattens both into a HashMap by scanning each table's
 * long array eight bytes per word, invoking pending providers and checking each non-null result
 * through c(). e() hands out fixed values one at a time per key. fixed is never reassigned after
 * construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ValueRegistry implements fca {
    public final c44 invoker;
    public final lf7 fixed;
    /**
     * Created by the first a() call that accepts a key, and null until then.
     */
    public lf7 pending;

    public ValueRegistry(Map map, c44 invoker) {
        this.invoker = invoker;
        lf7 restored;
        // A null or empty map leaves fixed null, so every later read of it must check for null.
        if (map != null && !map.isEmpty()) {
            lf7 created = new lf7(map.size());
            Iterator iterator = map.entrySet().iterator();

            restored = created;
            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Object key = entry.getKey();
                Object value = entry.getValue();
                restored.n(key, value);
            }
        } else {
            restored = null;
        }

        this.fixed = restored;
    }

    /**
     * Accepts the key as soon as one character fails rg5.A; an empty key, or one where every
     * character passes, logs an error and returns null. Registering the same key twice appends to
     * one list in call order, and the returned MultiRoleHolder carries the table, value and key.
     */
    @Override
    public final eca a(String key, a44 value) {
        int length = key.length();

        for(int index = 0; index < length; ++index) {
            if (!rg5.A(key.charAt(index))) {
                lf7 registered = this.pending;
                if (this.pending == null) {
                    long[] emptyGroup = oea.a;
                    registered = new lf7();
                    this.pending = registered;
                }

                List values = (List) registered.g(key);
                if (values == null) {
                    values = new ArrayList();
                    registered.n(key, values);
                }

                values.add(value);
                return new MultiRoleHolder((byte)19, registered, value, key);
            }
        }

        ThrowHelper.logError("Registered key is empty or blank");
        return null;
    }

    @Override
    public final boolean c(Object value) {
        // The invoker's result must be a non-null Boolean, since it is unboxed here.
        Object result = this.invoker.invoke(value);
        return (Boolean)result;
    }

    @Override
    public final Map d() {
        // With neither table present, the shared q53.a map is returned instead of a new one.
        if (this.fixed == null && this.pending == null) {
            return q53.a;
        } else {
            int fixedCount;
            if (this.fixed != null) {
                fixedCount = this.fixed.e;
            } else {
                fixedCount = 0;
            }
            int pendingCount;
            if (this.pending != null) {
                pendingCount = this.pending.e;
            } else {
                pendingCount = 0;
            }
            // Sized from the e fields of both tables; a key present in both ends with the pending
            // entry, because pending is written second.
            Map map = new HashMap<>(fixedCount + pendingCount);
            Object[] fixedKeys;
            Object[] fixedValues;
            int lastGroup;
            int slots;
            int slot;
            int index;
            Object[] pendingKeys;
            Object[] pendingValues;

            Object key;
            String stringKey;
            List valueList;
            if (this.fixed != null) {
                lf7 fixedSet = this.fixed;
                fixedKeys = fixedSet.b;
                fixedValues = fixedSet.c;

                long[] hashes = fixedSet.a;

                // lastGroup is the index of the final word scanned; an array shorter than two
                // words means nothing is scanned.
                lastGroup = hashes.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;

                    while(true) {
                        long word = hashes[group];

                        // Words where this masked test equals the constant are skipped whole; all
                        // others are checked slot by slot.
                        if ((~word << 7 & word & -9187201950435737472L) != -9187201950435737472L) {

                            // Gives 8 for every group before lastGroup and 7 for lastGroup itself:
                            // with lastGroup 1, group 0 gives ~(-1)>>>31 = 0, and group 1 gives
                            // ~0>>>31 = 1.
                            slots = 8 - (~(group - lastGroup) >>> 31);

                            slot = 0;
                            while(slot < slots) {
                                // A low byte below 128 marks a filled slot whose key and value sit
                                // at index group*8 + slot; shifting right by 8 brings the next
                                // slot's byte down.
                                if ((word & 255L) < 128L) {
                                    index = (group << 3) + slot;
                                    key = fixedKeys[index];
                                    valueList = (List) fixedValues[index];
                                    map.put((String) key, valueList);
                                }

                                word >>= 8;
                                ++slot;
                            }

                            // Only the last group has fewer than eight slots, so this exits after
                            // it.
                            if (slots != 8) {
                                break;
                            }
                        }

                        if (group == lastGroup) {
                            break;
                        }

                        ++group;
                    }
                }
            }

            List values;
            if (this.pending != null) {
                lf7 pendingSet = this.pending;
                pendingKeys = pendingSet.b;
                pendingValues = pendingSet.c;

                long[] hashes = pendingSet.a;

                lastGroup = hashes.length - 2;
                if (lastGroup >= 0) {
                    int group = 0;

                    while(true) {
                        long word = hashes[group];

                        if ((~word << 7 & word & -9187201950435737472L) != -9187201950435737472L) {
                            slots = 8 - (~(group - lastGroup) >>> 31);

                            slot = 0;
                            while(slot < slots) {
                                if ((word & 255L) < 128L) {
                                    index = (group << 3) + slot;
                                    key = pendingKeys[index];
                                    values = (List) pendingValues[index];
                                    stringKey = (String)key;
                                    // A single provider is invoked once: a null result adds no
                                    // entry, and a non-null result that c() rejects logs a warning
                                    // and makes the whole call return null.
                                    if (values.size() == 1) {
                                        key = ((a44)values.get(0)).invoke();
                                        if (key != null) {
                                            if (!this.c(key)) {
                                                String msg = AppHelpers.unsavableMessage(key);
                                                ThrowHelper.logWarning(msg);
                                                return null;
                                            }

                                            map.put(stringKey, vg1.b(key));
                                        }
                                    } else {
                                        // With several providers, every result goes into the list
                                        // in registration order, nulls included, while any
                                        // rejected non-null result aborts the whole call with
                                        // null.
                                        int valueCount = values.size();
                                        ArrayList list = new ArrayList(valueCount);

                                        for(int j = 0; j < valueCount; ++j) {
                                            key = ((a44)values.get(j)).invoke();
                                            if (key != null && !this.c(key)) {
                                                String msg = AppHelpers.unsavableMessage(key);
                                                ThrowHelper.logWarning(msg);
                                                return null;
                                            }

                                            list.add(key);
                                        }

                                        map.put(stringKey, list);
                                    }
                                }

                                word >>= 8;
                                ++slot;
                            }

                            if (slots != 8) {
                                break;
                            }
                        }

                        if (group == lastGroup) {
                            break;
                        }

                        ++group;
                    }
                }
            }

            return map;
        }
    }

    // Takes the first restored value for the key and keeps the rest for later calls.
    @Override
    public final Object e(String key) {
        lf7 fixed = this.fixed;
        Object fixedValue = null;

        if (fixed != null) {
            fixedValue = fixed.l(key);
        }

        // A missing key or an empty list yields null.
        List fixedValues = (List)fixedValue;
        if (fixedValues != null && !fixedValues.isEmpty()) {
            // Example: a stored list [x, y, z] returns x after [y, z] is written into the slot
            // found by f(key); a one-item list is returned from without any write.
            if (fixedValues.size() > 1 && this.fixed != null) {
                int fixedValuesSize = fixedValues.size();
                lf7 fixedSet = this.fixed;

                // subList is a view of the stored list, not a copy.
                List moved = fixedValues.subList(1, fixedValuesSize);
                int index = fixedSet.f(key);
                if (index < 0) {
                    // A negative index from f is turned into its complement, so -4 becomes 3,
                    // before the slot is written.
                    index ^= -1;
                }
                Object[] fixedSetValues = fixedSet.c;
                Object previous = fixedSetValues[index];
                Object[] fixedSetKeys = fixedSet.b;
                fixedSetKeys[index] = key;
                fixedSetValues[index] = moved;
                List previousList = (List)previous;
            }

            Object firstValue = fixedValues.get(0);
            return firstValue;
        } else {
            return null;
        }
    }
}
