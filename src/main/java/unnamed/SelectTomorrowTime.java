/*
 * A TimeSelectAction that carries one tomorrow string. equals, hashCode and toString all depend
 * only on that string, so two instances with equal strings act as the same key. tomorrow must be
 * non-null, because equals and hashCode call methods on it.
 */
package unnamed;

public final class SelectTomorrowTime implements TimeSelectAction {
    public final String tomorrow;

    public SelectTomorrowTime(String str) {
        this.tomorrow = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SelectTomorrowTime)) {
                return false;
            }
            return this.tomorrow.equals(((SelectTomorrowTime) obj).tomorrow);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.tomorrow.hashCode();
    }

    @Override
    public final String toString() {
        return StringHelpers.concat("SelectTomorrowTime(tomorrow=", this.tomorrow, ")");
    }
}
