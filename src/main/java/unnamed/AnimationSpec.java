/*
 * Immutable value holding a tag, a duration and an interpolator, with equality and hashing over
 * all three fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.animation.TimeInterpolator;

public final class AnimationSpec {
   public final String tag;
   public final Long duration;
   public final TimeInterpolator interpolator;

   public AnimationSpec(final String tag, final Long duration, final TimeInterpolator interpolator) {
      super();
      this.tag = tag;
      this.duration = duration;
      this.interpolator = interpolator;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      Class otherClass;
      if (other != null) {
         otherClass = other.getClass();
      } else {
         otherClass = null;
      }

      // Only an exact AnimationSpec matches; tag and interpolator compare null-safely, but
      // duration is dereferenced, so a null duration makes equals throw NullPointerException.
      if (AnimationSpec.class.equals(otherClass)) {
         AnimationSpec spec = (AnimationSpec) other;
         if (Intrinsics.areEqual(this.tag, spec.tag)
               && this.duration.equals(spec.duration)
               && Intrinsics.areEqual(this.interpolator, spec.interpolator)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      String tag = this.tag;
      int tagHash;
      if (tag != null) {
         tagHash = tag.hashCode();
      } else {
         tagHash = 0;
      }

      // Example: null tag, duration 300L and null interpolator give (300 + 0) * 961 + 0 = 288300;
      // a null duration throws here as well.
      int combined = (this.duration.hashCode() + tagHash * 31) * 961;
      TimeInterpolator interpolator = this.interpolator;
      int interpolatorHash;
      if (interpolator != null) {
         interpolatorHash = interpolator.hashCode();
      } else {
         interpolatorHash = 0;
      }

      // Equal specs hash alike because the same three fields feed both methods.
      return combined + interpolatorHash;
   }
}
