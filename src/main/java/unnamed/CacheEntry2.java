/*
 * Immutable cache record pairing a value with a lifetime and a creation time; expireTime is
 * derived once at construction from those two. Equality and hashing use value, lifetime and
 * createTime only, and toString leaves expireTime out.
 */
package unnamed;

public final class CacheEntry2 {
    public final Object value;
    public final long lifetime;
    public final long createTime;
    public final long expireTime;

    /**
     * Stamps createTime with the current wall-clock time.
     */
    public CacheEntry2(long j, Object t) {
        this(t, j, System.currentTimeMillis());
    }

    public CacheEntry2(Object t, long j, long j2) {
        this.value = t;
        this.lifetime = j;
        this.createTime = j2;
        this.expireTime = this.createTime + DurationUtil.toMillis(this.lifetime);
    }

    /**
     * Checks against the lifetime passed in, not the stored one. A negative elapsed time, as after
     * the clock moves back, counts as expired. Otherwise the entry expires once elapsed reaches
     * the limit, so with toMillis(lifetime) = 500 and 500 ms elapsed it is already expired.
     */
    public final boolean isExpired(long lifetime) {
        long elapsed = System.currentTimeMillis() - this.createTime;
        return elapsed < 0 || DurationUtil.toMillis(lifetime) <= elapsed;
    }

    public String toString() {
        String lifetimeText = DurationUtil.format(this.lifetime);
        StringBuilder builder = new StringBuilder("CacheEntry(value=").append(this.value).append(", lifetime=").append(lifetimeText)
                .append(", createTime=");
        return LongToStringHelper.finish(this.createTime, ")", builder);
    }

    public int hashCode() {
        int i = (this.value == null ? 0 : this.value.hashCode()) * 31;
        DurationSettings settings = DurationUtil.DEFAULT;
        int combined = LongHashHelper.combine(i, 31, this.lifetime);
        return Long.hashCode(this.createTime) + combined;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheEntry2)) {
            return false;
        }
        CacheEntry2 that = (CacheEntry2) o;
        return RuntimeChecks.areEqual(this.value, that.value) && DurationUtil.sameDuration(this.lifetime, that.lifetime) && this.createTime == that.createTime;
    }
}
