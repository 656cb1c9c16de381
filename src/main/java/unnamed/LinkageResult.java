/*
 * Six shared result objects, each with a message, a stage and a code chosen by its kind byte. The
 * stage fields alias just two ErrorKind values, Display and Detect, so several results share a
 * stage.
 */
package unnamed;

public final class LinkageResult extends Alignment {

    /**
     * Each result constant is paired with the stage that getStage returns for it. The STARTED,
     * NO_DISPLAY_TIME and SKIPPED stages all resolve to Display, and NO_CONFIG resolves to Detect.
     */
    public static final LinkageResult DISPLAY_RESULT = new LinkageResult((byte) 0);
    public static final ErrorKind DISPLAY_STAGE = ErrorKind.Display;
    public static final LinkageResult SUPPRESSED_RESULT = new LinkageResult((byte) 1);
    public static final ErrorKind DETECT_STAGE = ErrorKind.Detect;
    public static final LinkageResult STARTED_RESULT = new LinkageResult((byte) 2);
    public static final ErrorKind STARTED_STAGE = DISPLAY_STAGE;
    public static final LinkageResult NO_LAST_DISPLAY_RESULT = new LinkageResult((byte) 3);
    public static final ErrorKind NO_DISPLAY_TIME_STAGE = STARTED_STAGE;
    public static final LinkageResult NO_CONFIG_RESULT = new LinkageResult((byte) 4);
    public static final ErrorKind NO_CONFIG_STAGE = DETECT_STAGE;
    public static final LinkageResult SKIPPED_RESULT = new LinkageResult((byte) 5);
    public static final ErrorKind SKIPPED_STAGE = NO_DISPLAY_TIME_STAGE;
    public final byte kind;

    public LinkageResult(byte kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final String getMessage() {
        // Kinds 0 to 4 map to fixed messages. Any other kind, 5 included, gives the skipped
        // message.
        switch (this.kind) {
            case 0:
                return "linkage modal shown.";
            case 1:
                return "Suppressed by frequency control.";
            case 2:
                return "linkage flow started.";
            case 3:
                return "There is no last display time.";
            case 4:
                return "There is no valid config.";
            default:
                return "linkage flow skipped.";
        }
    }

    @Override
    public final ErrorKind getStage() {
        // Kinds 1 and 4 yield Detect. Kinds 0, 2 and 3, and any other value, yield Display.
        switch (this.kind) {
            case 0:
                return DISPLAY_STAGE;
            case 1:
                return DETECT_STAGE;
            case 2:
                return STARTED_STAGE;
            case 3:
                return NO_DISPLAY_TIME_STAGE;
            case 4:
                return NO_CONFIG_STAGE;
            default:
                return SKIPPED_STAGE;
        }
    }

    @Override
    public final String getCode() {
        // Codes follow the same kind switch; kind 3 is the only one outside the I00x range.
        switch (this.kind) {
            case 0:
                return "I004";
            case 1:
                return "I003";
            case 2:
                return "I005";
            case 3:
                return "I901";
            case 4:
                return "I002";
            default:
                return "I006";
        }
    }
}
