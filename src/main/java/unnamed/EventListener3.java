/*
 * Receives three events: a selection by id, a text update, and a dismissal.
 */
package unnamed;

public interface EventListener3 {

    void onSelect(Integer id);

    void onUpdate(String text, Integer start);

    void onDismiss();
}
