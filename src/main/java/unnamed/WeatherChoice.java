/*
 * An immutable choice item pairing an id, icon drawable, colour and default-icon flag, with value
 * equality over all four fields. Its description is always the empty string.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class WeatherChoice implements ChoiceItem {
   public final Drawable icon;
   public final int color;
   public final boolean isDefaultIcon;
   public final String choiceId;

   public WeatherChoice(int color, Drawable icon, String choiceId, boolean isDefaultIcon) {
      super();
      this.color = color;
      this.isDefaultIcon = isDefaultIcon;
      this.choiceId = choiceId;
      this.icon = icon;
   }

   @Override
   public final int getColor() {
      return this.color;
   }

   @Override
   public final boolean isDefaultIcon() {
      return this.isDefaultIcon;
   }

   @Override
   public final String getDescription() {
      return "";
   }

   /**
    * Compares id, icon, colour and flag in that order, matching the fields hashCode combines.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof WeatherChoice)) {
         return false;
      }
      WeatherChoice choice = (WeatherChoice) other;
      if (!Intrinsics.areEqual(this.choiceId, choice.choiceId)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.icon, choice.icon)) {
         return false;
      }
      if (this.color != choice.color) {
         return false;
      }
      return this.isDefaultIcon == choice.isDefaultIcon;
   }

   @Override
   public final Drawable getIcon() {
      return this.icon;
   }

   @Override
   public final String getId() {
      return this.choiceId;
   }

   @Override
   public final int hashCode() {
      // Folds id, icon, colour and flag with multiplier 31, in the same order equals compares
      // them. It calls hashCode on choiceId and icon directly, so both must be non-null when
      // hashing.
      int idHash = this.choiceId.hashCode() * 31;
      int iconHash = (this.icon.hashCode() + idHash) * 31;
      int colorHash = HashCodes.combine(this.color, iconHash, 31);
      return Boolean.hashCode(this.isDefaultIcon) + colorHash;
   }

   @Override
   public final String toString() {
      return "WeatherChoice(id=" + choiceId + ", icon=" + icon + ", color=" + color + ", isDefaultIcon=" + isDefaultIcon + ")";
   }
}
