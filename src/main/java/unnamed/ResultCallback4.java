/*
 * Callback with separate entry points for a result value and a failure object.
 */
package unnamed;

public interface ResultCallback4 {

    void onResult(Object value);

    void onFailure(Object o);
}
