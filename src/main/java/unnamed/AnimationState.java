/*
 * Precomputes a decay animation from a start value, a start velocity and a decay spec, then
 * answers per-play-time queries. The h3c pair converts in both directions: b.a maps a value to an
 * fs vector and b.b maps a vector back to a value. Scratch vectors c and b are created lazily
 * inside cv8 and reused on later calls. Once e(playTimeNanos) holds, queries return the fixed end
 * fields.
 */
package unnamed;

public final class AnimationState implements pr {
    public final cv8 cache;
    public final fs currentVector;
    public final Object currentValue;
    public final long durationNanos;
    public final fs endVelocity;
    public final h3c startVector;
    public final Object startValue;
    public final fs startVelocity;

    public AnimationState(jb2 decaySpec, h3c b, Object obj, fs velocity) {
        this.cache = new cv8(decaySpec.a);
        this.startVector = b;
        this.startValue = obj;
        fs valueVector = (fs) b.a.invoke(obj);
        this.startVelocity = valueVector;
        this.endVelocity = m51.A(velocity);
        this.currentValue = b.b.invoke(this.cache.p(valueVector, velocity));
        fs velocityVector = (fs) this.cache.c;
        if (velocityVector == null) {
            velocityVector = valueVector.c();
            this.cache.c = velocityVector;
        }
        int size = velocityVector.b();
        long duration = 0;
        for (int i = 0; i < size; i++) {
            // Each component's time is exp(b03.b(velocity_i) / (gn3.a - 1)) * 1000 ms, truncated
            // to a long and scaled to nanoseconds, and the longest component wins; for example, an
            // exponential of 0.25 gives 250,000,000 ns.
            duration = Math.max(duration, 1000000 * ((long) (Math.exp(((b03) ((ib8) this.cache.a).b).b(velocity.a(i)) / (gn3.a - 1.0d)) * 1000.0d)));
        }
        this.durationNanos = duration;
        this.currentVector = m51.A(this.cache.q(duration, this.startVelocity, velocity));
        int targetSize = this.currentVector.b();
        // Each component of the end vector is passed through ex0.f with bounds -0.0F and 0.0F
        // before it is stored.
        for (int i2 = 0; i2 < targetSize; i2++) {
            fs target = this.currentVector;
            float a = target.a(i2);
            this.cache.getClass();
            this.cache.getClass();
            target.e(i2, ex0.f(a, -0.0F, 0.0F));
        }
    }

    @Override // unnamed.pr
    public final boolean a() {
        return false;
    }

    @Override // unnamed.pr
    public final long b() {
        return this.durationNanos;
    }

    @Override // unnamed.pr
    public final h3c c() {
        return this.startVector;
    }

    @Override // unnamed.pr
    public final fs d(long playTimeNanos) {
        return e(playTimeNanos) ? this.currentVector : this.cache.q(playTimeNanos, this.startVelocity, this.endVelocity);
    }

    @Override // unnamed.pr
    public final Object f(long playTimeNanos) {
        if (!e(playTimeNanos)) {
            c44 b = this.startVector.b;
            cv8 a = this.cache;
            fs valueVector = (fs) a.b;
            fs start = this.startVelocity;
            // cache.b is created once from the start vector and then reused, so each call
            // overwrites the components the previous call wrote.
            if (valueVector == null) {
                valueVector = start.c();
                a.b = valueVector;
            }
            int size = valueVector.b();
            for (int i = 0; i < size; i++) {
                fs vector = (fs) a.b;
                if (vector == null) {
                    fb5.L("valueVector");
                    throw null;
                }
                ib8 flingSpec = (ib8) a.a;
                float startValue = start.a(i);
                float startSpeed = this.endVelocity.a(i);
                long playTimeMillis = playTimeNanos / 1000000;
                fn3 flingInfo = ((b03) flingSpec.b).a(startSpeed);
                long flingDuration = flingInfo.c;
                // The fraction is elapsed milliseconds over the fling duration, or 1 when that
                // duration is not positive; 150 ms of a 300 ms fling gives 0.5.
                float f = flingDuration > 0 ? ((float) playTimeMillis) / ((float) flingDuration) : 1.0f;
                float distance = flingInfo.b;
                vector.e(i, (Math.signum(flingInfo.a) * distance * gm.a(f).a) + startValue);
            }
            fs result = (fs) a.b;
            if (result == null) {
                fb5.L("valueVector");
                throw null;
            }
            return b.invoke(result);
        }
        return this.currentValue;
    }

    @Override // unnamed.pr
    public final Object g() {
        return this.currentValue;
    }
}
