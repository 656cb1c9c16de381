/*
 * A layout node whose measure step E sizes and places its child during an animated enter/exit
 * transition. The transition is o, with enter data z and exit data K. The optional factories w, x
 * and y animate the size, an offset and a slide, and N holds further tweens for the placement
 * block. O caches the size measured on the V pass, J0 picks the alignment kept in P, and B0 clears
 * the cache.
 */
package unnamed;

public final class q73 extends qv5 implements xu5 {

    public yp0 P;

    public ewb o;

    public uvb w;
    public uvb x;
    public uvb y;

    public s73 z;
    public jc3 K;
    public oua L;
    public a44 M;
    public d73 N;

    /**
     * Last child size from a V pass, width in the high 32 bits and height in the low; the literal
     * below marks it unset.
     */
    public long O;

    public final p73 Q;
    public final p73 R;

    public q73(ewb ewbVar, uvb uvbVar, uvb uvbVar2, uvb uvbVar3, s73 s73Var, jc3 jc3Var, oua ouaVar, a44 a44Var, d73 d73Var) {
        this.o = ewbVar;
        this.w = uvbVar;
        this.x = uvbVar2;
        this.y = uvbVar3;
        this.z = s73Var;
        this.K = jc3Var;
        this.L = ouaVar;
        this.M = a44Var;
        this.N = d73Var;
        // Unset marker for O; E uses the fresh measurement while O holds it.
        this.O = -9223372034707292160L;
        vu1.b(0, 0, 15);
        // Q and R are the p73 instances, built with bytes 0 and 1, that E passes as the first
        // argument to the size and slide factories.
        this.Q = new p73(this, (byte) 0);
        this.R = new p73(this, (byte) 1);
    }

    /**
     * For the PreEnter-to-Visible pair the enter side's (z) alignment wins and K's is the
     * fallback; otherwise K comes first and z second. Returns null when neither side has bounds.
     */
    public final yp0 J0() {
        yp0 alignment2;
        if (this.o.f().b(b73.PreEnter, b73.Visible)) {
            z61 boundsPlacement = this.z.a.c;
            if (boundsPlacement == null || (alignment2 = boundsPlacement.a) == null) {
                z61 boundsPlacement2 = this.K.a.c;
                if (boundsPlacement2 != null) {
                    return boundsPlacement2.a;
                }
                return null;
            }
        } else {
            z61 boundsPlacement3 = this.K.a.c;
            if (boundsPlacement3 == null || (alignment2 = boundsPlacement3.a) == null) {
                z61 boundsPlacement4 = this.z.a.c;
                if (boundsPlacement4 != null) {
                    return boundsPlacement4.a;
                }
                return null;
            }
        }
        return alignment2;
    }

    @Override
    public final void B0() {
        this.O = -9223372034707292160L;
    }

    @Override
    public final void h(cv5 cv5Var) {
    }

