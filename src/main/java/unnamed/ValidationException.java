/*
 * BaseException subtype that only passes a message up to its parent.
 */
package unnamed;

public final class ValidationException extends BaseException {
   public ValidationException(String message) {super(message);}
}
