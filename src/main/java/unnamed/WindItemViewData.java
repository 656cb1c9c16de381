/*
 * Immutable view data for one wind item that can be sent in a Parcel, with field-by-field
 * equality, hashing and a text form. The constructor rejects null for every object field.
 * writeToParcel writes the fields in a fixed order, and CREATOR is what the platform uses to read
 * instances back, so that reading must follow the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class WindItemViewData implements Parcelable {
   /**
    * The platform looks up this static field by name when unparcelling, so it must stay public,
    * static and named CREATOR.
    */
   public static final Parcelable.Creator<WindItemViewData> CREATOR = new ModelCreator((byte)6);
   public final boolean isEstimated;
   public final EmptyStateHolder observationTime;
   public final String location;
   public final String intensity;
   public final String centerPressure;
   public final String maxWindSpeed;
   public final String instWindSpeed;
   public final String movingDirection;
   public final String movingSpeed;

   public WindItemViewData(
      boolean isEstimated,
      EmptyStateHolder observationTime,
      String location,
      String intensity,
      String centerPressure,
      String maxWindSpeed,
      String instWindSpeed,
      String movingDirection,
      String movingSpeed
   ) {
      super();
      // Each getClass() call is a null check: a null argument throws NullPointerException before
      // any field is set. isEstimated is a primitive and needs no check.
      observationTime.getClass();
      location.getClass();
      intensity.getClass();
      centerPressure.getClass();
      maxWindSpeed.getClass();
      instWindSpeed.getClass();
      movingDirection.getClass();
      movingSpeed.getClass();
      this.isEstimated = isEstimated;
      this.observationTime = observationTime;
      this.location = location;
      this.intensity = intensity;
      this.centerPressure = centerPressure;
      this.maxWindSpeed = maxWindSpeed;
      this.instWindSpeed = instWindSpeed;
      this.movingDirection = movingDirection;
      this.movingSpeed = movingSpeed;
   }

   @Override
   public final int describeContents() {
      // 0 means the parcelled form holds no file descriptors.
      return 0;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o instanceof WindItemViewData) {
         WindItemViewData other = (WindItemViewData)o;
         // Compares the same nine fields that hashCode uses, so equal objects produce equal
         // hashes.
         if (this.isEstimated != other.isEstimated) {
            return false;
         } else if (!Checks.areEqual(this.observationTime, other.observationTime)) {
            return false;
         } else if (!Checks.areEqual(this.location, other.location)) {
            return false;
         } else if (!Checks.areEqual(this.intensity, other.intensity)) {
            return false;
         } else if (!Checks.areEqual(this.centerPressure, other.centerPressure)) {
            return false;
         } else if (!Checks.areEqual(this.maxWindSpeed, other.maxWindSpeed)) {
            return false;
         } else if (!Checks.areEqual(this.instWindSpeed, other.instWindSpeed)) {
            return false;
         } else if (!Checks.areEqual(this.movingDirection, other.movingDirection)) {
            return false;
         } else {
            return Checks.areEqual(this.movingSpeed, other.movingSpeed);
         }
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Starts with the flag's hash times 31 and folds in observationTime.value through mixLong.
      // Each string is then added in declaration order through addHash with 31. movingSpeed's hash
      // is added last, without another multiply.
      int hash = Boolean.hashCode(this.isEstimated) * 31;
      int combined = HashUtils.addHash(
         HashUtils.addHash(
            HashUtils.addHash(
               HashUtils.addHash(
                  HashUtils.addHash(
                     HashUtils.addHash(
                        MessageFormatter.mixLong(this.observationTime.value, hash, 31),
                        this.location,
                        31
                     ),
                     this.intensity,
                     31
                  ),
                  this.centerPressure,
                  31
               ),
               this.maxWindSpeed,
               31
            ),
            this.instWindSpeed,
            31
         ),
         this.movingDirection,
         31
      );
      return this.movingSpeed.hashCode() + combined;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("Forecast(isEstimated=");
      builder.append(this.isEstimated);
      builder.append(", observationTime=");
      builder.append(this.observationTime);
      builder.append(", location=");
      StringFormat.appendAll(builder, this.location, ", intensity=", this.intensity, ", centerPressure=");
      StringFormat.appendAll(builder, this.centerPressure, ", maxWindSpeed=", this.maxWindSpeed, ", instWindSpeed=");
      StringFormat.appendAll(builder, this.instWindSpeed, ", movingDirection=", this.movingDirection, ", movingSpeed=");
      return StringBuilders.finish(this.movingSpeed, ")", builder);
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // A null parcel throws NullPointerException before anything is written.
      parcel.getClass();
      // The boolean is written as the int 1 or 0. The order and types here must match what CREATOR
      // reads: the flag, then observationTime, then the seven strings from location to
      // movingSpeed.
      parcel.writeInt(this.isEstimated ? 1 : 0);
      // writeSerializable takes a Serializable, so EmptyStateHolder is one. This field is written
      // with Java serialization, unlike the strings.
      parcel.writeSerializable(this.observationTime);
      parcel.writeString(this.location);
      parcel.writeString(this.intensity);
      parcel.writeString(this.centerPressure);
      parcel.writeString(this.maxWindSpeed);
      parcel.writeString(this.instWindSpeed);
      parcel.writeString(this.movingDirection);
      parcel.writeString(this.movingSpeed);
   }
}
