/*
 * Four constants, whose ordinals 0 to 3 follow declaration order.
 */
package unnamed;

public enum LocationSubmitResult {

    SUBMIT,
    UNACCEPTABLE_LOCATION,
    UNKNOWN_LOCATION,
    FAKED_LOCATION
}
