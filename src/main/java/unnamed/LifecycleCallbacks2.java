/*
 * Declares onStart and onStop for implementers to receive start and stop signals.
 */
package unnamed;

public interface LifecycleCallbacks2 {
    void onStart();

    void onStop();
}
