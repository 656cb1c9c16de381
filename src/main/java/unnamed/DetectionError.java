/*
 * Defines eleven detection errors, each a small code number that three matching switch statements
 * map to a readable message, an ErrorKind action and a short string code. The ten config, content
 * and storage errors coded 0 to 9 all resolve to ErrorKind.Detect, and only the date-write failure
 * resolves to ErrorKind.Display. A new error needs a constant and a case in every switch, because
 * each switch's default branch answers both for code 10 and for any unknown code.
 */
package unnamed;

public final class DetectionError extends ErrorUtils {

    public static final DetectionError CONFIG_PARSE_ERROR = new DetectionError((byte) 0);

    /**
     * Each later action constant copies the one declared just before it, so this value reaches
     * every action through STORAGE_DATE_READ_ACTION, and changing it changes all ten.
     */
    public static final ErrorKind CONFIG_PARSE_ACTION = ErrorKind.Detect;

    public static final DetectionError CONFIG_TIMEOUT = new DetectionError(
        (byte) 1);

    /**
     * Static fields initialise in declaration order, so each link in this chain must stay below
     * the field it reads; if it were moved above that field, it would read null.
     */
    public static final ErrorKind CONFIG_TIMEOUT_ACTION = DetectionError.CONFIG_PARSE_ACTION;

    public static final DetectionError CONFIG_UNKNOWN_ERROR = new DetectionError(
        (byte) 2);

    public static final ErrorKind CONFIG_UNKNOWN_ACTION = DetectionError.CONFIG_TIMEOUT_ACTION;

    public static final DetectionError CONTENT_PARSE_ERROR = new DetectionError(
        (byte) 3);

    public static final ErrorKind CONTENT_PARSE_ACTION = DetectionError.CONFIG_UNKNOWN_ACTION;

    public static final DetectionError CONTENT_TIMEOUT = new DetectionError(
        (byte) 4);

    public static final ErrorKind CONTENT_TIMEOUT_ACTION = DetectionError.CONTENT_PARSE_ACTION;

    public static final DetectionError CONTENT_UNKNOWN_ERROR = new DetectionError(
        (byte) 5);

    public static final ErrorKind CONTENT_UNKNOWN_ACTION = DetectionError.CONTENT_TIMEOUT_ACTION;

    public static final DetectionError STORAGE_CORRUPTED = new DetectionError((byte) 6);

    public static final ErrorKind STORAGE_CORRUPTED_ACTION = DetectionError.CONTENT_UNKNOWN_ACTION;

    public static final DetectionError STORAGE_CORRUPTED_DROP_FAILED = new DetectionError(
        (byte) 7);

    public static final ErrorKind STORAGE_DROP_ACTION = DetectionError.STORAGE_CORRUPTED_ACTION;

    /** Local storage contains an invalid last detected date. */
    public static final DetectionError STORAGE_DATE_INVALID = new DetectionError(
        (byte) 8);

    public static final ErrorKind STORAGE_DATE_INVALID_ACTION = DetectionError.STORAGE_DROP_ACTION;

    /** Cannot read from local storage a last detected date. */
    public static final DetectionError STORAGE_DATE_READ_FAILED = new DetectionError(
        (byte) 9);

    public static final ErrorKind STORAGE_DATE_READ_ACTION = DetectionError.STORAGE_DATE_INVALID_ACTION;

    /** Cannot write to local storage a last detected date. */
    public static final DetectionError STORAGE_DATE_WRITE_FAILED = new DetectionError(
        (byte) 10);

    /**
     * Apart from the first action, this is the only one set directly, which breaks the chain so
     * that the date-write failure alone gets ErrorKind.Display.
     */
    public static final ErrorKind STORAGE_DATE_WRITE_ACTION = ErrorKind.Display;

    /**
     * Selects the message, the action and the string code in every switch below. The constants use
     * 0 to 10, and any other value falls to the default branches and reads as the date-write
     * failure.
     */
    public final byte code;

    public DetectionError(byte code) {
        this.code = code;
    }

    @Override
    public final String getMessage() {
        // Codes 0 to 2 are config fetch failures, 3 to 5 are content fetch failures and 6 to 10
        // are local storage failures.
        switch (this.code) {
            case 0: {
                return "Failed to fetch config: failed to parse the response.";
            }
            case 1: {
                return "Failed to fetch config: timeout.";
            }
            case 2: {
                return "Failed to fetch config: unknown error.";
            }
            case 3: {
                return "Failed to fetch contents: failed to parse the response.";
            }
            case 4: {
                return "Failed to fetch contents: timeout.";
            }
            case 5: {
                return "Failed to fetch contents: unknown error.";
            }
            case 6: {
                return "Local storage is corrupted.";
            }
            case 7: {
                return "Local storage is corrupted, and failed to drop the flag.";
            }
            case 8: {
                return "The last detected date from local storage is invalid.";
            }
            case 9: {
                return "Failed to read last detected date from local storage.";
            }
            // Reached by code 10 and by any code the cases do not list.
            default: {
                return "Failed to write last detected date to local storage.";
            }
        }
    }

    @Override
    public final ErrorKind getAction() {
        // Returns the shared constants rather than building new values; for example, code 4 gives
        // CONTENT_TIMEOUT_ACTION, which the chain makes ErrorKind.Detect.
        switch (this.code) {
            case 0: {
                return DetectionError.CONFIG_PARSE_ACTION;
            }
            case 1: {
                return DetectionError.CONFIG_TIMEOUT_ACTION;
            }
            case 2: {
                return DetectionError.CONFIG_UNKNOWN_ACTION;
            }
            case 3: {
                return DetectionError.CONTENT_PARSE_ACTION;
            }
            case 4: {
                return DetectionError.CONTENT_TIMEOUT_ACTION;
            }
            case 5: {
                return DetectionError.CONTENT_UNKNOWN_ACTION;
            }
            case 6: {
                return DetectionError.STORAGE_CORRUPTED_ACTION;
            }
            case 7: {
                return DetectionError.STORAGE_DROP_ACTION;
            }
            case 8: {
                return DetectionError.STORAGE_DATE_INVALID_ACTION;
            }
            case 9: {
                return DetectionError.STORAGE_DATE_READ_ACTION;
            }
            default: {
                return DetectionError.STORAGE_DATE_WRITE_ACTION;
            }
        }
    }

    @Override
    public final String getCode() {
        // Config errors start with T1, content errors with T2 and storage errors with L; each is a
        // fixed string and is not computed from the byte.
        switch (this.code) {
            case 0: {
                return "T113";
            }
            case 1: {
                return "T111";
            }
            case 2: {
                return "T119";
            }
            case 3: {
                return "T213";
            }
            case 4: {
                return "T211";
            }
            case 5: {
                return "T219";
            }
            case 6: {
                return "L212";
            }
            case 7: {
                return "L213";
            }
            case 8: {
                return "L211";
            }
            case 9: {
                return "L210";
            }
            default: {
                return "L220";
            }
        }
    }
}
