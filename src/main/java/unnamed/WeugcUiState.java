/*
 * Holds a screen state in final fields: a selected comment, a comment list, four weather counts, a
 * season flag, display choices, sunset and sunrise times, icons and a map state. The mask
 * constructor fills in defaults, and copyWithMapState replaces only the map state. equals,
 * hashCode and toString walk the fields in the same order. isEmptyMapState is derived from the map
 * state whenever an instance is built, so it always matches weugcMapState.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WeugcUiState {
   /**
    * Mask 65535 sets every bit the mask constructor checks. DEFAULT therefore holds a new
    * ChoiceOption, the empty list, zero counts, false, empty strings, DisplayMode.OTHER, null
    * times and icons, and an EmptyWeugcMapState.
    */
   public static final WeugcUiState DEFAULT = new WeugcUiState((ChoiceOption)null, (ArrayList)null, 0, 0, 0, 0, false, 0, (String)null, (DisplayMode)null, (String)null, (TimeOfDay)null, (TimeOfDay)null, (WeatherIconLoader)null, (ChoiceKind)null, 65535);
   public final ChoiceOption comment;
   public final List comments;
   public final int countSunny;
   public final int countCloudy;
   public final int countRainy;
   public final int countSnowy;
   public final boolean isWinter;
   public final int type;
   public final String highlightId;
   public final DisplayMode majorChoice;
   public final String majorSubChoiceId;
   public final TimeOfDay sunset;
   public final TimeOfDay sunrise;
   public final WeatherIconLoader moduleIcons;
   public final ChoiceKind weugcMapState;
   /**
    * True only when the map state is an EmptyWeugcMapState.
    */
   public final boolean isEmptyMapState;

   public WeugcUiState(ChoiceOption comment, List comments, int countSunny, int countCloudy, int countRainy, int countSnowy, boolean isWinter, int type, String highlightId, DisplayMode majorChoice, String majorSubChoiceId, TimeOfDay sunset, TimeOfDay sunrise, WeatherIconLoader moduleIcons, ChoiceKind weugcMapState) {
      this.comment = comment;
      this.comments = comments;
      this.countSunny = countSunny;
      this.countCloudy = countCloudy;
      this.countRainy = countRainy;
      this.countSnowy = countSnowy;
      this.isWinter = isWinter;
      this.type = type;
      this.highlightId = highlightId;
      this.majorChoice = majorChoice;
      this.majorSubChoiceId = majorSubChoiceId;
      this.sunset = sunset;
      this.sunrise = sunrise;
      this.moduleIcons = moduleIcons;
      this.weugcMapState = weugcMapState;
      // The flag is derived here, so no caller can set it out of step with weugcMapState. For the
      // same reason it is left out of equals and hashCode.
      this.isEmptyMapState = weugcMapState instanceof EmptyWeugcMapState;
   }

   // Each set bit in defaultsMask replaces the matching argument with its default value.
   public WeugcUiState(ChoiceOption comment, ArrayList comments, int countSunny, int countCloudy, int countRainy, int countSnowy, boolean isWinter, int type, String highlightId, DisplayMode majorChoice, String majorSubChoiceId, TimeOfDay sunset, TimeOfDay sunrise, WeatherIconLoader moduleIcons, ChoiceKind weugcMapState, int defaultsMask) {
      // The bit values follow argument order, from 1 for comment up to 8192 for moduleIcons, then
      // 32768 for weugcMapState. For example, mask 6 resets only comments and countSunny and
      // passes every other argument through.
      this((defaultsMask & 1) != 0 ? new ChoiceOption() : comment,
              (defaultsMask & 2) != 0 ? EmptyListValue.INSTANCE : comments,
              (defaultsMask & 4) != 0 ? 0 : countSunny,
              (defaultsMask & 8) != 0 ? 0 : countCloudy,
              (defaultsMask & 16) != 0 ? 0 : countRainy,
              (defaultsMask & 32) != 0 ? 0 : countSnowy,
              (defaultsMask & 64) != 0 ? false : isWinter,
              (defaultsMask & 128) != 0 ? 0 : type,
              (defaultsMask & 256) != 0 ? "" : highlightId,
              (defaultsMask & 512) != 0 ? DisplayMode.OTHER : majorChoice,
              (defaultsMask & 1024) != 0 ? "" : majorSubChoiceId,
              (defaultsMask & 2048) != 0 ? null : sunset,
              (defaultsMask & 4096) != 0 ? null : sunrise,
              (defaultsMask & 8192) != 0 ? null : moduleIcons,
              (defaultsMask & 32768) != 0 ? new EmptyWeugcMapState(null) : weugcMapState);
   }

   /**
    * Passes every other field through unchanged. Building a new instance recomputes
    * isEmptyMapState from the new map state.
    */
   public static WeugcUiState copyWithMapState(WeugcUiState state, ChoiceKind newState) {
      return new WeugcUiState(state.comment, state.comments, state.countSunny, state.countCloudy, state.countRainy, state.countSnowy, state.isWinter, state.type, state.highlightId, state.majorChoice, state.majorSubChoiceId, state.sunset, state.sunrise, state.moduleIcons, newState);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("WeugcUiState(comment=");
      builder.append(this.comment).append(", comments=");
      builder.append(this.comments).append(", countSunny=");
      builder.append(this.countSunny).append(", countCloudy=");
      builder.append(this.countCloudy).append(", countRainy=");
      builder.append(this.countRainy).append(", countSnowy=");
      builder.append(this.countSnowy).append(", isWinter=");
      builder.append(this.isWinter).append(", type=");
      builder.append(this.type).append(", highlightId=");
      builder.append(this.highlightId).append(", majorChoice=");
      builder.append(this.majorChoice).append(", majorSubChoiceId=");
      builder.append(this.majorSubChoiceId).append(", sunset=");
      builder.append(this.sunset).append(", sunrise=");
      builder.append(this.sunrise).append(", moduleIcons=");
      builder.append(this.moduleIcons).append(", mapBitmap=");
      // No bitmap is held, so the mapBitmap entry always prints null.
      builder.append((Object)null).append(", weugcMapState=");
      builder.append(this.weugcMapState).append(')');
      return builder.toString();
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order; each visible step adds a field's hash and
      // multiplies by 31. comment and majorChoice are dereferenced directly, so both must be
      // non-null. sunset, sunrise and moduleIcons count as zero when null.
      int result = HashCodes.mixList(this.comment.hashCode() * 31, 31, this.comments);
      result = IntHashing.mixInt(this.countSunny, result, 31);
      result = IntHashing.mixInt(this.countCloudy, result, 31);
      result = IntHashing.mixInt(this.countRainy, result, 31);
      result = HashCodes.mixBoolean(IntHashing.mixInt(this.countSnowy, result, 31), 31, this.isWinter);
      result = HashCodes.mixString(IntHashing.mixInt(this.type, result, 31), this.highlightId, 31);
      result = HashCodes.mixString((this.majorChoice.hashCode() + result) * 31, this.majorSubChoiceId, 31);
      // Only the time's value field is hashed, not the TimeOfDay object itself.
      result = (result + (this.sunset == null ? 0 : this.sunset.value.hashCode())) * 31;
      result = (result + (this.sunrise == null ? 0 : this.sunrise.value.hashCode())) * 31;
      // 961 = 31 * 31: the always-null map bitmap slot contributes nothing
      result = (result + (this.moduleIcons != null ? this.moduleIcons.hashCode() : 0)) * 961;
      // The map state is added last, with no further multiply.
      return this.weugcMapState.hashCode() + result;
   }

   @Override
   public boolean equals(Object other) {
      // The same reference is equal at once, and any object that is not a WeugcUiState is never
      // equal.
      if (this != other) {
         if (other instanceof WeugcUiState) {
            WeugcUiState state = (WeugcUiState)other;
            // majorChoice is compared by reference. Every other object field uses null-tolerant
            // equality, and isEmptyMapState is skipped because it follows from weugcMapState.
            if (!KotlinSupport.areEqual(this.comment, state.comment) || !KotlinSupport.areEqual(this.comments, state.comments) || this.countSunny != state.countSunny || this.countCloudy != state.countCloudy || this.countRainy != state.countRainy || this.countSnowy != state.countSnowy || this.isWinter != state.isWinter || this.type != state.type || !KotlinSupport.areEqual(this.highlightId, state.highlightId) || this.majorChoice != state.majorChoice || !KotlinSupport.areEqual(this.majorSubChoiceId, state.majorSubChoiceId) || !KotlinSupport.areEqual(this.sunset, state.sunset) || !KotlinSupport.areEqual(this.sunrise, state.sunrise) || !KotlinSupport.areEqual(this.moduleIcons, state.moduleIcons) || !KotlinSupport.areEqual(this.weugcMapState, state.weugcMapState)) {
               return false;
            }
         } else {
            return false;
         }
      }

      return true;
   }
}
