/*
 * Outcome holding an IOException, which getThrowable returns unchanged.
 */
package unnamed;

import java.io.IOException;

public final class IoFailure implements Outcome {
    public final IOException exception;
    public IoFailure(IOException exception) {
        this.exception = exception;
    }

    public final Throwable getThrowable() {
        return exception;
    }
}
