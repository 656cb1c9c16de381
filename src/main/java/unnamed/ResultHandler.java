/*
 * Callback-style contract: an implementation is handed a ResultRequest together with a
 * ResultCallback.
 */
package unnamed;

public interface ResultHandler {
    void handle(ResultRequest request, ResultCallback callback);
}
