/*
 * Computes a value lazily with the initializer and keeps it only through a soft reference, so the
 * garbage collector may clear it and the next call then recomputes it.
 */
package unnamed;

import java.lang.ref.SoftReference;

public final class SoftLazyValue implements Producer {
    public static final ServiceLocatorProvider NULL_MARKER = new ServiceLocatorProvider((byte) 24);
    public final Producer initializer;
    public volatile SoftReference cached;

    /**
     * A non-null initial value is cached at once; null leaves the cache empty, so the first invoke
     * computes.
     */
    public SoftLazyValue(Object value, Producer initializer) {
        if (initializer == null) {
            ThrowHelper.throwWithMessage("Argument for @NotNull parameter 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties$LazySoftVal.<init> must not be null");
            throw null;
        }
        this.cached = null;
        this.initializer = initializer;
        if (value != null) {
            this.cached = new SoftReference(value);
        }
    }

    @Override
    public final Object invoke() {
        // A computed null is stored as NULL_MARKER so it is cached too; a cached marker comes back
        // as null without calling the initializer again.
        Object marker = NULL_MARKER;
        SoftReference softReference = this.cached;
        if (softReference != null) {
            Object value = softReference.get();
            if (value != null) {
                if (value == marker) {
                    return null;
                }
                return value;
            }
        }
        Object computed = this.initializer.invoke();
        if (computed != null) {
            marker = computed;
        }
        this.cached = new SoftReference(marker);
        return computed;
    }
}
