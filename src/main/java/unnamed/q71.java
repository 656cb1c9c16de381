/*
 * A fixed-size segment in a jja chain that holds ew0.b slots for the channel g. Each slot uses two
 * cells of h: cell 2i for the stored element and cell 2i+1 for the slot state. State changes go
 * through k, a compare-and-set that retries while the cell still holds the expected value. h
 * drives a slot to a final marker, clears its element and finishes through m.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class q71 extends jja {
    public final cw0 g;
    public final AtomicReferenceArray h;

    public q71(long j, q71 q71Var, cw0 channel, int i) {
        super(j, q71Var, i);
        this.g = channel;
        // Two cells per slot, so slot 3 uses cell 6 for its element and cell 7 for its state.
        this.h = new AtomicReferenceArray(ew0.b * 2);
    }

    @Override
    public final int g() {
        return ew0.b;
    }

    @Override
    public final void h(int i, my1 my1Var) {
        int iB = ew0.b;
        // An index of ew0.b or more selects the z variant and is shifted back into range, so index
        // ew0.b + 3 means slot 3 with z true.
        boolean z = i >= iB;
        if (z) {
            i -= iB;
        }
        this.h.get(i * 2);
        // Retries until the state settles. A psc or qsc state is swapped for ew0.j when z, else
        // ew0.k. A lost swap rereads the state and tries again.
        while (true) {
            Object objL = l(i);
            if (objL instanceof psc) {
                if (k(i, objL, z ? ew0.j : ew0.k)) {
                    n(i, null);
                    // m gets !z, so only the non-z case reports the slot's global index to the
                    // channel.
                    m(i, !z);
                    if (z) {
                        this.g.getClass();
                    }
                    return;
                }
            } else if (objL instanceof qsc) {
                if (k(i, objL, z ? ew0.j : ew0.k)) {
                    n(i, null);
                    m(i, !z);
                    if (z) {
                        this.g.getClass();
                    }
                    return;
                }
            } else {
                // Already at a final marker: only the element cell is cleared.
                if (objL == ew0.j || objL == ew0.k) {
                    n(i, null);
                    if (z) {
                        this.g.getClass();
                        return;
                    }
                    return;
                }
                // For ew0.g and ew0.f the loop spins, rereading the state until another thread
                // changes it.
                if (objL == ew0.g) {
                    continue;
                }
                if (objL == ew0.f) {
                    continue;
                }
                // ew0.i, ew0.d and ew0.l leave the slot unchanged; any other state goes to ia3.h
                // with a message.
                if (objL != ew0.i && objL != ew0.d && objL != ew0.l) {
                    ia3.h("unexpected state: ", objL);
                    return;
                }
                return;
            }
        }
    }

    public final boolean k(int i, Object obj, Object obj2) {
        int i2 = (i * 2) + 1;
        AtomicReferenceArray atomicReferenceArray;
        do {
            atomicReferenceArray = this.h;
            if (atomicReferenceArray.compareAndSet(i2, obj, obj2)) {
                return true;
            }
        } while (atomicReferenceArray.get(i2) == obj);
        return false;
    }

    public final Object l(int i) {
        return this.h.get((i * 2) + 1);
    }

    public final void m(int i, boolean z) {
        if (z) {
            cw0 channel = this.g;
            channel.getClass();
            // The global position is d times ew0.b plus i; for example, d of 2 and slot 5 give
            // 2·ew0.b + 5.
            channel.O((d * ((long) ew0.b)) + i);
        }
        i();
    }

    public final void n(int i, Object obj) {
        this.h.set(i * 2, obj);
    }

    public final void o(int i, Object obj) {
        this.h.set((i * 2) + 1, obj);
    }
}
