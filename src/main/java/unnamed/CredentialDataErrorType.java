/*
 * Error type built on the androidx.credentials.TYPE_DATA_ERROR type string.
 */
package unnamed;

public final class CredentialDataErrorType extends ErrorSource2 {
    public CredentialDataErrorType() {
        super("androidx.credentials.TYPE_DATA_ERROR");
    }
}
