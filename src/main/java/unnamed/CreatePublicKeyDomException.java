/*
 * DOM exception for public-key credential creation whose type is a fixed prefix followed by the
 * error source's name; it keeps the source that produced the error.
 */
package unnamed;

public final class CreatePublicKeyDomException extends DomException {
    public static final int flagNone = 0;
    public static final int defaultFlags;
    public final ErrorSource2 request;
    public final String type;

    static {
        defaultFlags = 0;
    }

    public CreatePublicKeyDomException(ErrorSource2 errorSource2, String str) {
        // The superclass receives the same prefixed type string that getType returns.
        super(str, "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(errorSource2.name));
        this.type = "androidx.credentials.TYPE_CREATE_PUBLIC_KEY_CREDENTIAL_DOM_EXCEPTION/".concat(errorSource2.name);
        if (getType().length() <= 0) {
            Errors.illegalArgument("type must not be empty");
            throw null;
        }
        this.request = errorSource2;
    }

    @Override
    public final String getType() {
        return this.type;
    }
}
