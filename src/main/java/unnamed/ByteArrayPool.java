/*
 * Recycles byte arrays of 32768 bytes or more, keyed by exact length. release pushes a soft
 * reference onto a per-length ObjectStack held in a RecentCache. obtain pops references until one
 * still holds an array, and otherwise allocates a fresh one. The cache is locked only for lookup
 * and insert, and each stack is locked separately for its push or pop.
 */
package unnamed;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;

public final class ByteArrayPool extends ArrayPool {

    public final RecentCache cache = new RecentCache();

    {
        new RecentCache();
    }

    // Only arrays of at least 32768 bytes are pooled
    @Override
    public final byte[] obtain(int i) {
        Object obj;
        Object slot;
        RecentCache cache = this.cache;
        byte[] result = null;
        // Smaller requests always get a new array.
        if (i >= 32768) {
            synchronized (cache) {
                obj = cache.get(i);
            }
            ObjectStack stack = (ObjectStack) obj;
            if (stack != null) {
                do {
                    synchronized (stack) {
                        Object[] items = stack.items;
                        int top = stack.top;
                        slot = items[top];
                        items[top] = null;
                        // The mask wraps top through 0 to 511, so the stack acts as a 512-slot
                        // ring; popping at 0 moves top to 511.
                        stack.top = (top - 1) & 511;
                    }
                    Reference reference = (Reference) slot;
                    if (reference != null) {
                        byte[] pooled = (byte[]) reference.get();
                        if (pooled != null) {
                            result = pooled;
                        }
                    } else {
                        // An empty slot ends the search, while a cleared reference just leads to
                        // another pop.
                        break;
                    }
                } while (result == null);
            }
        }
        if (result == null) {
            return new byte[i];
        }
        return result;
    }

    @Override
    public final void release(byte[] bArr) {
        RecentCache cache = this.cache;
        int length = bArr.length;
        if (length >= 32768) {
            ObjectStack stack;
            synchronized (cache) {
                stack = (ObjectStack) cache.get(length);
                if (stack == null) {
                    stack = new ObjectStack();
                    cache.put(length, stack);
                }
            }
            SoftReference softReference = new SoftReference(bArr);
            synchronized (stack) {
                int i = (stack.top + 1) & 511;
                stack.top = i;
                stack.items[i] = softReference;
            }
        }
    }
}
