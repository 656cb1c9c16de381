/*
 * ReadFailure variant that holds an IllegalStateException cause together with its releasable
 * value.
 */
package unnamed;

public final class IllegalStateFailure extends ReadFailure {
    public IllegalStateFailure(IllegalStateException cause, ReleasableValue releasableValue) {
        super(cause, releasableValue);
    }
}
