/*
 * A mutable record of an id, a d04 config, four enter, exit and pop values, a compact flag, and
 * current and target t26 states.
 */
package unnamed;

public final class StateRecord {
    public int enterValue;
    public int exitValue;
    public int popEnterValue;
    public int popExitValue;
    public int id;
    public d04 config;
    public boolean isCompact;
    public t26 currentState;
    public t26 targetState;

    public StateRecord(int id, d04 config) {
        this.id = id;
        this.config = config;
        this.isCompact = false;
        // Both states start at RESUMED. The two constructors differ in argument order and in
        // isCompact, which is false here and true in the other.
        this.targetState = this.currentState = t26.RESUMED;
    }

    public StateRecord(d04 config, int id, int extra) {
        this.id = id;
        this.config = config;
        this.isCompact = true;
        this.targetState = this.currentState = t26.RESUMED;
    }

    /**
     * The no-argument form leaves both states and config null and all ints at zero.
     */
    public StateRecord() {
    }
}
