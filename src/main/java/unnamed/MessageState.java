/*
 * Enumerates three message states: PENDING, IN_FLIGHT and SENT.
 */
package unnamed;

public enum MessageState {
    PENDING,
    IN_FLIGHT,
    SENT
}
