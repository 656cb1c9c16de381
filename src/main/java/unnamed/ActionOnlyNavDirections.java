/*
 * Navigation action that carries only an action id. The argument bundle is built once at
 * construction, and equality, hash and text form depend on the id alone.
 */
package unnamed;

import android.os.Bundle;

public final class ActionOnlyNavDirections implements NavAction {
    public final int actionId;
    public final Bundle arguments;

    public ActionOnlyNavDirections(int actionId) {
        this.actionId = actionId;
        // Built from an empty parameter array, so it starts with no entries. getArguments returns
        // this same bundle object on every call.
        this.arguments = ClassTypes.bundleOf(new AnalyticsParam[0]);
    }

    @Override
    public final Bundle getArguments() {
        return this.arguments;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && ActionOnlyNavDirections.class.equals(other.getClass())) {
            ActionOnlyNavDirections that = (ActionOnlyNavDirections) other;
            // Only the ids are compared; the argument bundles are left out.
            return this.actionId == that.actionId;
        } else {
            return false;
        }
    }

    public final int hashCode() {
        // Uses only the id, so it agrees with equals; an id of 5 gives 36.
        return 31 + this.actionId;
    }

    public final String toString() {
        return StringFormat.concat("ActionOnlyNavDirections(actionId=", this.actionId, ")");
    }
}
