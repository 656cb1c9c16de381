/*
 * Exception that carries a cause and an integer code, passing both unchanged to its superclass.
 */
package unnamed;

public final class CodedException extends ErrorCodeException {
    public CodedException(Exception exception, int i) {
        super(exception, i);
    }
}
