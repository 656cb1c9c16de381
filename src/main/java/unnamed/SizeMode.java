/*
 * Two size choices, small and large, carrying no extra data.
 */
package unnamed;

public enum SizeMode {
    SMALL,
    LARGE;

    SizeMode() {
    }
}
