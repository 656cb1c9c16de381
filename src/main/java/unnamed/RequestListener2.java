/*
 * Callback pair for a request, with one method for a failure and one for a ResultInfo, and each
 * returns a boolean.
 */
package unnamed;

public interface RequestListener2 {
    boolean onError(Exception e);

    boolean onResult(ResultInfo result);
}
