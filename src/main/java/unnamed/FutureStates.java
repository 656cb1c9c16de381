/*
 * Holds five shared SettingsRequest constants, each created once at class load with a label;
 * PARAM_CLAUSE's label is PARAM_CLAUSE_0 rather than its field name.
 */
package unnamed;

public abstract class FutureStates {

    public final static SettingsRequest STATE_REG = new SettingsRequest("STATE_REG");

    public final static SettingsRequest STATE_COMPLETED = new SettingsRequest("STATE_COMPLETED");

    public final static SettingsRequest STATE_CANCELLED = new SettingsRequest("STATE_CANCELLED");

    public final static SettingsRequest NO_RESULT = new SettingsRequest("NO_RESULT");

    public final static SettingsRequest PARAM_CLAUSE = new SettingsRequest("PARAM_CLAUSE_0");
}
