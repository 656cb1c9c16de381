/*
 * Particle settings whose variable parts are the move speed factor, particle count and bounds; the
 * age values maxAge 180, ageFactor 0.06 and speedToAgeFactor 0.006 appear only as constants in
 * equals, hashCode and toString.
 */
package unnamed;

import android.graphics.RectF;

public final class ParticleProcessorConfig {
   public final float speedToMoveFactor;
   public final int particleCount;
   public final RectF particleBounds;

   public ParticleProcessorConfig(float speedToMoveFactor, int particleCount, RectF particleBounds) {
      this.speedToMoveFactor = speedToMoveFactor;
      this.particleCount = particleCount;
      this.particleBounds = particleBounds;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ParticleProcessorConfig)) {
         return false;
      } else {
         // Float.compare treats NaN as equal to NaN and tells 0.0 from -0.0, unlike ==.
         ParticleProcessorConfig that = (ParticleProcessorConfig)other;
         // maxAge, ageFactor and speedToAgeFactor are fixed values
         return Float.compare(0.06F, 0.06F) == 0 && Float.compare(0.006F, 0.006F) == 0
               && Float.compare(this.speedToMoveFactor, that.speedToMoveFactor) == 0
               && this.particleCount == that.particleCount && this.particleBounds.equals(that.particleBounds);
      }
   }

   @Override
   public final int hashCode() {
      // Folds the fixed 180, 0.06 and 0.006 first, then speedToMoveFactor, particleCount and the
      // bounds, multiplying by 31 at each step; the shared constants keep equal configs hashing
      // equal.
      int result = ((Integer.hashCode(180) * 31 + Float.hashCode(0.06F)) * 31 + Float.hashCode(0.006F)) * 31 + Float.hashCode(this.speedToMoveFactor);
      result = (result * 31 + this.particleCount) * 31;
      return this.particleBounds.hashCode() + result;
   }

   @Override
   public final String toString() {
      return "ParticleProcessorConfig(maxAge=180, ageFactor=0.06, speedToAgeFactor=0.006, speedToMoveFactor=" + this.speedToMoveFactor + ", particleCount=" + this.particleCount + ", particleBounds=" + this.particleBounds + ")";
   }
}
