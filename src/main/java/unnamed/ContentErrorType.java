/*
 * Four reasons a content request can fail, usable wherever an ErrorReason is expected.
 */
package unnamed;

public enum ContentErrorType implements ErrorReason {
    NO_CONTENT_PROVIDERS,
    NO_DATA_AVAILABLE,
    NOT_PERMITTED,
    UNKNOWN;
}
