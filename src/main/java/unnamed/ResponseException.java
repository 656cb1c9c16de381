/*
 * Checked exception that carries the Response being handled. It is built from either a message or
 * an UnsupportedInputFormatException cause.
 */
package unnamed;

public final class ResponseException extends Exception {
   public final Response response;

   public ResponseException(String message, Response response) {
      super(message);
      this.response = response;
   }

   public ResponseException(UnsupportedInputFormatException exception, Response response) {
      super(exception);
      this.response = response;
   }
}
