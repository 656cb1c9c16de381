/*
 * Credential retrieval failure carrying the given message and the unknown-type identifier string.
 */
package unnamed;

public final class UnknownCredentialException extends GetCredentialExceptionBase {
  public UnknownCredentialException(String message) {
    super(message, "android.credentials.GetCredentialException.TYPE_UNKNOWN");
  }
}
