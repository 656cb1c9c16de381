/*
 * Lists job states, marking INCOMPLETE and COMPLETE as terminal and INACTIVE and ACTIVE as not.
 */
package unnamed;

public enum JobState {
    INACTIVE(false),
    ACTIVE(false),
    INCOMPLETE(true),
    COMPLETE(true);
    
    public final boolean terminal;

    private JobState(boolean terminal) {
        this.terminal = terminal;
    }
}
