/*
 * Enumerates the kind of change to apply to a listener.
 */
package unnamed;

public enum ListenerAction {

    NO_OP,

    ADD,

    REMOVE,
}
