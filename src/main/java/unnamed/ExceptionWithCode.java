/*
 * Exception carrying an integer code and a cause, both passed unchanged to RecognitionException.
 */
package unnamed;

public final class ExceptionWithCode extends RecognitionException {
    public ExceptionWithCode(Integer code, Throwable cause) {
        super(code, cause);
    }
}
