/*
 * Carries an ErrorInfo2 as a BaseTask result; equality, hash code and text all come from that
 * error.
 */
package unnamed;

public final class Failure extends BaseTask {
    public final ErrorInfo2 error;

    public Failure(ErrorInfo2 errorInfo) {
        this.error = errorInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Failure) {
                Failure fa = (Failure) o;
                if (this.error.equals(fa.error)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * error is dereferenced here and in equals, so a null error makes both throw
     * NullPointerException.
     */
    @Override
    public int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public String toString() {
        return "Failure(error=" + this.error + ")";
    }
}
