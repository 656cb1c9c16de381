/*
 * Anchor owned by d with kind e that can connect to a target anchor f using margin g and an
 * alternate margin h. Connecting registers this anchor in the target's dependents set a, and
 * disconnecting removes it again; i decides which kinds may connect. A value stored through l is
 * read back by d, which returns 0 until one is set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class jt1 {
    public boolean c;
    public int b;
    public final pu1 d;
    public final int e;
    public HashSet a;
    public int g;
    public int h;
    public jt1 f;
    public n2b i;

    public jt1(final pu1 owner, final int type) {
        this.a = null;
        this.g = 0;
        // Integer.MIN_VALUE in h means no alternate margin; e only uses h when it differs from
        // this.
        this.h = Integer.MIN_VALUE;
        this.d = owner;
        this.e = type;
    }

    public final void a(final jt1 target, final int margin) {
        // Connects without an alternate margin and without force, so i must accept the target.
        this.b(target, margin, Integer.MIN_VALUE, false);
    }

    public final boolean b(final jt1 target, final int margin, final int goneMargin, final boolean force) {
        // A null target disconnects instead and still reports success.
        if (target == null) {
            this.j();
            return true;
        }
        if (!force && !this.i(target)) {
            return false;
        }
        this.f = target;
        // The target's set is created on first use; being a HashSet, connecting twice to the same
        // target adds this only once.
        if (target.a == null) {
            target.a = new HashSet();
        }
        final HashSet dependents = this.f.a;
        if (dependents != null) {
            dependents.add(this);
        }
        this.g = margin;
        this.h = goneMargin;
        return true;
    }

    public final void c(final int orientation, final i7d group, final ArrayList list) {
        final HashSet dependents = this.a;
        if (dependents != null) {
            final Iterator iterator = dependents.iterator();
            while (iterator.hasNext()) {
                a72.f(((jt1) iterator.next()).d, orientation, list, group);
            }
        }
    }

    public final jt1 f() {
        // Kinds that o48.C maps to 1 through 4 return the owner's anchor L, M, J or K; 0 and 5 to
        // 8 have none, and any other value fails an assertion.
        switch (o48.C(this.e)) {
            case 1: {
                return this.d.L;
            }
            case 2: {
                return this.d.M;
            }
            case 3: {
                return this.d.J;
            }
            case 4: {
                return this.d.K;
            }
            case 0:
            case 5:
            case 6:
            case 7:
            case 8: {
                return null;
            }
            default: {
                ThrowHelper.throwAssertion(o48.B(this.e));
                return null;
            }
        }
    }

    public final int d() {
        if (!this.c) {
            return 0;
        }
        return this.b;
    }

    public final boolean g() {
        final HashSet dependents = this.a;
        if (dependents == null) {
            return false;
        }
        final Iterator iterator = dependents.iterator();
        while (iterator.hasNext()) {
            // True if any dependent's f() anchor is itself connected.
            if (((jt1) iterator.next()).f().h()) {
                return true;
            }
        }
        return false;
    }

    public final int e() {
        // Example: g = 16, h = 4 and a target whose owner has h0 equal to 8 give 4; if this
        // owner's h0 is 8 the result is 0 regardless.
        if (this.d.h0 == 8) {
            return 0;
        }
        final int goneMargin = this.h;
        if (goneMargin != Integer.MIN_VALUE && this.f != null && this.f.d.h0 == 8) {
            return goneMargin;
        }
        return this.g;
    }

    public final boolean h() {
        return this.f != null;
    }

    public final boolean i(final jt1 anchor) {
        if (anchor == null) {
            return false;
        }
        final pu1 owner = anchor.d;
        final int type = anchor.e;
        final int ownType = this.e;
        boolean connectable = true;
        // Same-kind anchors always connect, except kind 6, which needs F set on both owners.
        if (type == ownType) {
            if (ownType == 6) {
                if (anchor.d.F && this.d.F) {
                    return true;
                }
                connectable = false;
            }
            return connectable;
        }
        // The switch runs on the mapped kind o48.C(ownType) but compares the target's raw type;
        // when the target's owner is an oo4, type 9 (groups 2 and 4) or 8 (groups 1 and 3) is also
        // accepted.
        switch (o48.C(ownType)) {
            case 7:
            case 8:
            case 0: {
                return false;
            }
            case 6: {
                if (type == 8 || type == 6 || type == 9) {
                    return false;
                }
                return true;
            }
            case 5: {
                if (type == 2 || type == 4) {
                    return false;
                }
                return true;
            }
            case 4:
            case 2: {
                final boolean matchesVertical = type == 3 || type == 5;
                if (!(owner instanceof oo4)) {
                    return matchesVertical;
                }
                return matchesVertical || anchor.e == 9;
            }
            case 3:
            case 1: {
                final boolean matchesHorizontal = type == 2 || type == 4;
                if (!(owner instanceof oo4)) {
                    return matchesHorizontal;
                }
                return matchesHorizontal || anchor.e == 8;
            }
            default:
                ThrowHelper.throwAssertion(o48.B(ownType));
                return false;
        }
    }

    public final void j() {
        // Removes this from the target's dependents and drops that set once empty, then resets
        // connection, margins and stored value.
        final jt1 target = this.f;
        if (target != null) {
            final HashSet dependents = target.a;
            if (dependents != null) {
                dependents.remove(this);
                if (this.f.a.size() == 0) {
                    this.f.a = null;
                }
            }
        }
        this.a = null;
        this.f = null;
        this.h = Integer.MIN_VALUE;
        this.g = 0;
        this.c = false;
        this.b = 0;
    }

    public final void k() {
        final n2b variable = this.i;
        // Created on first use; afterwards the existing n2b is reused through c() instead of a new
        // one.
        if (variable == null) {
            this.i = new n2b(1);
        }
        else {
            variable.c();
        }
    }

    public final void l(final int value) {
        this.b = value;
        this.c = true;
    }

    @Override
    public final String toString() {
        return this.d.i0 + ":" + o48.B(this.e);
    }
}
