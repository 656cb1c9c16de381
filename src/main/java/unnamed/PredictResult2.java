/*
 * Immutable value pairing a non-null gid with an accuracy score, with equality and hashing over
 * both fields.
 */
package unnamed;

import java.util.Objects;

public final class PredictResult2 {

    public final String gid;
    public final double accuracy;

    public PredictResult2(String gid, double accuracy) {
        // A null gid throws NullPointerException with the message "gid".
        Objects.requireNonNull(gid, "gid");
        this.gid = gid;
        this.accuracy = accuracy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof PredictResult2))
            return false;
        PredictResult2 other = (PredictResult2) obj;
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, which
        // matches Double.hashCode below.
        return Objects.equals(gid, other.gid) && Double.compare(accuracy, other.accuracy) == 0;
    }

    @Override
    public final int hashCode() {
        int result = gid.hashCode();
        result = 31 * result + Double.hashCode(accuracy);
        return result;
    }

    @Override
    public final String toString() {
        return "PredictResult(gid=" + gid + ", accuracy=" + accuracy + ")";
    }

    public static final PredictResult2 EMPTY = new PredictResult2("", 0.0);
}