    @Override
    public final fw6 E(gw6 gw6Var, zv6 zv6Var, long j) {
        // While the transition's current and target states differ, P is fixed once and kept,
        // defaulting to jib.d when J0 finds nothing; when they match, P is cleared.
        if (this.o.a.i0() != this.o.d.getValue()) {
            if (this.P == null) {
                yp0 alignment = J0();
                this.P = alignment == null ? jib.d : alignment;
            }
        } else {
            this.P = null;
        }

        // On a V pass the child is measured as is, and its size is cached in O for later passes.
        if (gw6Var.V()) {
            int a;
            int i;
            td8 tdQ = zv6Var.u(j);
            // The mask stops a negative height from sign-extending over the width bits; 100 by 50
            // packs to (100 << 32) | 50.
            long id = (long) tdQ.a << 32 | tdQ.b & 4294967295L;
            this.O = id;
            a = (int) (id >> 32);
            i = (int) (id & 4294967295L);

            return gw6Var.D(a, i, q53.a, new lr(tdQ, (byte) 1));
        }

        // When M returns false, the child is measured and placed with no animation.
        if (!((Boolean) this.M.invoke()).booleanValue()) {
            td8 tdQ2 = zv6Var.u(j);
            return gw6Var.D(tdQ2.a, tdQ2.b, q53.a, new lr(tdQ2, (byte) 2));
        }

        d73 resolved = this.N;
        oua measure = resolved.b;
        s73 enter = resolved.e;
        jc3 exit = resolved.f;

        final tvb enterTween;
        // The enter tween starts from measure.f only when measure.a() holds.
        if (resolved.a != null) {
            f73 enterContext = new f73(enter, exit, (byte) 0);
            Float heightFloat = measure.a() ? Float.valueOf(measure.f) : null;
            g73 enterIntProvider = new g73(enter, exit, measure, (byte) 0);
            enterTween = resolved.a.a(enterContext, heightFloat, null, enterIntProvider);
        } else {
            enterTween = null;
        }

        final tvb exitTween;
        if (resolved.c != null) {
            f73 exitContext = new f73(enter, exit, (byte) 1);
            Float widthFloat2 = measure.a() ? Float.valueOf(measure.g) : null;
            bs heightAnim;
            if (measure.a()) {
                // A NaN or missing measure.j value starts the exit height animation at 0.
                float positionValue2 = measure.j != null ? measure.j.b() : Float.NaN;
                heightAnim = new bs(!Float.isNaN(positionValue2) ? positionValue2 : 0.0f);
            } else {
                heightAnim = null;
            }
            g73 exitIntProvider = new g73(enter, exit, measure, (byte) 1);
            exitTween = resolved.c.a(exitContext, widthFloat2, heightAnim, exitIntProvider);
        } else {
            exitTween = null;
        }

        kvb animKeyFrom;
        // In PreEnter the enter offset wins and the exit offset is the fallback; otherwise the
        // exit offset wins; with neither, animKeyFrom stays null.
        if (resolved.d.a.i0() == b73.PreEnter) {
            if (enter.a.d != null) {
                long offset1 = enter.a.d.b;

                animKeyFrom = new kvb(offset1);
            } else if (exit.a.d != null) {
                long offset2 = exit.a.d.b;

                animKeyFrom = new kvb(offset2);
            } else {
                animKeyFrom = null;
            }
        } else {
            if (exit.a.d != null) {
                long offset1 = exit.a.d.b;

                animKeyFrom = new kvb(offset1);
            } else if (enter.a.d != null) {
                long offset2 = enter.a.d.b;

                animKeyFrom = new kvb(offset2);
            } else {
                animKeyFrom = null;
            }
        }

        final tvb clipTween = resolved.g != null ? resolved.g.a(cq.h, measure.a() ? new kvb(measure.h) : null, null, new h73(animKeyFrom, enter, exit, measure)) : null;
        final h73 lambdaManager = new h73(measure, enterTween, exitTween, clipTween);

        td8 requestedSize = zv6Var.u(j);
        long packedSize = (long) requestedSize.a << 32 | requestedSize.b & 4294967295L;
        // Prefers the size cached in O over this pass's measurement.
        long childSize = !i95.a(this.O, -9223372034707292160L) ? this.O : packedSize;

        uvb widthAnim = this.w;
        tvb offsetTween = null;
        if (widthAnim != null) {
            o73 createOffsetAnim3 = new o73(this, childSize, (byte) 0);
            offsetTween = widthAnim.a(this.Q, null, null, createOffsetAnim3);
        }
        // Without a size animation the layout uses the measured size; the value then goes through
        // vu1.d with the constraints j.
        long fallbackValue = offsetTween != null ? ((i95) offsetTween.getValue()).a : packedSize;
        long shiftedValue = vu1.d(j, fallbackValue);

        uvb widthAnim2 = this.x;
        long longValue2 = 0L;
        if (widthAnim2 != null) {
            o73 createOffsetAnim0 = new o73(this, childSize, (byte) 2);
            tvb tvbA = widthAnim2.a(cq.k, null, null, createOffsetAnim0);
            longValue2 = ((a95) tvbA.getValue()).a;
        }

        uvb widthAnim3 = this.y;
        tvb slideTween = null;
        if (widthAnim3 != null) {
            a95 animKeyA = this.L.a() ? new a95(this.L.i) : null;
            cs csVar;
            if (this.L.a()) {
                // Both slide coordinates come from 0L, and a NaN result starts the slide at 0.
                float xValue = bic.b(0L);
                float yValue = bic.c(0L);
                csVar = new cs(!Float.isNaN(xValue) ? xValue : 0.0f, !Float.isNaN(yValue) ? yValue : 0.0f);
            } else {
                csVar = null;
            }
            o73 c2b = new o73(this, childSize, (byte) 1);
            slideTween = widthAnim3.a(this.R, animKeyA, csVar, c2b);
        }

        int i2 = (int) (shiftedValue & 4294967295L);

        // Lays out at the animated size; n73 places the child using the slide, sizes, offset and
        // the combined tweens.
        return gw6Var.D((int) (shiftedValue >> 32), i2, q53.a, new n73(this, slideTween, packedSize, childSize, shiftedValue, requestedSize, longValue2, lambdaManager));
    }
}
