/*
 * Wraps a single ViewState in a final field set by the constructor.
 */
package unnamed;

public final class StateHolder5 {
    public final ViewState state;

    public StateHolder5(final ViewState state) {
        this.state = state;
    }
}
