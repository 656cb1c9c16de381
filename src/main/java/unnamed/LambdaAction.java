/*
 * UiAction pairing a label with a Function0. toString shows the label and the action's hashCode
 * rather than the action itself.
 */
package unnamed;

public final class LambdaAction implements UiAction {
    public final String label;
    public final Function0 action;

    public LambdaAction(String label, Function0 action) {
        super();
        this.label = label;
        this.action = action;
    }

    @Override
    public final String toString() {
        return "LambdaAction(" + this.label + ", " + this.action.hashCode() + ")";
    }
}
