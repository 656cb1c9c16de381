/*
 * Checked exception that carries a message and its underlying cause.
 */
package unnamed;

public final class WrappedException2 extends Exception {
    public WrappedException2(final String message, final Throwable cause) {
        super(message, cause);
    }
}
