/*
 * Navigation action that carries one title string. toBundle puts it under the key "title" for the
 * receiving destination, and getActionId returns the resource id of the action. equals, hashCode
 * and toString depend on the title alone, so two actions with the same title are interchangeable.
 */
package unnamed;

import android.os.Bundle;

public final class ActionClimeToPrefecture implements NavAction {
    public final String title;

    public ActionClimeToPrefecture(String title) {
        this.title = title;
    }

    @Override
    public final Bundle toBundle() {
        // A new Bundle is built on each call, so a caller can change the result without affecting
        // this action.
        Bundle bundle = new Bundle();
        bundle.putString("title", this.title);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_clime_to_prefecture;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionClimeToPrefecture)) {
            return false;
        }
        
        ActionClimeToPrefecture other = (ActionClimeToPrefecture) obj;
        if (!EqualityUtil.areEqual(this.title, other.title)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.title.hashCode();
    }

    @Override
    public final String toString() {
        return StringBuilders.concat(
            "ActionClimeToPrefecture(title=", 
            this.title, 
            ")"
        );
    }
}
