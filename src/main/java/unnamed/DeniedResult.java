/*
 * Permission result for a denial, carrying whether a rationale should be shown. Two instances are
 * equal when that flag matches, and it prints as Denied(shouldShowRationale=...).
 */
package unnamed;

public final class DeniedResult implements PermissionResult {
    public final boolean shouldShowRationale;

    public DeniedResult(final boolean shouldShowRationale) {
        this.shouldShowRationale = shouldShowRationale;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeniedResult)) {
            return false;
        }
        if (this.shouldShowRationale != ((DeniedResult)o).shouldShowRationale) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.shouldShowRationale);
    }

    @Override
    public String toString() {
        return "Denied(shouldShowRationale=" + this.shouldShowRationale + ')';
    }
}
