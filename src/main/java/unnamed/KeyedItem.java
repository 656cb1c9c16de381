/*
 * An immutable value holding a themed item's theme id, id, display name, color, icon and post
 * state. Equality and hashing cover all six fields, so two instances with matching data compare
 * equal and hash alike.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class KeyedItem {
    public final String themeId;
    public final String id;
    public final String displayName;
    public final int color;
    public final Drawable icon;
    public final PostState postState;

    public KeyedItem(String themeId, String id, String displayName, int color, Drawable icon, PostState postState) {
        // Calling getClass() on each string throws NullPointerException if it is null, so themeId,
        // id and displayName are required; icon and postState are not checked here.
        themeId.getClass();
        id.getClass();
        displayName.getClass();
        this.themeId = themeId;
        this.id = id;
        this.displayName = displayName;
        this.color = color;
        this.icon = icon;
        this.postState = postState;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

    public final Drawable getIcon() {
        return this.icon;
    }

    public final String getId() {
        return this.id;
    }

    public final PostState getPostState() {
        return this.postState;
    }

    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, starting from
        // themeId.hashCode() * 31, and finishes by adding postState's hash.
        return this.postState.hashCode() + ((this.icon.hashCode() + ComposeModuleKt.hashInt(this.color, Merge.hashWith(Merge.hashWith(this.themeId.hashCode() * 31, this.id, 31), this.displayName, 31), 31)) * 31);
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyedItem)) {
            return false;
        }
        KeyedItem keyedItem = (KeyedItem) o;
        // Strings are compared with areEqual, color by value, and icon and postState with their
        // own equals; all six fields must match.
        return EqualityUtils.areEqual(this.themeId, keyedItem.themeId) && EqualityUtils.areEqual(this.id, keyedItem.id) && EqualityUtils.areEqual(this.displayName, keyedItem.displayName) && this.color == keyedItem.color && this.icon.equals(keyedItem.icon) && this.postState.equals(keyedItem.postState);
    }

    public final String toString() {
        // Produces text of the form SwitchData(themeId=…, id=…, displayName=…, color=…, icon=…,
        // postState=…).
        return ComposeModuleKt.builderOf("SwitchData(themeId=", this.themeId, ", id=", this.id, ", displayName=").append(this.displayName).append(", color=").append(this.color)
                .append(", icon=").append(this.icon).append(", postState=").append(this.postState).append(")").toString();
    }
}
