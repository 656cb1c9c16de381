/*
 * Declares a single accessor that supplies an error code string.
 */
package unnamed;

public interface ErrorCodeProvider {
    String getErrorCode();
}
