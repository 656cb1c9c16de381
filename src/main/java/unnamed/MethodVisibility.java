/*
 * Defines five method visibility categories, from HIDDEN and VISIBLE through DROP.
 */
package unnamed;

public enum MethodVisibility {
    HIDDEN,
    VISIBLE,
    DEPRECATED_LIST_METHODS,
    NOT_CONSIDERED,
    DROP;

    private MethodVisibility() {
    }
}
