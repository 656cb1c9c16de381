/*
 * Listenable whose listener is set by passing a StateValue to setListener.
 */
package unnamed;

public interface ListenerHolder extends Listenable {
    void setListener(StateValue stateListener);
}
