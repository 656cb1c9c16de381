/*
 * CancellationException that carries an int code and an AnimationState2, both stored as passed in.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class CancelledException extends CancellationException {
    public final int code;
    public final AnimationState2 cause;

    public CancelledException(int code, AnimationState2 state) {
        this.code = code;
        this.cause = state;
    }
}
