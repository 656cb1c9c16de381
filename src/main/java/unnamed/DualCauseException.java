/*
 * Carries two error causes: the description always comes from the primary cause, and the secondary
 * cause is only stored.
 */
package unnamed;

public final class DualCauseException extends ErrorUtils {
    public final ErrorCause primary;
    public final ErrorCause secondary;

    public DualCauseException(ErrorCause errorCause, ErrorCause errorCause2) {
        this.primary = errorCause;
        this.secondary = errorCause2;
    }

    @Override
    public final String getDescription() {
        return this.primary.description;
    }
}
