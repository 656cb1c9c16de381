/*
 * Cache key whose identity is only its ClassName: scope is stored but ignored by equals and
 * hashCode, so keys that differ only in scope compare equal.
 */
package unnamed;

public final class CacheKey3 {
    public final ClassName key;
    public final Scope2 scope;

    public CacheKey3(ClassName key, Scope2 scope) {
        this.key = key;
        this.scope = scope;
        // The null check runs after both fields are assigned, but it still throws before the
        // constructor returns.
        if (key == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof CacheKey3) && Intrinsics.areEqual(this.key, ((CacheKey3) obj).key);
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
