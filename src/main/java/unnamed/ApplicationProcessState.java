/*
 * Enumerates four application process states, each carrying a small integer code that getValue
 * returns.
 */
package unnamed;

public enum ApplicationProcessState implements IntValued {
    APPLICATION_PROCESS_STATE_UNKNOWN(0),
    FOREGROUND(1),
    BACKGROUND(2),
    FOREGROUND_BACKGROUND(3);

    public final byte value;

    ApplicationProcessState(int i) {
        // Codes 0 to 3 fit in a byte unchanged.
        this.value = (byte) i;
    }

    @Override
    public final int getValue() {
        return this.value;
    }
}
