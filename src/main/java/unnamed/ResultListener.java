/*
 * Callback interface with one method that receives an EventResult.
 */
package unnamed;

public interface ResultListener {

    void onEventReceived(EventResult result);
}
