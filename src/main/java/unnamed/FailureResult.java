/*
 * Serializable holder for a failure's throwable. Equality, hash code and text are all taken from
 * the wrapped exception.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.io.Serializable;

public final class FailureResult implements Serializable {
    public final Throwable exception;

    public FailureResult(Throwable exception) {
        // Calling getClass rejects a null exception with a NullPointerException before anything is
        // stored.
        exception.getClass();
        this.exception = exception;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof FailureResult) || !Intrinsics.areEqual(this.exception, ((FailureResult) other).exception)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }

    @Override
    public final String toString() {
        return "Failure(" + this.exception + ')';
    }
}
