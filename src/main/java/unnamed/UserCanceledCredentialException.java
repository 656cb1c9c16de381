/*
 * Credential exception for a user-canceled create request, passing the platform's user-canceled
 * type string.
 */
package unnamed;

public final class UserCanceledCredentialException extends CredentialExceptionBase {
    public UserCanceledCredentialException(String str) {
        super(str, "android.credentials.CreateCredentialException.TYPE_USER_CANCELED");
    }
}
