/*
 * Callback interface whose single method receives an AbstractDataEncoder instance as its event.
 */
package unnamed;

public interface EventListener2 {
    void onEvent(AbstractDataEncoder event);
}
