/*
 * Immutable value key made of a context, density options, a duration and a state, compared and
 * hashed over all four fields so equal keys land together in hash-based lookups.
 */
package unnamed;

import android.content.Context;

public final class ContextKey {
    public final Context context;
    public final DensityScale options;
    public final long duration;
    public final ContextState state;

    public ContextKey(Context context, DensityScale options, long duration, ContextState state) {
        this.context = context;
        this.options = options;
        this.duration = duration;
        this.state = state;
    }

    @Override
    public final boolean equals(Object obj) {
        ContextKey contextKey;
        if (this == obj) {
            return true;
        }
        Class<?> cls = obj != null ? obj.getClass() : null;
        Class<?> cls2 = ContextKey.class;
        if (!cls2.equals(cls)) {
            return false;
        }
        contextKey = (ContextKey) obj;
        if (Intrinsics.areEqual(this.context, contextKey.context) && Intrinsics.areEqual(this.options, contextKey.options)) {
            int stability = Dimension.stability;
            if (PackedValues.areEqual(this.duration, contextKey.duration) && this.state.equals(contextKey.state)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i2 = (this.options.hashCode() + this.context.hashCode() * 31) * 31;
        int stability = Dimension.stability;
        int i3 = LongHash.combine(i2, 31, this.duration);
        ContextState coverage = this.state;
        return coverage.hashCode() + i3;
    }
}
