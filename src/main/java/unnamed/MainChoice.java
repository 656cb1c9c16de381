/*
 * Immutable theme entry pairing an id, display name, color and icon with a default-icon flag and a
 * sub-choice that may be null, exposing the first five through the ThemeEntry getters. equals,
 * hashCode and toString cover all six fields, so two choices differing only in subChoice are
 * unequal.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class MainChoice implements ThemeEntry {
   public final String id;
   public final String displayName;
   public final int color;
   public final Drawable icon;
   public final boolean isDefaultIcon;
   public final SubChoice subChoice;

   public MainChoice(String id, String displayName, int color, Drawable icon, boolean isDefaultIcon, SubChoice subChoice) {
      this.id = id;
      this.displayName = displayName;
      this.color = color;
      this.icon = icon;
      this.isDefaultIcon = isDefaultIcon;
      this.subChoice = subChoice;
   }

   @Override
   public final String getId() {
      return this.id;
   }

   @Override
   public final String getDisplayName() {
      return this.displayName;
   }

   @Override
   public final int getColor() {
      return this.color;
   }

   @Override
   public final Drawable getIcon() {
      return this.icon;
   }

   @Override
   public final boolean isDefaultIcon() {
      return this.isDefaultIcon;
   }

   @Override
   public final String toString() {
      // Lists all six fields in declaration order, showing subChoice=null when there is none.
      return "MainChoice(id=" + this.id + ", displayName=" + this.displayName + ", color=" + this.color + ", icon=" + this.icon + ", isDefaultIcon=" + this.isDefaultIcon + ", subChoice=" + this.subChoice + ')';
   }

   @Override
   public final int hashCode() {
      // Folds the fields in declaration order with factor 31; id and icon have hashCode called
      // directly, so both must be non-null here, while a null subChoice adds 0.
      int result = DataClassHashing.combineObject(this.id.hashCode() * 31, this.displayName, 31);
      result = DataClassSupport.combineInt(this.color, result, 31);
      result = DataClassHashing.combineBoolean((this.icon.hashCode() + result) * 31, 31, this.isDefaultIcon);
      SubChoice subChoice = this.subChoice;
      return result + (subChoice == null ? 0 : subChoice.hashCode());
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MainChoice)) {
         return false;
      } else {
         MainChoice that = (MainChoice)other;
         // Fields are compared in declaration order, color and the flag by value and the others
         // with Intrinsics.areEqual, stopping at the first difference.
         if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
         } else if (!Intrinsics.areEqual(this.displayName, that.displayName)) {
            return false;
         } else if (this.color != that.color) {
            return false;
         } else if (!Intrinsics.areEqual(this.icon, that.icon)) {
            return false;
         } else if (this.isDefaultIcon != that.isDefaultIcon) {
            return false;
         } else {
            return Intrinsics.areEqual(this.subChoice, that.subChoice);
         }
      }
   }
}
