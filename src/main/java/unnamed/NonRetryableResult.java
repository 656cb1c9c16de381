/*
 * Result that carries a list of records together with an optional error, compared and hashed by
 * both.
 */
package unnamed;

import java.util.List;

public final class NonRetryableResult implements RecordsResult {
    public final List records;

    public final Throwable error;

    public NonRetryableResult(List list, Throwable th) {
        this.records = list;
        // May be null. equals then requires the other error to be null too, and hashCode uses 0
        // for it.
        this.error = th;
    }

    @Override
    public final List getRecords() {
        return this.records;
    }

    public final Throwable getError() {
        return this.error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NonRetryableResult)) {
            return false;
        }
        NonRetryableResult nonRetryableResult = (NonRetryableResult) obj;
        return this.records.equals(nonRetryableResult.records) && Intrinsics.areEqual(this.error, nonRetryableResult.error);
    }

    @Override
    public final int hashCode() {
        int iHashCode = this.records.hashCode() * 31;
        Throwable th = this.error;
        return iHashCode + (th == null ? 0 : th.hashCode());
    }

    @Override
    public final String toString() {
        // Printed as NonRetryable(records=..., error=...), so a null error shows as error=null.
        return "NonRetryable(records=" + this.records + ", error=" + this.error + ')';
    }
}
