/*
 * Pairs a start callback with a stop callback.
 */
package unnamed;

public interface Callbacks {

    void onStart();

    void onStop();

}
