/*
 * Callback that receives a ListenerEvent together with an enabled or disabled flag.
 */
package unnamed;

public interface StatusListener {
    void onChanged(ListenerEvent event, boolean enabled);
}
