/*
 * Session verbosity levels. The constructor value is reduced to a boolean, so getValue returns 1
 * for any nonzero constructor value and 0 otherwise.
 */
package unnamed;

public enum SessionVerbosity implements ValueEnum {
    SESSION_VERBOSITY_NONE(0),
    GAUGES_AND_SYSTEM_EVENTS(1);
    public final boolean enabled;
    private SessionVerbosity(int value) {
        this.enabled = value != 0;
    }
    @Override
    public final int getValue() {
        return this.enabled ? 1 : 0;
    }
}
