package unnamed;

/**
 * Every callback does nothing by default, so implementers override only the ones they need.
 */
public interface LifecycleCallbacks extends ObserverHandle {
    default void onCreate(LifecycleHost owner) {
    }

    default void onStart(LifecycleHost owner) {
    }

    default void onResume(LifecycleHost owner) {
    }

    default void onPause(LifecycleHost owner) {
    }

    default void onStop(LifecycleHost owner) {
    }

    default void onDestroy(LifecycleHost owner) {
    }
}
