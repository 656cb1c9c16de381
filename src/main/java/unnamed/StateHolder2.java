/*
 * Holder that creates one StateStore per instance and keeps it in a final field.
 */
package unnamed;

public final class StateHolder2 {
    public final StateStore state = new StateStore();
}
