/*
 * The three states an item can take: enabled, disabled or expired.
 */
package unnamed;

public enum ItemState {
    ENABLED,
    DISABLED,
    EXPIRED;

    private ItemState() {
    }
}
