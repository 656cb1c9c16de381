/*
 * An unchecked exception that carries a BaseFragment2 status alongside its message, for the
 * catcher to inspect.
 */
package unnamed;

public final class StatusException
extends RuntimeException {
    public final BaseFragment2 status;

    public StatusException(BaseFragment2 baseFragment2, String message) {
        super(message);
        this.status = baseFragment2;
    }
}
