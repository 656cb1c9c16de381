/*
 * Enumerates three styles in declaration order: NONE, ZERO, SPACE.
 */
package unnamed;

public enum PlaceholderStyle {
    NONE,
    ZERO,
    SPACE;

    PlaceholderStyle() {
    }
}
