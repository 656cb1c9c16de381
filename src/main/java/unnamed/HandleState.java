/*
 * Pairs a handle with a mutable active flag that starts out false.
 */
package unnamed;

public final class HandleState {
    public boolean active;
    public final Handle handle;

    public HandleState(Handle handle) {
        this.handle = handle;
    }
}
